/*
 * Read-only holder for the seven string fields of a WeChat pay request. Nothing in the class sets
 * them, and no getter transforms its value.
 */
package com.melteren.account.bean;

/**
 * The WeChat pay request parameters the API answers for a new order.
 */
public class PayInfo {
    /**
     * timeStamp is kept as a string like the other six fields, so its value passes through exactly
     * as received.
     */
    private String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
