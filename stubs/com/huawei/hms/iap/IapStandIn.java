// Stand-in state of the Huawei HMS IAP service (not served by Maven Central): the purchases the user owns
// and has not consumed. It starts empty and nothing in the app adds to it: only a test's own call of
// addPurchase does.
package com.huawei.hms.iap;

import com.huawei.hms.iap.entity.InAppPurchaseData;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class IapStandIn {
    private static final List<String> purchaseData = new ArrayList<>();
    private static final List<String> signatures = new ArrayList<>();

    private IapStandIn() {
    }

    /** Tests only: the user owns this purchase (its JSON data and signature) until it is consumed. */
    public static synchronized void addPurchase(String inAppPurchaseData, String inAppDataSignature) {
        purchaseData.add(inAppPurchaseData);
        signatures.add(inAppDataSignature);
    }

    /** Tests only: the user owns nothing again. */
    public static synchronized void reset() {
        purchaseData.clear();
        signatures.clear();
    }

    static synchronized List<String> ownedData() {
        return new ArrayList<>(purchaseData);
    }

    static synchronized List<String> ownedSignatures() {
        return new ArrayList<>(signatures);
    }

    /** Removes the owned purchase with this token; false when the user owns none. */
    static synchronized boolean consume(String purchaseToken) {
        for (int i = 0; i < purchaseData.size(); i++) {
            try {
                String token = new InAppPurchaseData(purchaseData.get(i)).getPurchaseToken();
                if (token != null && token.equals(purchaseToken)) {
                    purchaseData.remove(i);
                    signatures.remove(i);
                    return true;
                }
            } catch (JSONException ignored) {
                // data that is no JSON has no token
            }
        }
        return false;
    }
}
