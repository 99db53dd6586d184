/*
 * Turns the HTTP DNS server's JSON reply into HostInfo entries and pulls out an optional
 * "dnsclient" block holding timeout and cool-time settings. parseJson checks retCode, builds one
 * HostInfo per host through parseItem, then passes the ext object to parseExt, which tells the
 * listener and saves the settings to a file in the cache directory. Two static snapshots, guarded
 * by the Tools.class lock, skip the notify and write steps when the values have not changed.
 * readConfig reloads that file through the same parseExt path but with no cache directory, so
 * loading never writes the file back. toJson serializes a HostInfo for caching, and
 * parseItem(String, String) reads it back.
 */
package com.ju.lib.datacommunication.network.http.dns;

import android.os.SystemClock;

import com.ju.lib.datacommunication.network.http.core.HostInfo;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 转换工具
 */
public class Tools {

    /**
     * Called from parseExt only when the parsed settings differ from the last ones notified, and
     * called outside the class lock.
     */
    public interface IGslbConfigListener {
        void onConfigChanged(ExtData extData);
    }

    /**
     * Last settings passed to the listener; read and replaced only while holding the Tools.class
     * lock.
     */
    private static ExtData sPreExtData;
    /**
     * Last settings written to the file successfully; left unchanged when a write fails, so the
     * next identical config tries the write again.
     */
    private static ExtData sPreWriteExtData;

    private static final String GSLB_CONFIG_FILE_NAME = "Config_GSLB";
    private static final String RET_CODE_SUCCESS = "0";

    // 服务端data的key值
    private static final String KEY_RET_CODE = "retCode";
    private static final String KEY_DATA = "data";
    private static final String KEY_IPS = "ips";
    private static final String KEY_PROXY_IPS = "proxy";
    private static final String KEY_TTL = "ttl";
    private static final String KEY_TIME = "time";

    // dnsclient数据的key值
    private static final String KEY_EXT = "dnsclient";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_COOLTIME = "cooltime";

    // 校验ip是否合法
    private static final String SP = "(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])";
    private static final String REGEX_IPV4 = "^(" + SP + "\\.){3}" + SP + "$";

    public static boolean checkIP(String ip) {
        return Pattern.compile(REGEX_IPV4).matcher(ip).matches();
    }

    /**
     * Truncates toward zero: 1.2 s gives 1200 ms, and 0.0015 s gives 1 ms.
     */
    public static long toMilliSecond(double second) {
        return (long) (second * 1000);
    }

    /**
     * 服务器传回的数据格式异常,解析成JSON抛异常
     */
    public static List<HostInfo> parseJson(File cacheDir, String rs, IGslbConfigListener listener)
            throws JSONException {

        // A reply that is malformed, or that lacks retCode, throws JSONException to the caller;
        // any non-"0" code yields an empty, immutable list.
        JSONObject jsData = new JSONObject(rs);
        String retCode = jsData.getString(KEY_RET_CODE);
        if (!RET_CODE_SUCCESS.equals(retCode)) {
            return Collections.emptyList();
        }

        JSONObject jsItems = jsData.getJSONObject(KEY_DATA);
        Iterator<String> hosts = jsItems.keys();
        List<HostInfo> hostInfos = new ArrayList<>();
        // A single timestamp is shared by every host in this reply, so their TTLs count from the
        // same moment.
        long elapsed = SystemClock.elapsedRealtime();
        while (hosts.hasNext()) {
            String hostName = hosts.next();
            JSONObject jsItem = jsItems.getJSONObject(hostName);
            // A host whose value is not an object throws; a host with bad TTL or IP data is
            // skipped.
            HostInfo hostInfo = parseItem(hostName, jsItem, elapsed);
            if (hostInfo != null) {
                hostInfos.add(hostInfo);
            }
        }

        // gslb config
        if (jsData.has(KEY_EXT)) {
            JSONObject jsExt = jsData.getJSONObject(KEY_EXT);
            if (jsExt != null) {
                parseExt(cacheDir, jsExt, listener);
            }
        }

        return hostInfos;
    }

    /**
     * @param jsItem 缓存信息
     */
    public static HostInfo parseItem(String host, String jsItem) throws JSONException {
        // Passing -1 makes parseItem take the timestamp from the stored "time" field, which toJson
        // writes.
        return parseItem(host, new JSONObject(jsItem), -1);
    }

