package com.selberen.library_business.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *     desc   : 清空 loginToken
 * </pre>
 *
 */
public interface IClearLoginTokenProvider extends IProvider {

    /**
     * 清空token
     */
    void clearLoginToken();
}
