// Stand-in for com.huawei.hms.support.account.request.AccountAuthParams of Huawei HMS Account (not served by Maven Central).
// The scopes asked for; the stand-in signs no one in, so it only keeps them.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);

    final boolean profile;
    final boolean authorizationCode;

    AccountAuthParams(boolean profile, boolean authorizationCode) {
        this.profile = profile;
        this.authorizationCode = authorizationCode;
    }
}
