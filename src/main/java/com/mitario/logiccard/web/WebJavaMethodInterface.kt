/*
 * Lets page JavaScript in a WebView close the current activity, save and read strings in the
 * default MMKV store, and get a fixed identifier.
 */
package com.mitario.logiccard.web

import android.webkit.JavascriptInterface

import com.tencent.mmkv.MMKV
import com.telvoro.base.utils.ActivityStackManager

class WebJavaMethodInterface {

    @JavascriptInterface
    fun finishWeb(type:Int){
        ActivityStackManager.currentActivity?.finish()
    }

    @JavascriptInterface
    fun saveWebString(key:String,value:String){
        MMKV.defaultMMKV()?.putString(key,value)
    }

    @JavascriptInterface
    fun getWebString(key:String):String{
        // Yields an empty string when the key is absent or MMKV is null.
        return MMKV.defaultMMKV()?.getString(key,"") ?:""
    }

    @JavascriptInterface
    fun getDevices():String{
        return "kuaileyingyu"
    }
}
