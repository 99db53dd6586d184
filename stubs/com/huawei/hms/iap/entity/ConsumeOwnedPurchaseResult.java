// Stand-in for com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
