package com.kwad.sdk.api;

/** Stand-in for Kuaishou SdkConfig: the app id and start callback given to KsAdSDK.init. */
public final class SdkConfig {
    final String appId;
    final KsInitCallback startCallback;

    SdkConfig(Builder b) {
        appId = b.appId;
        startCallback = b.startCallback;
    }

    public static final class Builder {
        private String appId;
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * showNotification, debug and customController are dropped in this stub, unlike the real
         * SdkConfig, which keeps them for KsAdSDK.init.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            startCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
