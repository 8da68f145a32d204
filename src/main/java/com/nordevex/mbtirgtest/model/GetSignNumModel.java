package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/computeSigninNumber: the day reached in the sign-in strip and the current
 * streak; both are equal once today is signed.
 */
public class GetSignNumModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both counts stay 0 when the reply omits them.
         */
        private int thisSigninNum;
        private int continuousSigninNum;

        /**
         * Equal to getContinuousSigninNum once today is signed.
         */
        public int getThisSigninNum() {
            return thisSigninNum;
        }

        public int getContinuousSigninNum() {
            return continuousSigninNum;
        }
    }
}
