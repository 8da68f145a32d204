/*
 * Shared map from layout tags to layout ids that getLayoutId reads, starting empty.
 */
package com.nordevex.mbtirgtest;

import java.util.HashMap;

public abstract class LayoutIdRegistry {

    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
}
