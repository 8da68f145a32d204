package com.nordevex.mbtirgtest.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Reply of /api/token/createAppTestOrderWx: the id of the new WeChat test order and
 * its pay request.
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
        /**
         * Gson fills fields by name, so these must match the reply's JSON keys. A missing key
         * leaves 0 or null.
         */
        private int testOrderId;
        /** The WeChat pay request for the order (the open SDK's PayReq fields). */
        private String appid;
        private String partnerId;
        private String prepayId;
        private String packageVal;
        private String nonceStr;
        private String timestamp;
        private String sign;

        /**
         * The JSON names packageVal and timestamp map onto PayReq's packageValue and timeStamp.
         * Renaming a field breaks the mapping.
         */
        public PayReq toPayReq() {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageVal;
            req.nonceStr = nonceStr;
            req.timeStamp = timestamp;
            req.sign = sign;
            return req;
        }

        public int getTestOrderId() {
            return testOrderId;
        }
    }
}
