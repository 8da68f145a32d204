package com.kwad.sdk.api;

/** Stand-in for Kuaishou KsInitCallback: result of the SDK start. */
public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
