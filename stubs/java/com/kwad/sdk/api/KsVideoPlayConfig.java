package com.kwad.sdk.api;

/** Stand-in for Kuaishou KsVideoPlayConfig (the plain stand-in ads play no video). */
public final class KsVideoPlayConfig {
    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