    /**
     * @param hostName 要查询的主机名
     * @param jsItem   包含数据IP、TTL、主机名的JSON数据
     * @param time     客户端时间。当客户端时间不准时，保证服务端传回的ttl结合客户端时间能够正确
     */
    public static HostInfo parseItem(String hostName, JSONObject jsItem, long time)
            throws JSONException {
        String key = hostName;
        // A missing TTL reads as 0, so the host is dropped; null is also returned when the IP
        // array is missing or empty, or when none of its entries passes checkIP.
        long ttl = jsItem.optLong(KEY_TTL);
        if (ttl <= 0) {
            return null;
        }

        JSONArray jsIPs = jsItem.optJSONArray(KEY_IPS);
        if (null == jsIPs || jsIPs.length() <= 0) {
            return null;
        }

        // 解析IP信息
        Set<String> ips = new LinkedHashSet<>(jsIPs.length());
        // LinkedHashSet keeps the server's order and drops duplicate addresses.
        for (int i = 0; i < jsIPs.length(); i++) {
            String ip = jsIPs.getString(i);
            if (checkIP(ip)) {
                ips.add(ip);
            }
        }
        if (ips.isEmpty()) {
            return null;
        }

        // 加载proxy IP
        Set<String> ips4Proxy = new LinkedHashSet<>(jsIPs.length());
        // Proxy addresses are optional; a missing list, or one where no entry is valid, gives an
        // empty set, never null.
        JSONArray jsIPs4Proxy = jsItem.optJSONArray(KEY_PROXY_IPS);
        if (null != jsIPs4Proxy && jsIPs4Proxy.length() > 0) {
            for (int i = 0; i < jsIPs4Proxy.length(); i++) {
                String ip = jsIPs4Proxy.getString(i);
                if (checkIP(ip)) {
                    ips4Proxy.add(ip);
                }
            }
        }

        // The timestamp comes from, in order, the caller's positive time, then the item's "time"
        // field, then the current elapsed time; for example time=-1 with "time":5000 gives 5000.
        if (time <= 0) {
            time = jsItem.optLong(KEY_TIME, time);
            if (time <= 0) {
                time = SystemClock.elapsedRealtime();
            }
        }

        return new HostInfo.Builder()
                .setHostName(key)
                .setTtl(ttl)
                .setClientTimeStamp(time)
                .addIps(ips)
                .addProxyIps(ips4Proxy)
                .build();
    }

    /**
     * @param hostInfo 主机缓存信息
     */
    public static String toJson(HostInfo hostInfo) throws JSONException {
        JSONObject jsItem = new JSONObject();
        // Only ttl, time and ips are written, so a HostInfo restored from this string has no proxy
        // addresses.
        jsItem.put(KEY_TTL, hostInfo.getTtl());
        jsItem.put(KEY_TIME, hostInfo.getTimeStamp());
        List<String> ips = hostInfo.getIps();
        JSONArray jsIps = new JSONArray();
        for (int i = 0; i < ips.size(); i++) {
            jsIps.put(i, ips.get(i));
        }
        jsItem.put(KEY_IPS, jsIps);
        return jsItem.toString();
    }

    /**
     * 解析gslb数据
     */
    private static void parseExt(File cacheDir, JSONObject jsData, IGslbConfigListener listener) {
        // Null here means neither timeout nor cooltime was present.
        ExtData extData = parseExt(jsData);
        if (null == extData) {
            return;
        }

        // The check and the update happen together under the lock, so two replies with equal
        // settings arriving at once notify only once.
        synchronized (Tools.class) {
            if (extData.isSame(sPreExtData)) {
                return;
            }
            sPreExtData = extData;
        }

        if (null != listener) {
            listener.onConfigChanged(extData);
        }

        // A null cacheDir comes from readConfig; those values came from the file itself, so
        // nothing is written.
        if (null == cacheDir) {
            return;
        }

        synchronized (Tools.class) {
            if (extData.isSame(sPreWriteExtData)) {
                return;
            }
            // The write runs inside the lock, so concurrent callers cannot interleave writes to
            // the file.
            boolean result = writeConfig(cacheDir, extData);
            sPreWriteExtData = result ? extData : sPreWriteExtData;
        }
    }

