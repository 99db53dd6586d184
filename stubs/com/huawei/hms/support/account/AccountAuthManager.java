// Stand-in for com.huawei.hms.support.account.AccountAuthManager of Huawei HMS Account (not served by Maven Central).
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /**
     * This stub ignores both arguments, unlike HMS, which builds the service from them.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
