package com.kwad.sdk.api;

/** Stand-in for Kuaishou KsCustomController: the privacy switches an app hands to the SDK. */
public abstract class KsCustomController {
    public boolean canReadInstalledPackages() {
        return false;
    }

    public boolean canReadLocation() {
        return false;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public boolean canUseNetworkState() {
        return false;
    }

    public boolean canUseOaid() {
        return false;
    }

    public boolean canUsePhoneState() {
        return false;
    }
}
