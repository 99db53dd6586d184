// Stand-in for com.huawei.hms.common.ApiException of Huawei HMS Core (not served by Maven Central).
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + "");
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
