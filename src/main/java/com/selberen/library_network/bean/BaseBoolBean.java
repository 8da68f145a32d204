/*
 * Response envelope whose data field is a boolean, adding it to the message and code inherited
 * from BaseBean.
 */
package com.selberen.library_network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class BaseBoolBean extends BaseBean {
    public static final int $stable = 0;

    public final boolean getData() {
        return this.data;
    }

    private boolean data;
}
