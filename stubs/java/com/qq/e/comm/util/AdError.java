package com.qq.e.comm.util;

/** Stand-in for Tencent GDT AdError: a load or show error. */
public final class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * What the stand-in ad service answers for a placement id: null (an ad) when the id is all
     * digits, else a no-fill error 5004.
     */
    public static AdError forPosId(String posId) {
        return posId != null && posId.matches("[0-9]+") ? null : new AdError(5004, "no fill for " + posId);
    }
}
