/*
 * ARouter service contract exposing one argument-free, void onUnRegister call.
 */
package com.selberen.library_business.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *     desc   : 注销
 * </pre>
 *
 */
public interface IUnRegisterProvider extends IProvider {
    void onUnRegister();
}
