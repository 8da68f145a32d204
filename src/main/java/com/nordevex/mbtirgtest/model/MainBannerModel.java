package com.nordevex.mbtirgtest.model;

/**
 * One banner of config 240: its image and the page it opens.
 */
public class MainBannerModel {
    private String image;
    /**
     * Kept as text; it may be an H5 link or a deep link.
     */
    private String uri;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }
}
