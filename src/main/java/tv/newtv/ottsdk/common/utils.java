/*
 * Two static helpers: one creates a directory tree and logs the outcome, and the other turns a
 * string map into a query fragment that starts with an ampersand.
 */
package tv.newtv.ottsdk.common;

import java.io.File;
import java.util.Map;

public class utils {
    private static final String TAG = "newtvsdk_utils";
    public static boolean createDir(String destDirName) {
        File dir = new File(destDirName);
        // An existing directory, or an existing file at that path, counts as failure, so false
        // does not mean the path is absent.
        if (dir.exists()) {
            NTLog.d(TAG, "创建目录" + destDirName + "失败，目标目录已经存在");
            return false;
        }
        // The appended separator only changes the text in the log messages, because mkdirs uses
        // the File built before it.
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator;
        }
        //创建目录
        if (dir.mkdirs()) {
            NTLog.d(TAG, "创建目录" + destDirName + "成功！");
            return true;
        } else {
            NTLog.d(TAG, "创建目录" + destDirName + "失败！");
            return false;
        }

    }

    /**
     * Entries with a null or empty key are skipped, null values become the text "null", and
     * nothing is URL-encoded. For example, {a=1} gives "&a=1", and a null or empty map gives an
     * empty buffer.
     */
    public static StringBuffer mapToHttpQuery(Map<String, String> params) {
        StringBuffer httpParams = new StringBuffer();
        if ( params != null && params.size() > 0 ) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if ( key != null && key.length() > 0) {
                    httpParams.append("&" + key + "=" + value);
                }
            }
        }
        return httpParams;
    }
}
