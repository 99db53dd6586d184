package com.ju.lib.datacommunication.network.http.utils;

import java.lang.reflect.Method;

/**
 * Reads device system properties through android.os.SystemProperties, which is hidden from the
 * public SDK; the default is returned when the property is unset or cannot be read.
 */
public class SystemProperties {

    public static String get(String key, String def) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
