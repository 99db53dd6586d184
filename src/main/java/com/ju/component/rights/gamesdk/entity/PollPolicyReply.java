/*
 * Polling policy reply holding several values, each read and written through a getter and setter
 * pair. It gives the interval between polls in seconds, the total number of polls, a cap on total
 * query time in minutes and a delay in seconds. It also carries a string result code and a
 * signature server value.
 */
package com.ju.component.rights.gamesdk.entity;

import com.hisense.hitv.hicloud.bean.a.a;

public class PollPolicyReply extends a {
    private static final long serialVersionUID = -143618675003460548L;
    /**
     * 轮询次数间隔,单位:s
     */
    private int interval;

    /**
     * 总的轮询次数
     */
    private int maxTimes;

    /**
     * 轮询最大时长：单位 分钟
     */
    private int maxQueryMinutes;

    /**
     * Unlike the int result codes of the other replies, this one is a String, so comparisons need
     * string equality rather than ==.
     */
    private String resultCode;

    private String signatureServer;

    public int getMaxQueryMinutes() {
        return maxQueryMinutes;
    }

    public void setMaxQueryMinutes(int maxQueryMinutes) {
        this.maxQueryMinutes = maxQueryMinutes;
    }

    /**
     * 延迟时间间隔：单位s
     *
     */
    private int delay;

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public String getSignatureServer() {
        return signatureServer;
    }

    public void setSignatureServer(String signatureServer) {
        this.signatureServer = signatureServer;
    }
}
