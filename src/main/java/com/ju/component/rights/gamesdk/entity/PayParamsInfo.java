/*
 * Serializable set of payment parameters, split by its own headings into signed data (app name,
 * trade number, price) and request data (goods, notify address, flow, plan, product, days, body,
 * flags). Prices, counts and day values are kept as strings, and only flowType and status are
 * ints. toString prints every field.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;

public class PayParamsInfo implements Serializable {
    //===============签名数据=================
    public String appName;//本地应用名字
    public String tradeNum;//交易流水号
    public String goodsPrice;//运营商计费点

    //===============请求数据=================
    public String goodsName;//商品名称
    public String goodsDesc;//商品描述
    public String goodsCount;//商品数量
    public String notifyUrl;//通知接口地址
    public int flowType;//产品进行的流程节点,无则填0
    public String planId;//列表地址
    public String productNo;//缴费订购号
    public String productAvailDays;//购买有效天数,无则填0,以分钟为单位
    public String body;//json数据包
    public String relationFlag;//自由计费标志
    /**
     * 待定数据
     */
    public String subTradeNo;//交易前缀，用于云平台扣费事务关联
    public int status;//自由计费标志

    @Override
    public String toString() {
        // Each string field prints inside quotes, so a null shows as 'null' in quotes, while the
        // two int fields print bare.
        return "PayParamsInfo{" +
                "appName='" + appName + '\'' +
                ", tradeNum='" + tradeNum + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", flowType=" + flowType +
                ", planId='" + planId + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productAvailDays='" + productAvailDays + '\'' +
                ", body='" + body + '\'' +
                ", relationFlag='" + relationFlag + '\'' +
                ", subTradeNo='" + subTradeNo + '\'' +
                ", status=" + status +
                '}';
    }
}
