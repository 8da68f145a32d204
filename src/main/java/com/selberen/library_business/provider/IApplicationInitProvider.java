/*
 * ARouter-discoverable service contract with one method that receives the Application instance.
 */
package com.selberen.library_business.provider;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IApplicationInitProvider extends IProvider {
    void initApplication(Application application);
}
