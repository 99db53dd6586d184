/*
 * Stores and reads int values in the private "SdkPay" preferences file, which is opened lazily
 * from GameSdkUtils.context on first use.
 */
package com.ju.component.rights.gamesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPrefs {
    private static SharedPreferences sp;

    public static void saveInt(String key, int value){
        if (sp == null) {
            sp=GameSdkUtils.context.getSharedPreferences("SdkPay", Context.MODE_PRIVATE);
        }
        // commit() writes synchronously and blocks until the value is persisted.
        sp.edit().putInt(key,value).commit();
    }

    public static int loadInt(String key, int defValue){
        if (sp == null) {
            sp=GameSdkUtils.context.getSharedPreferences("SdkPay", Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }
}
