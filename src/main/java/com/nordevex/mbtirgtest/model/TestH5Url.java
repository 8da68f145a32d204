package com.nordevex.mbtirgtest.model;

/**
 * One test page of config 239: its version, price and page address, listed by sort.
 */
public class TestH5Url {
    private int sort;
    private String version;
    private String price;
    private String uri;

    public int getSort() {
        return sort;
    }

    public String getVersion() {
        return version;
    }

    public String getPrice() {
        return price;
    }

    public String getUri() {
        return uri;
    }
}
