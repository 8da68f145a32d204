/*
 * Static factory that returns a new BaseUpFetchModule bound to the given adapter; each call
 * creates a fresh module rather than reusing one.
 */
package draviVio;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.UpFetchModule;

/** @noinspection unused*/
public abstract class UpFetchModules {
  public static BaseUpFetchModule createUpFetchModule(UpFetchModule upFetchModule, BaseQuickAdapter baseQuickAdapter) {
    return new BaseUpFetchModule(baseQuickAdapter);
  }
}
