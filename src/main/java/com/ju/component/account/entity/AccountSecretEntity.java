/*
 * Groups the values that AccountCustomerInfo's getters read: token, ids, reply code, name, token
 * validity, error code and description, and last login time. It also carries an isFirstCallBack
 * marker, which toString leaves out of the printed form.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * 用户的内部状态信息，包括token值，用户uid，登录状态信息，
 * 以及用户的真实姓名和登录时间
 */

public class AccountSecretEntity implements Serializable{

    public String token;

    public String customerId;

    public String reply;

    public String subscriberId;

    public String name;
    /**
     * 当前token的有效时间
     */
    public int validTime;
    /**
     * 登录失败错误的错误码
     */
    public String errCode;

    public String errDesc;
    /**
     * 上次登录时间
     */
    public long loginTime;

    /**
     * 判断是否刚进入应用进行登录校验的标识，true，为刚登录
     */
    public boolean isFirstCallBack;


    /**
     * Integer login-state codes 1 to 4. No field in this class stores them; reply holds a separate
     * string code instead.
     */
    public static final int LOGIN = 1;

    public static final int LOGOUT = 2;
    /**
     * 匿名登陆
     */
    public static final int ANOY = 3;

    public static final int ERROR = 4;

    @Override
    public String toString() {
        return "AccountSecretEntity{" +
                "token='" + token + '\'' +
                ", customerId='" + customerId + '\'' +
                ", reply='" + reply + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", name='" + name + '\'' +
                ", validTime=" + validTime +
                ", errCode='" + errCode + '\'' +
                ", errDesc='" + errDesc + '\'' +
                ", loginTime=" + loginTime +
                '}';
    }
}
