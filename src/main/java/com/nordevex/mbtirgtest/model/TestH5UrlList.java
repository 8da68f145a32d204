/*
 * Carries one list of TestH5Url items, which is null until set and is returned as the same
 * reference.
 */
package com.nordevex.mbtirgtest.model;

import java.util.List;

public class TestH5UrlList {
    private List<TestH5Url> testH5Urls;

    public List<TestH5Url> getTestH5Urls() {
        return testH5Urls;
    }

    public void setTestH5Urls(List<TestH5Url> testH5Urls) {
        this.testH5Urls = testH5Urls;
    }
}
