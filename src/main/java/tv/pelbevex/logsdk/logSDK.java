/*
 * Keeps an older logging API callable: logUpload forwards level and text to NewtvSdk's log object,
 * getVersion returns a fixed string, and the other methods just return success values without
 * doing any work.
 */
package tv.pelbevex.logsdk;

import android.content.Context;

import tv.newtv.ottsdk.NewtvSdk;

@Deprecated
public class logSDK {
    private static logSDK mInstance;

    private logSDK() {
    }

    @Deprecated
    public synchronized static logSDK getInstance() {
        if (mInstance == null) {
            mInstance = new logSDK();
        }
        return mInstance;
    }

    @Deprecated
    public synchronized int logUpload(int level,String logInfo) {
        // Returns 0 whatever the upload call does.
        NewtvSdk.getInstance().getLogObj().logUpload(level,logInfo);
        return 0;
    }

    @Deprecated
    public synchronized String getVersion() {
        // This is fixed text and is not read from BuildConfig.
        return "v1.9.5";
    }

    @Deprecated
    public synchronized int setLogFieldByKey(String key, String value) {
        return 0;
    }

    @Deprecated
    public boolean sdkInit(String logLevel, String logPath, String productCode, String operatorID, String configDirPath, Context element) {
        return true;
    }

    @Deprecated
    public boolean sdkInit(String logPath, String productCode, String operatorID, String configDirPath, String tv_boss_jar_path) {
        return true;
    }
}
