/*
 * Stores app settings in one private preferences file, reached through a lazily created singleton.
 * The constructor fills the companion's shared preferences and editor, so getSPInstance must run
 * before any read or write. Every setter commits synchronously through that single editor.
 */
package com.telvoro.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class SharedPreferencesUtil private constructor(context: Context) {

    companion object {
        /**
         * Created on the first getSPInstance call. Later calls reuse it and ignore their context
         * argument.
         */
        private var mSharedPreferencesUtil: SharedPreferencesUtil? = null
        private val mTAG = "COM_TELVORO_ENHAPPY_CONFIG"
        private lateinit var mPreferences: SharedPreferences
        private lateinit var mEditor: SharedPreferences.Editor

        fun getSPInstance(context: Context): SharedPreferencesUtil {
            if (mSharedPreferencesUtil == null) {
                mSharedPreferencesUtil = SharedPreferencesUtil(context)
            }
            return mSharedPreferencesUtil!!
        }

        fun getMTAG(): String {
            return mTAG
        }

        //多数据格式化
        fun <T> listToJson(list: ArrayList<T>): String {
            val gson = GsonBuilder().create()
            // Returns the list as a JSON array string, for example ["a","b"] for a list of two
            // strings.
            val gsonList = gson.toJson(list,
                    object : TypeToken<ArrayList<T>>() {

                    }.type)
            return gsonList;
        }
    }

    init {
        mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE)
        // One editor is kept and reused by all setters.
        mEditor = mPreferences.edit()

    }

    //是否同意《用户协议与隐私权条款》
    fun isAgreeUserAgreement(): Boolean {
        return mPreferences.getBoolean("isAgreeUserAgreement", false)
    }

    fun setAgreeUserAgreement(isAgree: Boolean) {
        mEditor.putBoolean("isAgreeUserAgreement", isAgree)
        mEditor.commit()
    }

    /**
     * Both values go out in one commit. A null value removes its key, since putString with null
     * acts as remove.
     */
    fun setDeviceSN(deviceSN: String?, talId: String?) {
        mEditor.putString("talDeviceSn", deviceSN)
        mEditor.putString("talId", talId)
        mEditor.commit()
    }


    fun getTalDeviceSn(): String? {
        // Returns null until setDeviceSN has stored a serial number.
        return mPreferences.getString("talDeviceSn", null)
    }

    fun getTalId(): String? {
        return mPreferences.getString("talId", null)
    }

    fun putSP(key: String, value: String) {
        mEditor.putString(key, value)
        mEditor.commit()
    }

    fun getSP(key: String): String? {
        // Unlike the getters above, a missing key yields an empty string, not null.
        return mPreferences.getString(key, "")
    }

    fun removeSP(key: String) {
        mEditor.remove(key)
        mEditor.commit()
    }

}
