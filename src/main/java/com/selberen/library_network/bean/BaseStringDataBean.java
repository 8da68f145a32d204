package com.selberen.library_network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Response whose payload is a string, defaulting to empty.
 */
@StabilityInferred(parameters = 1)
public class BaseStringDataBean extends BaseBean {
    public static final int $stable = 0;

    public final String getData() {
        return this.data;
    }

    private final String data = "";
}
