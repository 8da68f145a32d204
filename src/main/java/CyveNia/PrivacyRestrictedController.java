/*
 * Supplies the ByteDance SDK with a controller whose permission checks all return false and whose
 * identifier and location getters all return null. Nothing is configurable, so every instance
 * answers the same way.
 */
package CyveNia;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * A ByteDance SDK [TTCustomController] that denies every optional capability
 * and provides no device identifiers.
 */
public final class PrivacyRestrictedController extends TTCustomController {

    public PrivacyRestrictedController() { }

    /**
     * Denying location here agrees with getTTLocation below, which supplies no location provider.
     */
    @Override
    public boolean isCanUseLocation() {
        return false;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return false;
    }

    /**
     * Each identifier getter returns null rather than an empty string.
     */
    @Override
    public String getDevOaid() {
        return null;
    }

    @Override
    public boolean alist() {
        return false;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public String getAndroidId() {
        return null;
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public String getMacAddress() {
        return null;
    }

    @Override
    public String getDevImei() {
        return null;
    }

    @Override
    public boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public LocationProvider getTTLocation() {
        return null;
    }
}
