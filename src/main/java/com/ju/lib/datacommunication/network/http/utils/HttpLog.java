/*
 * Logging helpers for the HTTP library that concatenate their arguments into one Android log line
 * per call.
 */
package com.ju.lib.datacommunication.network.http.utils;

import android.util.Log;

/**
 * Log of the HTTP library: the arguments are joined into one line. The stack turns its own
 * request log on or off through setHttpStackLogAble.
 */
public class HttpLog {

    /**
     * Process-wide and volatile, so a change made by one stack is seen on every thread; d, i and e
     * log regardless of it.
     */
    private static volatile boolean sHttpStackLogAble = true;

    public static void setHttpStackLogAble(boolean logAble) {
        sHttpStackLogAble = logAble;
    }

    public static boolean isHttpStackLogAble() {
        return sHttpStackLogAble;
    }

    public static void d(String tag, Object... objs) {
        Log.d(tag, join(objs));
    }

    public static void i(String tag, Object... objs) {
        Log.i(tag, join(objs));
    }

    public static void e(String tag, Object... objs) {
        Log.e(tag, join(objs));
    }

    /**
     * Appends with no separators, so callers supply their own spaces: ("retry ", 2, " after ",
     * 500, "ms") gives "retry 2 after 500ms", and a null argument prints as "null".
     */
    private static String join(Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            sb.append(obj);
        }
        return sb.toString();
    }
}
