// Stand-in for com.huawei.hms.support.hwid.HuaweiIdAuthManager of Huawei HMS Account (not served by Maven Central).
// The stand-in's sign-in page is never completed, so its result holds no account.
package com.huawei.hms.support.hwid;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthManager {
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        // HMS reads the signed-in account from data; this stub ignores data and always fails.
        return Task.finished(null, new ApiException(new Status(AccountAuthService.NO_ACCOUNT)));
    }
}
