/*
 * Plain mutable holder of a result code, a message and an ErrorInfo. Each is set through its
 * setter and stays null until then.
 */
package com.ju.component.rights.gamesdk.entity;

import com.hisense.hitv.hicloud.bean.a.a;
import com.hisense.hitv.hicloud.bean.error.ErrorInfo;

/**
 * Parsed XML reply of pay_permission_check; errorInfo is set only when the reply carried an error.
 */
public class PermissionCheckResult extends a {

    private static final long serialVersionUID = 1L;

    /**
     * The code is kept as a String, not an int, and no conversion is done here.
     */
    private String resultCode;
    private String resultMsg;
    private ErrorInfo errorInfo;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * Unset fields print as null, as in resultCode=null, and errorInfo prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return "PermissionCheckResult{resultCode=" + resultCode + ", resultMsg=" + resultMsg
                + ", errorInfo=" + errorInfo + "}";
    }
}
