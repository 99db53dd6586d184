/*
 * Logs each upload locally at debug level, then passes the level and text unchanged to NewtvSdk's
 * native interface and returns its result.
 */
package tv.newtv.ottsdk.module;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.NTLog;

/**
 * 日志上报接口
 */

public class UserLog {
    private static final String TAG = "newtvsdk";

    /**
     * Hands one log line to the native uploader and returns its code; 0 means it was taken.
     */
    public int logUpload(int level, String content) {
        NTLog.d(TAG, "logUpload: level = " + level + " && content = " + content);
        return NewtvSdk.nativeApiInterface.logUpload(level, content);
    }
}
