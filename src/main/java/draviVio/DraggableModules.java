/*
 * Static factory that returns a new BaseDraggableModule bound to the given adapter; each call
 * creates a fresh module rather than reusing one.
 */
package draviVio;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

/** @noinspection unused*/
public abstract class DraggableModules {
  public static BaseDraggableModule createDraggableModule(DraggableModule draggableModule, BaseQuickAdapter baseQuickAdapter) {
    return new BaseDraggableModule(baseQuickAdapter);
  }
}
