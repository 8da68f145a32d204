/*
 * Turns builder settings into a slot; only the code id and the two accepted sizes reach
 * TTAdNative.
 */
package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle (CSJ) AdSlot: the slot config (code id, sizes) a load request carries. */
public final class AdSlot {
    final String codeId;
    final int imageWidth;
    final int imageHeight;
    final float expressWidth;
    final float expressHeight;

    AdSlot(Builder b) {
        codeId = b.codeId;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static final class Builder {
        private String codeId;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /**
         * The count is dropped here, unlike the SDK's AdSlot, which keeps it for the request;
         * served express loads here always give one ad.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
