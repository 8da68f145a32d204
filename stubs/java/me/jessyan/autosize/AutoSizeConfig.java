package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (not on Maven Central): holds the screen density
 * the app started with, before any adaptation.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final float initDensity = Resources.getSystem().getDisplayMetrics().density;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public float getInitDensity() {
        return initDensity;
    }

    private final me.jessyan.autosize.external.ExternalAdaptManager externalAdaptManager =
            new me.jessyan.autosize.external.ExternalAdaptManager();

    public me.jessyan.autosize.external.ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    // Screen size and direction the activities' adaptation uses (set on rotation).
    private int screenWidth;
    /**
     * Zero until set; real AutoSizeConfig fills screen width and height at init.
     */
    private int screenHeight;
    private boolean baseOnWidth = true;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public void setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
    }
}
