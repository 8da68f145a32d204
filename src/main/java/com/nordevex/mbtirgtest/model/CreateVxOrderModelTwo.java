package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/answer/payment/wechat-app (a web page's answer purchase): the same order id
 * and WeChat pay request as CreateVxOrderModel.
 */
public class CreateVxOrderModelTwo extends CreateVxOrderModel {
}
