// Stand-in for com.huawei.hms.iap.util.IapClientHelper of Huawei HMS IAP (not served by Maven Central):
// no sign-in page of the stand-in is ever completed, so its result reads as cancelled.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public class IapClientHelper {
    /**
     * HMS reads the result code that data carries; this stub ignores data.
     */
    public static int parseRespCodeFromIntent(Intent data) {
        return OrderStatusCode.ORDER_STATE_CANCEL;
    }
}
