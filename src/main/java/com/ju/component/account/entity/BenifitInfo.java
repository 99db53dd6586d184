/*
 * Describes one benefit entry for a user, with every value stored as a string. HistoryInfo keeps a
 * list of these, and HistoryInfo$$JsonObjectMapper reads and writes each element through
 * LoganSquare's mapper for this class.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

public class BenifitInfo implements Serializable{

    private static final long serialVersionUID = -340409035108460643L;

    /**
     * 权益名称
     */
    public String vipName;
    /**
     * 剩余有效天数
     */
    public String expireDays;
    /**
     * 加密串
     */
    public String vipCode;

    /**
     * 1-免费权益 2-付费权益
     */
    public String vipType;

    /**
     * 权益对应的产品ID
     */
    public String productId;

    /**
     * Prints all five fields and shows null for any that are unset. expireDays and vipType appear
     * as strings, not numbers.
     */
    @Override
    public String toString() {
        return "BenifitInfo{" +
                "vipName='" + vipName + '\'' +
                ", expireDays='" + expireDays + '\'' +
                ", vipCode='" + vipCode + '\'' +
                ", vipType='" + vipType + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
