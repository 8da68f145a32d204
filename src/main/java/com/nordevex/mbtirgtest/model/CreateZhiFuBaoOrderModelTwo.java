package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/answer/payment/alipay-app (a web page's answer purchase): the same order id
 * and Alipay order string as CreateZhiFuBaoOrderModel.
 */
public class CreateZhiFuBaoOrderModelTwo extends CreateZhiFuBaoOrderModel {
}
