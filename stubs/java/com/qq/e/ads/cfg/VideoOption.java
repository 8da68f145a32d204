package com.qq.e.ads.cfg;

/** Stand-in for Tencent GDT VideoOption: video play options (the plain stand-in ads play none). */
public final class VideoOption {
    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
