/*
 * One entrust record holding a pay platform id, an on/off status and an outer parent trade number,
 * each read and written through getters and setters. toString prints all three.
 */
package com.ju.component.rights.gamesdk.entity;

public class UsrEntrust {
    //支付平台id
    private int payPlatform;
    //开关状态
    private int status;
    private String outParentTradeNo;

    public int getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(int payPlatform) {
        this.payPlatform = payPlatform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOutParentTradeNo() {
        return outParentTradeNo;
    }

    public void setOutParentTradeNo(String outParentTradeNo) {
        this.outParentTradeNo = outParentTradeNo;
    }

    @Override
    public String toString() {
        // Builds the text piece by piece; a null outParentTradeNo is appended as the four
        // characters null.
        final StringBuffer sb = new StringBuffer("UsrEntrust{");
        sb.append("payPlatform:").append(payPlatform);
        sb.append(", status:").append(status);
        sb.append(", outParentTradeNo:").append(outParentTradeNo);
        sb.append('}');
        return sb.toString();
    }
}
