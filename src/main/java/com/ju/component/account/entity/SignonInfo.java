/*
 * Holds a sign-on reply: an encrypted token and a refresh token with their lifetimes in seconds,
 * integer subscriber and customer ids, the login name and a reply status. Unlike
 * AccountSecretEntity, the ids here are ints and the class does not implement Serializable.
 */
package com.ju.component.account.entity;

public class SignonInfo {

    /**
     * passport申请的device
     */
    public String loginName;
    /**
     * 加密后的token
     */
    public String token;

    /**
     * 0:用户名登录成功；
     * 1: 用户名登录失败；
     * 2: 用户名匿名；
     * 3: 用户讲离线
     */
    public int reply = 3;

    /**
     * 子账号id
     */
    public int subscriberId;

    /**
     * 客户账号ID
     */
    public int customerId;

    /**
     * 当前token有效期，单位为秒
     */
    public int tokenExpireTime;

    /**
     * 刷新token
     */
    public String refreshToken;

    /**
     * 刷新token有效期，单位为秒
     */
    public int refreshTokenExpiredTime;

    /**
     * reply starts at 3, the documented offline code, so an instance whose reply is never assigned
     * reads as offline. toString prints every field, including that default.
     */
    @Override
    public String toString() {
        return "SignonInfo{" +
                "reply=" + reply +
                ", token='" + token + '\'' +
                ", subscriberId=" + subscriberId +
                ", customerId=" + customerId +
                ", tokenExpireTime=" + tokenExpireTime +
                ", loginName='" + loginName + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", refreshTokenExpiredTime=" + refreshTokenExpiredTime +
                '}';
    }
}
