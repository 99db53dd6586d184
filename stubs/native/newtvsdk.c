/*
 * Stand-in for libnewtvsdk, the operator's native SDK library on its boxes (the natives of
 * tv.newtv.ottsdk.common.NativeApi). The Maven build compiles it with this machine's gcc into
 * <build dir>/native/libnewtvsdk.so, which the tests find on java.library.path.
 *
 * What the app reaches through NewtvSdk answers plainly: setDebugLevel keeps the level,
 * logUpload takes the line (and prints it to stderr when its level is at or above that level),
 * checkQuery answers from the content id it is asked about: an id listed in the environment
 * variable NEWTVSDK_OFFLINE_IDS (ids separated by commas) is off line, any other id on line.
 * Every other call answers "not supported": NOT_SUPPORTED, false or
 * NOT_SUPPORTED_TEXT, and a TransferData it is handed gets NOT_SUPPORTED_TEXT as its result.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_tv_newtv_ottsdk_common_NativeApi_##name
#define ARGS JNIEnv *env, jclass cls

#define NOT_SUPPORTED (-1)
static const char NOT_SUPPORTED_TEXT[] = "{\"status\":\"-1\",\"msg\":\"not supported\"}";

/* android.util.Log.INFO until setDebugLevel says otherwise */
static volatile jint debug_level = 4;

static void fill_not_supported(JNIEnv *env, jobject data) {
    if (data == NULL) {
        return;
    }
    jclass type = (*env)->GetObjectClass(env, data);
    jfieldID result = (*env)->GetFieldID(env, type, "result", "Ljava/lang/String;");
    if (result != NULL) {
        (*env)->SetObjectField(env, data, result, (*env)->NewStringUTF(env, NOT_SUPPORTED_TEXT));
    }
}

static jint not_supported(JNIEnv *env, jobject data) {
    fill_not_supported(env, data);
    return NOT_SUPPORTED;
}

static jstring not_supported_text(JNIEnv *env, jobject data) {
    fill_not_supported(env, data);
    return (*env)->NewStringUTF(env, NOT_SUPPORTED_TEXT);
}

/* ---- answered plainly ---- */

NATIVE(jint, setDebugLevel)(ARGS, jint level) {
    debug_level = level;
    return 0;
}

NATIVE(jint, logUpload)(ARGS, jint level, jstring content) {
    if (level >= debug_level) {
        const char *text = content == NULL ? NULL : (*env)->GetStringUTFChars(env, content, NULL);
        fprintf(stderr, "newtvsdk logUpload[%d]: %s\n", (int) level, text == NULL ? "" : text);
        fflush(stderr);
        if (text != NULL) {
            (*env)->ReleaseStringUTFChars(env, content, text);
        }
    }
    return 0;
}

NATIVE(jboolean, checkQuery)(ARGS, jstring type, jstring contentUUID, jstring pid) {
    const char *list = getenv("NEWTVSDK_OFFLINE_IDS");
    if (list == NULL || contentUUID == NULL) {
        return JNI_TRUE;
    }
    const char *id = (*env)->GetStringUTFChars(env, contentUUID, NULL);
    if (id == NULL) {
        return JNI_TRUE;
    }
    size_t length = strlen(id);
    jboolean online = JNI_TRUE;
    for (const char *entry = list; length > 0; ) {
        const char *comma = strchr(entry, ',');
        size_t entryLength = comma == NULL ? strlen(entry) : (size_t) (comma - entry);
        if (entryLength == length && strncmp(entry, id, length) == 0) {
            online = JNI_FALSE;
            break;
        }
        if (comma == NULL) {
            break;
        }
        entry = comma + 1;
    }
    (*env)->ReleaseStringUTFChars(env, contentUUID, id);
    return online;
}

/* ---- not supported ---- */

NATIVE(jint, init)(ARGS, jstring appid, jstring secret, jstring appkey, jstring deviceID, jstring authCode) {
    return NOT_SUPPORTED;
}
NATIVE(jint, setData)(ARGS, jstring key, jstring value) { return NOT_SUPPORTED; }
NATIVE(jint, getData)(ARGS, jstring key, jobject data) { return not_supported(env, data); }
NATIVE(jint, getServerAddress)(ARGS, jstring key, jobject data) { return not_supported(env, data); }
NATIVE(jint, setServerAddress)(ARGS, jobject map) { return NOT_SUPPORTED; }
NATIVE(jint, setNTLogEnable)(ARGS, jboolean enable) { return NOT_SUPPORTED; }

NATIVE(jint, epgGetPanelList)(ARGS, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetPageInfo)(ARGS, jstring code, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetContentDetail)(ARGS, jstring code, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetDetailSubContent)(ARGS, jstring uuid, jstring subType, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetCategoryTree)(ARGS, jstring code, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetCategoryContent)(ARGS, jstring code, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetCornerList)(ARGS, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetSystemResource)(ARGS, jstring space, jstring version, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetAlternateList)(ARGS, jstring code, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetAppListBySpeech)(ARGS, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetFilterKeywords)(ARGS, jstring code, jobject data) { return not_supported(env, data); }
NATIVE(jint, epgGetSearch)(ARGS, jstring keyword, jint pnum, jint psize, jobject data) { return not_supported(env, data); }

NATIVE(jint, logWait)(ARGS) { return NOT_SUPPORTED; }

NATIVE(jint, adGetAD)(ARGS, jobject map, jobject data) { return not_supported(env, data); }
NATIVE(jint, adReport)(ARGS, jstring reportXml) { return NOT_SUPPORTED; }
NATIVE(jint, adEnablePreloadHotAd)(ARGS, jstring enable) { return NOT_SUPPORTED; }
NATIVE(jint, adGetLocalAd)(ARGS, jstring adId, jobject data) { return not_supported(env, data); }

NATIVE(jstring, loginDeviceLogin)(ARGS, jint isLogin) { return not_supported_text(env, NULL); }
NATIVE(jint, upgradeGetInfo)(ARGS, jint type, jint upgradeType, jint versionCode, jobject data) { return not_supported(env, data); }

NATIVE(jint, payScanPay)(ARGS, jint payType, jobject map, jobject data) { return not_supported(env, data); }
NATIVE(jint, payPaPay)(ARGS, jobject map, jobject data) { return not_supported(env, data); }
NATIVE(jint, payPaPayActive)(ARGS, jobject map, jobject data) { return not_supported(env, data); }
NATIVE(jint, payQueryPaPayOrder)(ARGS, jstring status, jobject data) { return not_supported(env, data); }
NATIVE(jint, payUnifyRefund)(ARGS, jobject map, jobject data) { return not_supported(env, data); }
NATIVE(jint, payQueryOrder)(ARGS, jobject map, jobject data) { return not_supported(env, data); }
NATIVE(jint, payGetOrderFlow)(ARGS, jobject map, jobject data) { return not_supported(env, data); }

NATIVE(jint, checkQuery2)(ARGS, jstring contentUUID, jobject data) { return not_supported(env, data); }
NATIVE(jboolean, checkQueryLive)(ARGS, jstring type, jstring contentUUID, jobject data) {
    fill_not_supported(env, data);
    return JNI_FALSE;
}

NATIVE(jstring, ucACFGetAccessToken)(ARGS, jstring type, jstring pid, jobject data) { return not_supported_text(env, data); }
NATIVE(jstring, ucACFGetUserId)(ARGS, jstring type, jstring token, jobject data) { return not_supported_text(env, data); }
