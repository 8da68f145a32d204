/*
 * Response envelope carrying a payload of any type T, fixed at construction, alongside the message
 * and code inherited from BaseBean.
 */
package com.selberen.library_network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class BaseDataBean<T> extends BaseBean {
    public static final int $stable = 0;
    public BaseDataBean(T data) {
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }

    private final T data;
}
