package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/deviceLogin: the device token as data, null when the login failed.
 */
public class TokenModel {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
