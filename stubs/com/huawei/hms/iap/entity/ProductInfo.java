// Stand-in for com.huawei.hms.iap.entity.ProductInfo of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private String productId;
    private String price;
    private String currency;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
