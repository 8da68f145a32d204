/*
 * Response envelope whose data is a primitive int, which defaults to zero, alongside the inherited
 * message and code.
 */
package com.selberen.library_network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public class BaseIntDataBean extends BaseBean {
    public static final int $stable = 0;

    public final int getData() {
        return this.data;
    }

    private int data;
}
