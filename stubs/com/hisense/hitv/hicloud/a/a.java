// Stand-in for the Hisense hicloud SDK's device info class (vendor SDK, not public): the device id
// and the device's system properties.
package com.hisense.hitv.hicloud.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public class a {

    /**
     * The device id: the Android id, or else an id made once and kept on the device.
     */
    public static String a(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("hicloud_device", Context.MODE_PRIVATE);
        id = sp.getString("deviceId", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    /**
     * A system property, or an empty string.
     */
    public static String a(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
