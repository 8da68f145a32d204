package app.enummap;

import androidx.compose.runtime.Composer;

/**
 * 可组合内容接口
 */
public interface ComposableContent {
    /**
     * 渲染可组合内容
     * 
     * @param $composer Compose运行时状态管理器
     * @param $changed 变更标志位，用于优化重组
     */
    void render(Composer $composer, int $changed);
}
