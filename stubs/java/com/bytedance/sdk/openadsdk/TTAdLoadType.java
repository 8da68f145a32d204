package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle (CSJ) TTAdLoadType. */
public enum TTAdLoadType {
    PRELOAD
}
