// Stand-in for com.huawei.hms.support.account.service.AccountAuthService of Huawei HMS Account (not served by Maven Central).
// No HUAWEI ID is signed in on this host: silent sign-in fails, the sign-in page is an intent that no
// activity answers, and signing out succeeds.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {
    /** Stand-in status code: no HUAWEI ID is signed in. */
    public static final int NO_ACCOUNT = 2002;

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.standin.SIGN_IN");
    }

    public Task<AuthAccount> silentSignIn() {
        return Task.finishOnMainLooper(null, new ApiException(new Status(NO_ACCOUNT)));
    }

    public Task<Void> signOut() {
        return Task.finishOnMainLooper(null, null);
    }
}
