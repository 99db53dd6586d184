/*
 * Writes info, debug and error lines to logcat under one fixed tag, and ChunkedLog reuses its
 * join.
 */
package com.ju.component.account.log;

import android.util.Log;

/**
 * Log of the account component; the arguments are joined into one line.
 */
public class AccountLog {

    private static final String TAG = "AccountLog";

    public static void logInfo(Object... objs) {
        Log.i(TAG, join(objs));
    }

    public static void logDebug(Object... objs) {
        Log.d(TAG, join(objs));
    }

    public static void logThrowable(Throwable t, Object... objs) {
        Log.e(TAG, join(objs), t);
    }

    /**
     * No separator is added, so join("id=", 5) gives "id=5". A null element prints as "null", and
     * a null array gives an empty string.
     */
    static String join(Object... objs) {
        StringBuilder sb = new StringBuilder();
        if (objs != null) {
            for (Object obj : objs) {
                sb.append(obj);
            }
        }
        return sb.toString();
    }
}
