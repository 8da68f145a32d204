package com.kwad.sdk.api;

/** Stand-in for Kuaishou KsAdVideoPlayConfig (the plain stand-in ads play no video). */
public final class KsAdVideoPlayConfig {
    public static final class Builder {
        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public Builder videoAutoPlayType(int type) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
