/*
 * Holds the content URI of the account token provider and two values that are cached process-wide.
 */
package com.ju.component.account.util;

import android.net.Uri;

/**
 * The account app's token provider, and the app key and secret this app queries it with.
 * Columns: Reply, Token, CustomerId, SubscriberId, ValidTime, ErrCode, ErrDesc, Name. The sort
 * order argument carries the login type: "3" the current account, "1" an anonymous token.
 */
public class ProviderConstants {

    public static final String AUTHORITY = "com.hisense.hitv.hicloud.account.uuid";

    /**
     * Built once, when the class loads, from the authority and the uuid_login path.
     */
    public static final Uri UUID_LOGIN_URI = Uri.parse("content://" + AUTHORITY + "/uuid_login");

    /**
     * Public non-final statics that start empty; any code in the process may read or replace them.
     */
    public static String cachedBcCode = "";

    public static String cachedUuid = "";
}
