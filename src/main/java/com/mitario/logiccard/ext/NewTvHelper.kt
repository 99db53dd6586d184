/*
 * Connects the app to the NewtvSdk singleton. initRelink prepares the SDK with the Application and
 * sets its log level, and getChannelCode maps the current ChannelConfig channel to a code.
 * playLogUpload formats each play event as a comma-separated line and passes it to the SDK log
 * object at Log.INFO.
 */
package com.mitario.logiccard.ext

import android.app.Application
import android.util.Log

import com.mitario.logiccard.config.ChannelConfig

import tv.newtv.ottsdk.NewtvSdk

const val NEW_TV_APP_KEY = "YOUR_NEW_TV_APP_KEY"
const val NEW_TV_APP_SECRET = "YOUR_NEW_TV_APP_SECRET"

const val NEW_TV_APPID = "YOUR_NEW_TV_APPID"

// HGame 渠道标识码
const val NEW_TV_CHANNEL_CODE_HX = "2626101001"

// Huawei 渠道标识码
const val NEW_TV_CHANNEL_CODE_HW = "2626105001"

fun initRelink(app: Application) {
    NewtvSdk.getInstance().initRelink(app)
    //设置日志打印级别
    NewtvSdk.getInstance().setDebugLevel(Log.INFO)
}

/**
 * HGame is checked before Huawei, so HGame wins if both report true; any other channel gets an
 * empty string.
 */
fun getChannelCode(): String {
    return if (ChannelConfig.isHGame()) {
        NEW_TV_CHANNEL_CODE_HX
    } else if (ChannelConfig.isHuawei()) {
        NEW_TV_CHANNEL_CODE_HW
    } else {
        ""
    }
}

/**
 * The fields depend on type, and nullable values print as "null". An unknown type still uploads an
 * empty line. For example, type 3 with series s, program p, chargeType 0, movieLength 1000,
 * location 200, endType 1 and playID x gives 3,s,p,0,0,1000,200,1,x.
 */
fun playLogUpload(type: Int,
                  seriesID: String?,
                  programID: String?,
                  chargeType: Int? = 0,
                  movieLength: Long? = 0L,
                  location: Long? = 0L,
                  bufferTime: Long? = 0L,
                  endType: Int? = 0,
                  playID: String) {
    // 按日志类型拼接上报内容
    val content = when (type) {
        0 -> {
            "$type,$seriesID,$programID,$chargeType,0,$movieLength,$playID"
        }
        1 -> {
            "$type,$seriesID, $programID, $chargeType, 0, $movieLength, $location, $playID"
        }
        2 -> {
            "$type,$seriesID,$programID,$chargeType,0,$movieLength,$location,$playID"
        }
        3 -> {
            "$type,$seriesID,$programID,$chargeType,0,$movieLength,$location,$endType,$playID"
        }
        7 -> {
            "$type,$seriesID,$programID,$chargeType,0,$movieLength,$location,$bufferTime,$playID"
        }
        11 -> {
            "$type,$seriesID, $programID, $chargeType, 0, $movieLength, $location, $playID"
        }
        12 -> {
            "$type,$seriesID,$programID,$chargeType,0,$movieLength,$location,$playID"
        }
        // Type 17 places a fixed 1 between location and playID.
        17 -> {
            "$type,$seriesID,$programID,$chargeType,0,$movieLength,$location,1,$playID"
        }
        // Type 18 leaves out chargeType, the constant 0 and location.
        18 -> {
            "$type,$seriesID,$programID,$movieLength,$playID"
        }
        else -> {
            ""
        }
    }
    Log.i("tao", "content:$content")
    NewtvSdk.getInstance().getLogObj().logUpload(Log.INFO, content)
}
