/*
 * Holds the settings that HttpManager turns into an HTTP stack: timeouts, logging, disk cache,
 * HTTP DNS with its device and app fields, the dynamic address source, custom interceptors, retry,
 * connection detector and request pausing. Setters return the same instance so calls can be
 * chained. setCache and setHttpDns check and create directories when they are called, not later at
 * setup. HttpManager copies the instance with the copy constructor before using it, so changes to
 * the caller's object after setupHttpApi do not reach the active stack, except through objects the
 * copy still shares.
 */
package com.ju.lib.datacommunication.network.http;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.address.DynamicAddressParam;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.dns.IGSLBListener;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class HttpConfig {

    private static final String TAG = "HTTP2.CONFIG";

    /**
     * Package-private, so code outside this package gets instances from
     * HttpManager.obtainHttpConfig, which returns either a copy of the stored config or a fresh
     * default one.
     */
    HttpConfig() {

    }

    /**
     * Field-by-field copy that HttpManager uses both when handing out a config and when storing
     * one. Only mDynamicAddressParam goes through copyObject. Every other reference is the same
     * object as in the source, including both interceptor lists, the listener, the detector, the
     * retry policy and the pause config, so adding an interceptor to a copy also adds it to the
     * source.
     */
    HttpConfig(HttpConfig httpConfig) {
        this.mReadTimeOut = httpConfig.mReadTimeOut;
        this.mConnectTimeOut = httpConfig.mConnectTimeOut;
        this.mCacheSize = httpConfig.mCacheSize;
        this.mCacheDirectory = httpConfig.mCacheDirectory;
        this.mHttpDnsFlag = httpConfig.mHttpDnsFlag;
        this.mDeviceId = httpConfig.mDeviceId;
        this.mGslbCacheDirectory = httpConfig.mGslbCacheDirectory;
        this.mBackoffRetry = httpConfig.mBackoffRetry;
        this.mEnableLog = httpConfig.mEnableLog;
        this.mAppVersion = httpConfig.mAppVersion;
        this.mDynamicAddressDirectory = httpConfig.mDynamicAddressDirectory;
        this.mAppPackageName = httpConfig.mAppPackageName;
        this.mAppVersionCode = httpConfig.mAppVersionCode;
        this.mAppVersionName = httpConfig.mAppVersionName;
        this.mJuAppVersion = httpConfig.mJuAppVersion;
        this.mCustomInterceptors = httpConfig.mCustomInterceptors;
        this.mCustomNetworkInterceptors = httpConfig.mCustomNetworkInterceptors;
        this.mGSLBListener = httpConfig.mGSLBListener;
        this.mNetworkConnectDetector = httpConfig.mNetworkConnectDetector;
        this.mIsJUUIDynamicAddressConfig = httpConfig.mIsJUUIDynamicAddressConfig;
        // Skipped when no third-party parameter was set, which leaves the field null in the copy
        // as well.
        if (httpConfig.mDynamicAddressParam != null) {
            this.mDynamicAddressParam = httpConfig.mDynamicAddressParam.copyObject();
        }
        this.mPauseNetworkRequestConfig = httpConfig.mPauseNetworkRequestConfig;
    }

    /**
     * If false: http call will not print log!
     */
    private boolean mEnableLog = true;

    /**
     * Default 5 * 1000 = 5000, passed unchanged to HttpStack.HttpStackConfig by HttpManager.setup;
     * the connect timeout below has the same default.
     */
    private long mReadTimeOut = 5 * 1000;

    private long mConnectTimeOut = 5 * 1000;

    /**
     * zero: not use cache;
     */
    private long mCacheSize = 0;

    private File mCacheDirectory;

    /**
     * Off by default and changed only by setHttpDns; HttpManager.setup builds the HTTP DNS
     * resolver only when this is true.
     */
    private boolean mHttpDnsFlag = false;

    /**
     * for http dns;
     */
    private String mDeviceId = "";

    private File mGslbCacheDirectory;

    private HttpStack.BackoffRetry mBackoffRetry;

    private File mDynamicAddressDirectory;

    private String mAppVersion = "";

    /**
     * True by default and after setDynamicAddress(String, File), false only after the
     * DynamicAddressParam overload. HttpManager reads it only when a dynamic address directory is
     * set: true selects DynamicAddressImpl and false selects ThirdDynamicAddressImpl.
     */
    private boolean mIsJUUIDynamicAddressConfig = true;

    /**
     * 项目版本号
     */
    private String mAppVersionCode = "";
    /**
     * 项目版本名称
     */
    private String mAppVersionName = "";
    /**
     * 包名
     */
    private String mAppPackageName = "";
    /**
     * JU业务线版本号
     */
    private String mJuAppVersion = "";

    /**
     * Both lists start empty and only grow; HttpManager passes a list to the stack config only
     * when it is non-empty.
     */
    private List<AbsInterceptor> mCustomInterceptors = new ArrayList<>();

    private List<Interceptor> mCustomNetworkInterceptors = new ArrayList<>();

    private IGSLBListener mGSLBListener;

    private INetworkConnectDetector mNetworkConnectDetector;

    // 第三方才有用
    private DynamicAddressParam mDynamicAddressParam;

    /**
     * Null by default; HttpManager.setup hands this to HiHttpClient.setPauseRequestConfig on every
     * setup, so a null value is passed along too.
     */
    private PauseNetworkRequestConfig mPauseNetworkRequestConfig = null;

    public boolean isEnableLog() {
        return mEnableLog;
    }

    public HttpConfig setEnableLog(boolean enableLog) {
        this.mEnableLog = enableLog;
        return this;
    }

    public long getReadTimeOut() {
        return mReadTimeOut;
    }

    public HttpConfig setReadTimeOut(long readTimeOut) {
        this.mReadTimeOut = readTimeOut;
        return this;
    }

    public long getCacheSize() {
        return mCacheSize;
    }

    public File getCacheDirectory() {
        return mCacheDirectory;
    }

    /**
     * @param directory cache path
     * @param cacheSize cache size, zero or less disables the cache.
     * @return config;
     */
    public HttpConfig setCache(File directory, long cacheSize) {
        // A positive size needs a usable folder. A null directory throws, an existing path that is
        // not a folder throws, and a missing path is created with mkdirs, which throws if creation
        // fails. For example, setCache(dir, 0) and setCache(null, -1) throw nothing and clear the
        // directory.
        if (cacheSize > 0) {
            if (directory == null) {
                throw new IllegalArgumentException("Directory is null! ");
            }
            if (directory.exists()) {
                if (!directory.isDirectory()) {
                    throw new IllegalArgumentException("Directory is not a folder! ");
                }
            } else {
                boolean result = directory.mkdirs();
                if (!result) {
                    throw new IllegalArgumentException("Directory can not create! ");
                }
            }
            this.mCacheDirectory = directory;
        } else {
            this.mCacheDirectory = null;
        }
        // Stored even when zero or negative; HttpManager.setup configures a cache only when this
        // is above zero, so any non-positive value means no cache.
        this.mCacheSize = cacheSize;
        return this;
    }

    public long getConnectTimeOut() {
        return mConnectTimeOut;
    }

    public HttpConfig setConnectTimeOut(long connectTimeOut) {
        this.mConnectTimeOut = connectTimeOut;
        return this;
    }

    public boolean isHttpDnsFlag() {
        return mHttpDnsFlag;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public File getGslbCacheDirectory() {
        return mGslbCacheDirectory;
    }


    /**
     * Same as the full overload but with no GSLB listener, so calling it replaces any listener set
     * earlier with null.
     */
    public HttpConfig setHttpDns(boolean isUse, String deviceId, File gslbCacheDirectory, String appVersionCode, String appVersionName, String appPackageName, String juAppVersion) {
        return setHttpDns(isUse, deviceId, gslbCacheDirectory, null, appVersionCode, appVersionName, appPackageName, juAppVersion);
    }

    public HttpConfig setHttpDns(boolean isUse, String deviceId, File gslbCacheDirectory, IGSLBListener listener, String appVersionCode, String appVersionName, String appPackageName, String juAppVersion) {
        if ( isUse ) {
            // TextUtils.isEmpty is true for both null and "", so enabling HTTP DNS without a
            // device id throws before any field changes.
            if ( TextUtils.isEmpty(deviceId) ) {
                throw new IllegalArgumentException("Http dns need a real devicdId! ");
            }
            HttpLog.d(TAG, "deviceId = "+deviceId);
            this.mDeviceId = deviceId;
            if (null != gslbCacheDirectory) {
                // Unlike setCache, the mkdirs result is not checked; the directory is stored below
                // whether or not it could be created.
                gslbCacheDirectory.mkdirs();
            }
        } else {
            // Disabling clears the device id. HttpManager also passes this id to
            // DynamicAddressImpl and ThirdDynamicAddressImpl.
            this.mDeviceId = "";
        }
        // These four fields, the GSLB directory and the listener are stored whether HTTP DNS is on
        // or off.
        this.mAppPackageName = appPackageName;
        this.mAppVersionCode = appVersionCode;
        this.mAppVersionName = appVersionName;
        this.mJuAppVersion = juAppVersion;
        this.mGslbCacheDirectory = gslbCacheDirectory;
        this.mHttpDnsFlag = isUse;
        this.mGSLBListener = listener;
        return this;
    }

    public HttpConfig setHttpDns(boolean isUse, String deviceId, File gslbCacheDirectory) {
        // Resets the four app fields to "" and the listener to null, overwriting any values set
        // through the longer overloads.
        return setHttpDns(isUse, deviceId, gslbCacheDirectory, null, "", "", "", "");
    }

    public HttpConfig setNetworkConnectDetector(INetworkConnectDetector detector) {
        this.mNetworkConnectDetector = detector;
        return this;
    }

    /**
     * Leaves mDynamicAddressParam as it was; HttpManager reads that param only when the flag is
     * false.
     */
    public HttpConfig setDynamicAddress(String appVersion, File directory) {

        this.mAppVersion = appVersion;
        this.mDynamicAddressDirectory = directory;
        this.mIsJUUIDynamicAddressConfig = true;
        return this;
    }

    /**
     * @param dynamicAddressParam 第三方动态地址参数,交给ThirdDynamicAddressImpl使用
     * @param directory           dynamic address cache file;
     * @return HttpConfig
     */
    public HttpConfig setDynamicAddress(DynamicAddressParam dynamicAddressParam, File directory) {
        // dynamicAddressParam must be non-null, because its getAppVersion is called before
        // anything is stored. The app version taken from it replaces any version set by the String
        // overload.
        this.mAppVersion = dynamicAddressParam.getAppVersion();
        this.mDynamicAddressDirectory = directory;
        this.mIsJUUIDynamicAddressConfig = false;
        this.mDynamicAddressParam = dynamicAddressParam;
        return this;
    }

    public boolean isJUUIDynamicAddressConfig() {
        return mIsJUUIDynamicAddressConfig;
    }

    public DynamicAddressParam getDynamicAddressParam() {
        return mDynamicAddressParam;
    }

    /**
     * use by developers;
     *
     * @param customInterceptor for developer
     * @return config
     */
    public HttpConfig addCustomInterceptor(AbsInterceptor customInterceptor) {
        // Null is skipped, but duplicates are kept, so adding the same interceptor twice runs it
        // twice.
        if (customInterceptor != null) {
            this.mCustomInterceptors.add(customInterceptor);
        }
        return this;
    }

    public HttpConfig addCustomNetworkInterceptor(Interceptor interceptor) {
        if (null != interceptor) {
            this.mCustomNetworkInterceptors.add(interceptor);
        }
        return this;
    }

    public File getmDynamicAddressDirectory() {
        return mDynamicAddressDirectory;
    }

    public String getmAppVersion() {
        return mAppVersion;
    }

    public HttpConfig setBackoffRetry(HttpStack.BackoffRetry retry) {
        this.mBackoffRetry = retry;
        return this;
    }

    public HttpStack.BackoffRetry getBackoffRetry() {
        return mBackoffRetry;
    }

    public String getmAppVersionCode() {
        return mAppVersionCode;
    }

    public String getmAppVersionName() {
        return mAppVersionName;
    }

    public String getmAppPackageName() {
        return mAppPackageName;
    }

    public String getmJuAppVersion() {
        return mJuAppVersion;
    }

    /**
     * Returns the live list, not a copy, so changes to it alter this config and every copy that
     * shares it.
     */
    public List<AbsInterceptor> getCustomInterceptors() {
        return mCustomInterceptors;
    }

    public List<Interceptor> getCustomNetworkInterceptors() {
        return mCustomNetworkInterceptors;
    }

    public IGSLBListener getGSLBListener() {
        return mGSLBListener;
    }

    public INetworkConnectDetector getNetworkConnectDetector() {
        return mNetworkConnectDetector;
    }

    public PauseNetworkRequestConfig getPauseNetworkRequestConfig() {
        return mPauseNetworkRequestConfig;
    }

    public HttpConfig setPauseNetworkRequestConfig(PauseNetworkRequestConfig pauseNetworkRequestConfig) {
        this.mPauseNetworkRequestConfig = pauseNetworkRequestConfig;
        return this;
    }

    /**
     * Holds the pause mode and the maximum resume duration. Both fields are public and mutable,
     * and a config shares the same instance with its copies.
     */
    public static class PauseNetworkRequestConfig {

        public enum Mode {
            NotPause,
            PauseWhenStartup,
            Pause
        }

        public Mode mode;

        public long maxResumeRequestDuration;

        public PauseNetworkRequestConfig(Mode mode, long maxResumeRequestDuration) {
            this.mode = mode;
            this.maxResumeRequestDuration = maxResumeRequestDuration;
        }
    }


}