    private static ExtData parseExt(JSONObject jsData) {
        Iterator<String> keys = jsData.keys();
        double timeout = -1;
        int coolTime = -1;
        while (null != keys && keys.hasNext()) {
            String key = keys.next();
            if (KEY_TIMEOUT.equalsIgnoreCase(key)) {
                // Values are in seconds, since ExtData's getters multiply by 1000; 1.2 and 180 are
                // the defaults when a value cannot be read.
                timeout = jsData.optDouble(KEY_TIMEOUT, 1.2);
                timeout = HttpDnsConfig.checkConnectTimeout(timeout);
            } else if (KEY_COOLTIME.equalsIgnoreCase(key)) {
                coolTime = jsData.optInt(KEY_COOLTIME, 180);
                coolTime = HttpDnsConfig.checkCoolTime(coolTime);
            }
        }

        // If only one key was present, ExtData.check fills the other with its default; for
        // example, cooltime 60 alone gives timeout 1.2.
        if (coolTime < 0 && timeout < 0) {
            HttpLog.i(HttpDns.TAG, "ext is invalid");
            return null;
        }

        ExtData data = new ExtData(coolTime, timeout);
        HttpLog.i(HttpDns.TAG, data.toString());
        return ExtData.check(data);
    }

    /**
     * 写入gslb配置至文件
     *
     * @return 是否保存成功
     */
    public static boolean writeConfig(File cacheDir, ExtData data) {
        File dest = new File(cacheDir, GSLB_CONFIG_FILE_NAME);
        OutputStreamWriter writer = null;
        boolean result = false;
        try {
            // When the file cannot be created, the method returns false and the write is not
            // attempted.
            if (!dest.exists()) {
                boolean create = dest.createNewFile();
                HttpLog.i(HttpDns.TAG, "create GSLB config file : " + create);
                if (!create) {
                    return result;
                }
            }
            // FileOutputStream truncates the existing file, so it holds only the latest config.
            writer = new OutputStreamWriter(new FileOutputStream(dest), "UTF-8");
            writer.write(configToJson(data));
            writer.flush();
            // True only after the content has been written and flushed; any caught exception
            // leaves it false.
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 从文件中读取gslb配置
     */
    public static void readConfig(File cacheDir, IGslbConfigListener listener) {
        File source = new File(cacheDir, GSLB_CONFIG_FILE_NAME);
        if (!source.exists()) {
            HttpLog.i(HttpDns.TAG, "GSLB config file doesn't exist");
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(source), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String buf;
            // Lines are joined with no separator, which JSON parsing tolerates.
            while (null != (buf = reader.readLine())) {
                sb.append(buf);
            }
            // A file with bad content is reported through the JSONException catch, and the
            // listener is not called.
            JSONObject jsData = new JSONObject(sb.toString());
            parseExt(null, jsData, listener);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * gslb配置转成json字符串
     */
    private static String configToJson(ExtData data) throws JSONException {
        if (null == data) {
            return "";
        }
        JSONObject jsData = new JSONObject();
        // Timeout is stored as a string; optDouble in parseExt converts it back when the file is
        // read.
        jsData.put(KEY_TIMEOUT, String.valueOf(data.timeout));
        jsData.put(KEY_COOLTIME, data.coolTime);
        return jsData.toString();
    }

    /**
     * gslb数据实体类
     */
    public static class ExtData {
        /**
         * Both values are in seconds, and -1 means "not supplied".
         */
        int coolTime = -1;
        double timeout = -1;

        public ExtData(Integer coolTime, Double timeout) {
            this.coolTime = coolTime;
            this.timeout = timeout;
        }

        public long getCoolTime() {
            return toMilliSecond(coolTime);
        }

        public long getTimeout() {
            return toMilliSecond(timeout);
        }

        /**
         * Exact double comparison is used; values parsed the same way from the same text compare
         * equal.
         */
        public boolean isSame(ExtData data) {
            if (null == data) {
                return false;
            }
            return coolTime == data.coolTime && timeout == data.timeout;
        }

        /**
         * Returns null only if both fields are unset; otherwise it fills the missing field with
         * its default (180 s cool time, 1.2 s timeout) on the same instance and returns it.
         */
        public static ExtData check(ExtData extData) {
            if (null == extData) {
                return null;
            }
            if (extData.coolTime < 0 && extData.timeout < 0) {
                return null;
            }
            extData.coolTime = extData.coolTime < 0 ? 180 : extData.coolTime;
            extData.timeout = extData.timeout < 0 ? 1.2 : extData.timeout;
            return extData;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("timeout = ").append(timeout);
            sb.append(", coolTime = ").append(coolTime);
            return sb.toString();
        }
    }
}
