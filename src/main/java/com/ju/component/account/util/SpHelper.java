/*
 * Reads one value from the account_sp preferences file, picking the typed getter from the runtime
 * class of the default.
 */
package com.ju.component.account.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the account component's SharedPreferences, read as the type of the default value.
 */
public class SpHelper {

    private static final String SP_NAME = "account_sp";

    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // A default of 0 calls getInt and 0L calls getLong. A Double such as 1.5 falls through to
        // getString with "1.5", and null reads a String with a null default. A stored value of
        // another type makes the platform getter throw ClassCastException.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
