package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/createAppTestOrderAli: the id of the new Alipay test order.
 */
public class CreateZhiFuBaoOrderModel {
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
