/*
 * ARouter service contract with one call taking an isMainActivity flag.
 */
package com.selberen.library_business.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IClearToMainActivityProvider extends IProvider {
    void clearToMain(boolean isMainActivity);
}
