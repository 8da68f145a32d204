package com.qq.e.ads.nativ;

/** Stand-in for Tencent GDT ADSize: the requested ad width and height. */
public final class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
