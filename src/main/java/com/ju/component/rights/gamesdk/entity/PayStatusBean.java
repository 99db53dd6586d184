/*
 * Serializable payment status reply, where resultCode 0 means the query itself succeeded and
 * orderStatus separates paid, waiting and QR-scanned states for the caller to branch on.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;
import java.util.List;

public class PayStatusBean implements Serializable {

    /**
     * Starts at -1, so an instance whose resultCode is never assigned does not pass isSuccess.
     */
    public int resultCode = -1;
    public int orderStatus;

    public List<String> paySucOrders;//交易成功的购买订单信息数组：购买订单号,商品代码,计费端产品编码,购买使用天数,商品数量,

    public String tradeStatusDesc;

    public String errorCode;
    public String errordesc;

    public boolean isSuccess() {
        return resultCode == 0;
    }

    boolean isFail() {
        return false;
    }


    /**
     * A resultCode of 1 rules out success whatever orderStatus holds; otherwise orderStatus 2 or 5
     * counts as paid, e.g. resultCode 0 with orderStatus 5 returns true.
     */
    public boolean isPaySuccess() {
        if (1 == resultCode) return false;//失败
        return 2 == orderStatus || 5 == orderStatus;
    }

    public boolean isWait() {
        return 1 == orderStatus;
    }

    public boolean isQrScan() {
        return 4 == orderStatus;
    }

    @Override
    public String toString() {
        return "{ resultCode:" + resultCode+",orderStatus:"+orderStatus+",tradeStatusDesc:"+tradeStatusDesc+",errorCode:"+errorCode+",errordesc:"+errordesc+ "}";
    }


}
