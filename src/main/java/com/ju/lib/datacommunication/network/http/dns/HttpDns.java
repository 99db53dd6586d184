/*
 * Resolves host names by asking a GSLB server over HTTP through the given HiHttpClient, and caches
 * every HostInfo in the answer by host name until its ttl runs out. A miss or an expired entry
 * triggers one request; when that yields nothing, the system resolver answers instead. After a
 * failed request every host skips the server until the cool time passes, and a config change can
 * replace the cool time.
 */
package com.ju.lib.datacommunication.network.http.dns;

import android.os.SystemClock;

import com.ju.lib.datacommunication.network.http.INetworkConnectDetector;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HostInfo;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves host names through the GSLB server (HTTP DNS), keeping each answer for its ttl. Hosts
 * the server does not know, and every host while it fails (for its cool time), go to the system
 * resolver. The server address is the system property ju.gslb.server.
 */
public class HttpDns implements HttpStack.Dns {

    public static final String TAG = HiHttpClient.HTTP_COMMON_TAG + "HttpDns";
    private static final String DEFAULT_SERVER = "http://gslb.example/gslb/dns";

    private final HiHttpClient mClient;
    private final File mCacheDir;
    private final String mDeviceId;
    private final String mAppVersionCode;
    private final String mAppVersionName;
    private final String mAppPackageName;
    private final String mJuAppVersion;
    private final INetworkConnectDetector mDetector;
    private final Tools.IGslbConfigListener mConfigListener;
    /**
     * Filled with every host in an answer, not just the one asked for, so one request can serve
     * later lookups of other hosts.
     */
    private final Map<String, HostInfo> mCache = new ConcurrentHashMap<>();
    private volatile String mCustomId = "";
    private volatile long mCoolTime = Tools.toMilliSecond(HttpDnsConfig.DEFAULT_COOL_TIME);
    /**
     * -1 means no failure since the last success; otherwise it holds the elapsedRealtime of the
     * last failure.
     */
    private volatile long mFailedAt = -1;

    public HttpDns(HiHttpClient client, File gslbCacheDir, String deviceId, String appVersionCode,
                   String appVersionName, String appPackageName, String juAppVersion,
                   final IGSLBListener listener, INetworkConnectDetector detector) {
        mClient = client;
        mCacheDir = gslbCacheDir;
        mDeviceId = deviceId;
        mAppVersionCode = appVersionCode;
        mAppVersionName = appVersionName;
        mAppPackageName = appPackageName;
        mJuAppVersion = juAppVersion;
        mDetector = detector;
        mConfigListener = new Tools.IGslbConfigListener() {
            @Override
            public void onConfigChanged(Tools.ExtData extData) {
                // A new cool time takes effect on the next request without building a new
                // resolver.
                mCoolTime = extData.getCoolTime();
                if (listener != null) {
                    listener.onConfigChanged(extData);
                }
            }
        };
        if (mCacheDir != null) {
            // Done only when there is a cache directory; without one, the default cool time holds
            // until a config change arrives.
            Tools.readConfig(mCacheDir, mConfigListener);
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Host names that Tools.checkIP accepts skip both the cache and the GSLB server.
        if (Tools.checkIP(hostname)) {
            return SYSTEM.lookup(hostname);
        }
        HostInfo info = mCache.get(hostname);
        // Expiry is measured on elapsedRealtime, the clock the stamps use, so wall-clock changes
        // do not stretch or shorten an entry.
        if (info == null || info.isExpired(SystemClock.elapsedRealtime())) {
            info = request(hostname);
        }
        if (info == null) {
            return SYSTEM.lookup(hostname);
        }
        // An entry with an empty IP list yields an empty result; the system resolver is not tried.
        List<InetAddress> addresses = new ArrayList<>();
        for (String ip : info.getIps()) {
            addresses.add(InetAddress.getByName(ip));
        }
        return addresses;
    }

    private HostInfo request(String hostname) {
        // With no network the server is not tried and no failure is recorded, so the cool time
        // does not start.
        if (mDetector != null && !mDetector.isNetworkConnected()) {
            return null;
        }
        // Example: with a cool time of 180000 ms and a failure at 1000, requests are skipped until
        // elapsedRealtime reaches 181000.
        if (mFailedAt >= 0 && SystemClock.elapsedRealtime() - mFailedAt < mCoolTime) {
            return null;
        }
        try {
            // Runs synchronously on the lookup's thread; the system property can point it at
            // another server.
            HiResponse response = mClient.execute(new GetBuilder(mClient)
                    .url(System.getProperty("ju.gslb.server", DEFAULT_SERVER))
                    .addQueryParams("host", hostname)
                    .addQueryParams("deviceId", mDeviceId)
                    .addQueryParams("customerId", mCustomId)
                    .addQueryParams("appVersionCode", mAppVersionCode)
                    .addQueryParams("appVersionName", mAppVersionName)
                    .addQueryParams("appPackageName", mAppPackageName)
                    .addQueryParams("juAppVersion", mJuAppVersion)
                    .build());
            if (!response.isSuccessful()) {
                // A non-2xx answer goes to the catch below, so it counts as a failure and starts
                // the cool time.
                throw new IllegalStateException("GSLB answered " + response.getCode());
            }
            mFailedAt = -1;
            HostInfo found = null;
            for (HostInfo info : Tools.parseJson(mCacheDir, response.getBody().string(), mConfigListener)) {
                mCache.put(info.getHostName(), info);
                if (hostname.equals(info.getHostName())) {
                    found = info;
                }
            }
            // Null when the answer left out the asked host, which sends the lookup to the system
            // resolver without counting as a failure.
            return found;
        } catch (Exception e) {
            HttpLog.i(TAG, "lookup ", hostname, " failed: ", e);
            // Any exception, a parse error included, starts the cool time for all hosts.
            mFailedAt = SystemClock.elapsedRealtime();
            return null;
        }
    }

    /**
     * Answers depend on the customer, so the kept ones are dropped when it changes.
     */
    @Override
    public void resetCustomId(String customId) {
        mCustomId = customId == null ? "" : customId;
        mCache.clear();
    }
}
