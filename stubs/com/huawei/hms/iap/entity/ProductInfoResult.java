// Stand-in for com.huawei.hms.iap.entity.ProductInfoResult of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoResult {
    private List<ProductInfo> productInfoList;

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }
}
