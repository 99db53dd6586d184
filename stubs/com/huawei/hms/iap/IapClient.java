// Stand-in for com.huawei.hms.iap.IapClient of Huawei HMS IAP (not served by Maven Central). No HUAWEI ID
// is signed in, so the calls that need one fail with ORDER_HWID_NOT_LOGIN and nothing can be bought; owned
// purchases are the ones a test added through IapStandIn, and a purchase page's result is always cancelled.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public class IapClient {
    IapClient() {
    }

    private static <T> Task<T> fail(int code) {
        return Task.finishOnMainLooper(null, new IapApiException(new Status(code)));
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return fail(OrderStatusCode.ORDER_HWID_NOT_LOGIN);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return fail(OrderStatusCode.ORDER_HWID_NOT_LOGIN);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return fail(OrderStatusCode.ORDER_HWID_NOT_LOGIN);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.finishOnMainLooper(
                new OwnedPurchasesResult(IapStandIn.ownedData(), IapStandIn.ownedSignatures()), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        if (IapStandIn.consume(req.getPurchaseToken())) {
            return Task.finishOnMainLooper(new ConsumeOwnedPurchaseResult(), null);
        }
        return fail(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
    }
}
