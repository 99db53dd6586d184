// Stand-in for com.huawei.hms.iap.entity.IsEnvReadyResult of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    private String carrierId;

    public String getCarrierId() {
        return carrierId;
    }
}
