/*
 * Prints verbose, debug and error messages under a tag the caller chooses, and breaks any message
 * longer than CHUNK characters into several logcat lines.
 */
package com.ju.component.account.log;

import android.util.Log;

/**
 * Log whose long lines are split into chunks, as logcat cuts a line at about 4 KB.
 */
public class ChunkedLog {

    private static final int CHUNK = 3000;

    public static void verbose(String tag, Object... objs) {
        print(Log.VERBOSE, tag, AccountLog.join(objs));
    }

    public static void debug(String tag, Object... objs) {
        print(Log.DEBUG, tag, AccountLog.join(objs));
    }

    public static void exception(String tag, Throwable t, Object... objs) {
        print(Log.ERROR, tag, AccountLog.join(objs) + '\n' + Log.getStackTraceString(t));
    }

    private static void print(int priority, String tag, String msg) {
        if (msg.length() <= CHUNK) {
            Log.println(priority, tag, msg);
            return;
        }
        // A 7000-character message prints as 3000, 3000 and 1000 characters, while one of exactly
        // 3000 takes the single println above. Cuts fall by character index, so a chunk can end
        // mid-line, even inside an appended stack trace.
        for (int start = 0; start < msg.length(); start += CHUNK) {
            Log.println(priority, tag, msg.substring(start, Math.min(msg.length(), start + CHUNK)));
        }
    }
}
