// Stand-in for com.huawei.hms.iap.entity.OwnedPurchasesReq of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
