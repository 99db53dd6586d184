// Stand-in for com.huawei.hms.iap.entity.InAppPurchaseData of Huawei HMS IAP (not served by Maven Central).
// Read from the purchase JSON; the setters serve fastjson, which the app also parses it with.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private int purchaseState = -1;
    private String purchaseToken;
    private long price;
    private String productId;
    private String currency;

    public InAppPurchaseData() {
    }

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        purchaseState = o.optInt("purchaseState", -1);
        purchaseToken = o.optString("purchaseToken", null);
        price = o.optLong("price");
        productId = o.optString("productId", null);
        currency = o.optString("currency", null);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
