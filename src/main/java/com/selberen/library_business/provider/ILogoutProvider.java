/*
 * ARouter service contract exposing one argument-free, void onLogout call.
 */
package com.selberen.library_business.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *     desc   : 退出登录
 * </pre>
 *
 */
public interface ILogoutProvider extends IProvider {
    void onLogout();
}
