// Stand-in for com.huawei.hms.framework.common.Logger of Huawei HMS Core (not served by Maven Central):
// writes to the Android log.
package com.huawei.hms.framework.common;

import android.util.Log;

public class Logger {
    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
