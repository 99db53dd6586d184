// Stand-in for com.huawei.hms.support.account.result.AuthAccount of Huawei HMS Account (not served by Maven Central).
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private String openId;
    private String displayName;

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
