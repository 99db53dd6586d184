/*
 * Serializable holder for the fields of a check request: scene, business and client type, product,
 * user, device and business ids, request time in milliseconds and access token. toString prints
 * every field on one line, including the access token.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;

public class CheckInfo implements Serializable {
    public String si;//场景标识
    public int bt;//业务类型
    public long ot;//请求时间，单位毫秒
    public int ct;//客户端类型
    public String pi;//产品id
    public String customerId;//用户id
    public String deviceId;//设备id
    public String bizId;//业务id
    public String accessToken;//accessToken

    @Override
    public String toString() {
        return "CheckInfo{" +
                "si='" + si + '\'' +
                ", bt=" + bt +
                ", ot=" + ot +
                ", ct=" + ct +
                ", pi='" + pi + '\'' +
                ", customerId='" + customerId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", bizId='" + bizId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
