package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/createAppTestOrderAli: the id of the new Alipay test order and
 * its order string.
 */
public class CreateZhiFuBaoOrderModel {
    /**
     * Gson sets these by name. A missing key leaves code at 0 and msg and data null.
     */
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
        /** The signed Alipay order string for PayTask.payV2. */
        private String orderStr;

        /**
         * The string goes to PayTask.payV2 unchanged, so it must stay exactly as signed.
         */
        public String getOrderStr() {
            return orderStr;
        }

        public int getTestOrderId() {
            return testOrderId;
        }
    }
}
