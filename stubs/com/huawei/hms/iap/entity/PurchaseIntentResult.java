// Stand-in for com.huawei.hms.iap.entity.PurchaseIntentResult of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private Status status;

    public Status getStatus() {
        // This stub never sets status, so it is always null; HMS returns the status that opens the
        // payment page.
        return status;
    }
}
