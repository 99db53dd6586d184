/*
 * Builds one Android log line from varargs: join concatenates the arguments with no separator, and
 * findThrowable passes the first Throwable as the trace, or null for none.
 */
package com.ju.lib.utils.log;

import android.util.Log;

/**
 * Varargs log: the arguments are joined into one line; a Throwable among them is logged with its
 * stack trace. infoIfDebug logs only when the "Logger2" tag is loggable at DEBUG.
 */
public class Logger2 {

    private static final String DEBUG_TAG = "Logger2";

    public static void info(String tag, Object... objs) {
        Log.i(tag, join(objs), findThrowable(objs));
    }

    public static void infoIfDebug(String tag, Object... objs) {
        // The check uses the fixed DEBUG_TAG rather than the caller's tag, so one log level
        // setting turns these lines on for every tag.
        if (Log.isLoggable(DEBUG_TAG, Log.DEBUG)) {
            Log.i(tag, join(objs), findThrowable(objs));
        }
    }

    public static void error(String tag, Object... objs) {
        Log.e(tag, join(objs), findThrowable(objs));
    }

    private static Throwable findThrowable(Object... objs) {
        for (Object obj : objs) {
            if (obj instanceof Throwable) {
                return (Throwable) obj;
            }
        }
        return null;
    }

    /**
     * Throwables are skipped, so info("Net", "code=", 3, e) logs "code=3" and e's trace; a second
     * Throwable appears in neither the text nor the trace.
     */
    private static String join(Object... objs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : objs) {
            if (!(obj instanceof Throwable)) {
                sb.append(obj);
            }
        }
        return sb.toString();
    }
}
