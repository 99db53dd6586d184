// Stand-in for com.huawei.hms.iap.Iap of Huawei HMS IAP (not served by Maven Central).
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
