package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/createAppTestOrderWx: the id of the new WeChat test order.
 */
public class CreateVxOrderModel {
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
        private int testOrderId;

        public int getTestOrderId() {
            return testOrderId;
        }
    }
}
