/*
 * Immutable value of three Strings (server URL, app key and app version), set in the constructor
 * and read through getters.
 */
package com.ju.lib.datacommunication.network.http.address;

/**
 * Where a third-party dynamic address list is fetched from, and as which app.
 */
public class DynamicAddressParam {

    private final String mUrl;
    private final String mAppKey;
    private final String mAppVersion;

    public DynamicAddressParam(String url, String appKey, String appVersion) {
        mUrl = url;
        mAppKey = appKey;
        mAppVersion = appVersion;
    }

    /**
     * Returns a new instance with the same three values; since they are final Strings, the copy is
     * independent of the original.
     */
    public DynamicAddressParam copyObject() {
        return new DynamicAddressParam(mUrl, mAppKey, mAppVersion);
    }

    public String getUrl() {
        return mUrl;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAppVersion() {
        return mAppVersion;
    }
}
