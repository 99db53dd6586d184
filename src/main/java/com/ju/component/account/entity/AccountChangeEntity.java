/*
 * Holds four string values that describe an account switch: the previous platform id, the
 * subscriber id, the customer code and the last login time. toString prints all four for logging.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

public class AccountChangeEntity implements Serializable {

    /**
     * 记录的是上一个passport_id
     */
    public String platFormId;

    public String subscriberId;

    public String customerCode;

    /**
     * 上次登录时间
     */
    public String loginTime;

    @Override
    public String toString() {
        return "AccountChangeEntity{" +
                "platFormId='" + platFormId + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", customerCode='" + customerCode + '\'' +
                ", loginTime='" + loginTime + '\'' +
                '}';
    }
}
