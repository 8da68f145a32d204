/*
 * Static factory that returns a new BaseLoadMoreModule bound to the given adapter; each call
 * creates a fresh module rather than reusing one.
 */
package draviVio;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/** @noinspection unused*/
public abstract class LoadMoreModules {
  public static BaseLoadMoreModule createLoadMoreModule(LoadMoreModule loadMoreModule, BaseQuickAdapter baseQuickAdapter) {
    return new BaseLoadMoreModule(baseQuickAdapter);
  }
}
