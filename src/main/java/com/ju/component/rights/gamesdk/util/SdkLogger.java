/*
 * Thin wrappers that pass verbose, debug and exception logs to ChunkedLog, all under the single
 * "SdkLog" tag.
 */
package com.ju.component.rights.gamesdk.util;

import com.ju.component.account.log.ChunkedLog;

public class SdkLogger {
    public static void logVerbose(Object... objs) {
        ChunkedLog.verbose("SdkLog", objs);
    }

    public static void logDebug(Object... objs) {
        ChunkedLog.debug("SdkLog", objs);
    }

    public static void logException(Throwable t, Object... objs) {
        ChunkedLog.exception("SdkLog", t, objs);
    }
}
