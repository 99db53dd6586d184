// Stand-in for com.huawei.hms.support.account.request.AccountAuthParamsHelper of Huawei HMS Account (not served by Maven Central).
package com.huawei.hms.support.account.request;

/**
 * Unlike HMS, this stub lacks setters such as setEmail and setIdToken.
 */
public class AccountAuthParamsHelper {
    private boolean profile;
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        profile = params.profile;
        authorizationCode = params.authorizationCode;
    }

    public AccountAuthParamsHelper setProfile() {
        profile = true;
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(profile, authorizationCode);
    }
}
