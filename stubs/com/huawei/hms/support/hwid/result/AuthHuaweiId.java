// Stand-in for com.huawei.hms.support.hwid.result.AuthHuaweiId of Huawei HMS Account (not served by Maven Central).
package com.huawei.hms.support.hwid.result;

import android.net.Uri;

public class AuthHuaweiId {
    private String openId;
    private String displayName;
    private Uri avatarUri;

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }
}
