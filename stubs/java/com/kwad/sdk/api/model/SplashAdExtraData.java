package com.kwad.sdk.api.model;

/** Stand-in for Kuaishou SplashAdExtraData (the plain stand-in splash has no shake interaction). */
public final class SplashAdExtraData {
    public void setDisableShakeStatus(boolean disable) {
    }
}
