package com.selberen.library_network.bean;

import java.util.List;

/**
 * Response whose payload is a list of T; null when the reply carries no data.
 */
public class BaseListDataBean<T> extends BaseBean {
    private List<T> data;

    public final List<T> getData() {
        return this.data;
    }
}
