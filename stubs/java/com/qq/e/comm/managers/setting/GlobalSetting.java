package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Stand-in for Tencent GDT GlobalSetting: privacy settings given before start (no data is collected here). */
public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
