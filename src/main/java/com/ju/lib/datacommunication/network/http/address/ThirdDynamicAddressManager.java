/*
 * Keeps one JSON cache file of the dynamic address list and refreshes it from the address server.
 * getAddressLocal parses whatever the file holds and returns null when there is no file.
 * getAddressFromRemote sends a GET and rewrites the file only with a reply that parsed. The two
 * methods share only the file path, and neither catches exceptions, so the caller handles
 * failures.
 */
package com.ju.lib.datacommunication.network.http.address;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads the address list from its cache file in dirPath, and fetches it from the param's server,
 * writing each valid answer to the cache file.
 */
class ThirdDynamicAddressManager {

    private static final String CACHE_FILE = "dynamic_address.json";

    private final File mCacheFile;
    private final String mAppVersion;
    private final String mDeviceId;
    private final DynamicAddressParam mParam;

    ThirdDynamicAddressManager(String dirPath, String appVersion, String deviceId, DynamicAddressParam param) {
        mCacheFile = new File(dirPath, CACHE_FILE);
        mAppVersion = appVersion;
        mDeviceId = deviceId;
        mParam = param;
    }

    ThirdAddressResponse getAddressLocal() throws Exception {
        if (!mCacheFile.exists()) {
            return null;
        }
        // The buffer is sized from the file length. read may return fewer bytes than asked, so the
        // loop keeps reading until the buffer is full or the stream ends.
        byte[] data = new byte[(int) mCacheFile.length()];
        try (FileInputStream in = new FileInputStream(mCacheFile)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return ThirdAddressResponse.parseJsonToObject(new String(data, "UTF-8"));
    }

    ThirdAddressResponse getAddressFromRemote() throws Exception {
        // The appVersion query value is the constructor argument, not the param's own appVersion.
        // A failed status throws below before the body is read, so nothing is cached.
        HiResponse response = HttpManager.getHttpApi().get()
                .url(mParam.getUrl())
                .addQueryParams("appKey", mParam.getAppKey())
                .addQueryParams("appVersion", mAppVersion)
                .addQueryParams("deviceId", mDeviceId)
                .execute();
        if (!response.isSuccessful()) {
            throw new IOException("Response code: " + response.getCode());
        }
        String json = response.getBody().string();
        ThirdAddressResponse result = ThirdAddressResponse.parseJsonToObject(json);
        // Only a reply that parsed to a non-null result replaces the cache, so an unparsable
        // answer leaves the previous file in place. FileOutputStream truncates, so the file then
        // holds exactly the new JSON.
        if (result != null) {
            mCacheFile.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(mCacheFile)) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        return result;
    }
}
