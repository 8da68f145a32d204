/*
 * Response envelope carrying a message and numeric status code, readable only through getters; msg
 * starts empty and code starts at zero.
 */
package com.selberen.library_network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class BaseBean {
    public static final int $stable = 0;
    public final String getMsg() {
        return this.msg;
    }
    public final int getCode() {
        return this.code;
    }
    private String msg = "";
    private int code;
}
