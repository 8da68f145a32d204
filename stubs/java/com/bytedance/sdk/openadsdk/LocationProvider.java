package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle (CSJ) LocationProvider: a location handed to the SDK (no members used). */
public interface LocationProvider {
}
