/*
 * Static helpers and shared state for an in-app payment SDK: the public static fields hold the
 * context and app configuration, and most methods dereference `context` without checking it, so it
 * must be assigned before they are called. For payment, `buildPayParams` validates a
 * `PayParamsInfo` and merges it with `PayApi` common parameters. `signParams` or
 * `buildSignedUrlAndJson` then sort the keys and attach a `sign` value, made either from an MD5 of
 * the query string plus a key or by `RsaEncryptor`. Package, version, device id and model lookups
 * are cached in static fields after their first non-empty result. The remaining helpers load
 * images, open a market page, check foreground state and exit to the home screen.
 */
package com.ju.component.rights.gamesdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ju.api.base.ICallback;
import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.rights.gamesdk.entity.PayParamsInfo;
import com.ju.component.rights.gamesdk.entity.SdkSceneResponse;
import com.ju.component.rights.gamesdk.network.PayApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class GameSdkUtils {

    /**
     * Used directly by the package, version, foreground and exit helpers, so a null value makes
     * them throw; only `getDeviceId` checks it first.
     */
    public static Context context;

    public static String appKey;
    public static String channelId;
    public static String sdkVersion;
    public static String productCode;
    public static String packageNameOverride;
    public static String gameId;
    public static String payType = "1";

    /**
     * Public so callers can preset it; `getDeviceId` computes a value only while this is empty.
     */
    public static String deviceId; //hisenseid

    public static int successCode = 200;

    public static boolean isSdkReady = false;

    //当前支付信息
    public static PayParamsInfo payParams;

    public static SdkSceneResponse.CommonInfo commonInfo;

    /**
     * `versionCode` and `versionName` are filled together by whichever getter runs first, and are
     * not refreshed for the rest of the process.
     */
    private static String versionCode;
    private static String versionName;
    private static String packageName;
    private static String deviceModel;

    /**
     * Any exception from the lookup, including a missing package, makes this return false after
     * printing the stack trace.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 16384);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A non-empty override takes priority over the running app's own name, so the version getters
     * and `isAppForeground` then query the overriding package instead.
     */
    public static String getPackageName() {
        if (!TextUtils.isEmpty(packageNameOverride)) {
            return packageNameOverride;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * If the lookup fails the field stays empty, so this returns null and retries on the next
     * call; on success `versionName` is cached too, sparing `getVersionName` a second lookup.
     */
    public static String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 16384);
                if (packageInfo != null) {
                    versionCode = String.valueOf(packageInfo.versionCode);
                    versionName = packageInfo.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * Mirrors `getVersionCode`, filling both cached fields from a single package lookup.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 16384);
                if (packageInfo != null) {
                    versionCode = String.valueOf(packageInfo.versionCode);
                    versionName = packageInfo.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * The value is computed only when the field is empty and `context` is set; otherwise the
     * current value, possibly null, is returned, and an empty result is retried next time.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId) && context != null) {
            deviceId = com.hisense.hitv.hicloud.a.a.a(context);
        }
        return deviceId;
    }

    /**
     * For package "com.x" the data URI ends in "://details?id=com.x"; a null activity makes the
     * call do nothing.
     */
    public static void openMarketDetail(Activity activity, String packageName) {
        if (activity != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("himarket" + "://details" + "?id=" + packageName));
            activity.startActivity(intent);
        }
    }

    /**
     * Returns null when the file does not exist; otherwise the whole file is read into memory in
     * 1024-byte chunks before decoding, and the result is null if the bytes are not a decodable
     * image.
     */
    public static Bitmap loadBitmapFromFile(String imgPath) throws IOException {
        File imgFile = new File(imgPath);
        if (!imgFile.exists()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        InputStream in = new FileInputStream(imgFile);
        try {
            while ((len = in.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            // Closing in `finally` releases the file even when a read throws; the `IOException`
            // still propagates to the caller.
            in.close();
        }
        byte[] data = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap;
    }


    //以下为签名所用
    private static boolean isProductInfoMissing(PayParamsInfo info) {
        // Auto-renew orders need all four product fields; a null info counts as missing.
        if (info == null) {
            return true;
        }

        if (TextUtils.isEmpty(info.productNo)
                || TextUtils.isEmpty(info.productAvailDays)
                || TextUtils.isEmpty(info.planId)
                || TextUtils.isEmpty(info.body)
                ) {
            return true;
        }

        return false;
    }

    /**
     * Besides the order fields, this also requires the static `appKey`, so every order is rejected
     * until `appKey` is set.
     */
    private static boolean isPayInfoMissing(PayParamsInfo info) {
        if (info == null) {
            return true;
        }

        if (TextUtils.isEmpty(info.appName)
                || TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(info.tradeNum)
                || TextUtils.isEmpty(info.goodsName)
                || TextUtils.isEmpty(info.goodsPrice)
                ) {
            return true;
        }

        return false;
    }

    /**
     * Returns null at the first failed check. For example, `flowType` 3 with an empty `planId`
     * fails before the general check, and a 33-character `tradeNum` fails after it.
     */
    public static HashMap<String, String> buildPayParams(PayParamsInfo paramsInfo) {
        if (paramsInfo == null) {
            return null;
        }

        // 自动续费参数检查
        if (paramsInfo.flowType == 3 && isProductInfoMissing(paramsInfo)) {
            SdkLogger.logVerbose("paramsInfo is error", paramsInfo);
            return null;
        }

        if (isPayInfoMissing(paramsInfo)) {
            SdkLogger.logVerbose("paramsInfo is error", paramsInfo);
            return null;
        }

        if (!TextUtils.isEmpty(paramsInfo.tradeNum) && paramsInfo.tradeNum.length() > 32) {
            SdkLogger.logVerbose("getPayUrl tradeNum is error");
            return null;
        }

        // `goodsPrice` is known to be non-empty here because `isPayInfoMissing` ran first, so
        // `matches` cannot hit a null; "12.50" passes and "abc" fails.
        if (!paramsInfo.goodsPrice.matches("[0-9]{1,10}(.[0-9]{1,2})?$")) {
            SdkLogger.logVerbose("getPayUrl goodsPrice is error");
            return null;
        }

        // The common parameters go in first, so any same-named key put afterwards replaces the
        // common value.
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> commonParams = PayApi.getInstance().buildCommonParams();
        params.putAll(commonParams);

        params.put("totalFee", paramsInfo.goodsPrice);
        params.put("orderId", paramsInfo.tradeNum);
        params.put("packageName", GameSdkUtils.getPackageName());
        params.put("thirdAppName", paramsInfo.appName);
        params.put("thirdAppCallBack", paramsInfo.notifyUrl);
        params.put("productName", paramsInfo.goodsName);
        params.put("deviceMsg", commonParams.get("deviceExt"));
        params.put("productCode", productCode);
        params.put("srcPackageName", getPackageName());
        params.put("productType", productCode);
        // The product fields may be null for orders that are not auto-renew; `buildQueryString`
        // skips null or empty values when forming the string.
        params.put("productNo", paramsInfo.productNo);
        params.put("productAvailDays", paramsInfo.productAvailDays);
        params.put("planId", paramsInfo.planId);
        params.put("relationFlag", paramsInfo.relationFlag);
        // 产品包id没有。
        params.put("productId", "");
        // api版本，资源id没有
        params.put("apiVersion", "");
        params.put("sourceType", "-1");
        params.put("sourceId", "-1");
        if (!TextUtils.isEmpty(paramsInfo.subTradeNo)) {
            params.put("subTradeNo", paramsInfo.subTradeNo);
        }
        params.put("status", String.valueOf(paramsInfo.status));
        // Only `flowType` 3 marks the order as auto-pay ("1"); every other flow sends "0".
        params.put("isAutoPay", paramsInfo.flowType == 3 ? "1" : "0");
        // 购买内容 暂时都是-1
        params.put("buyContent", "-1");
        // A fresh UUID on every call means two builds for the same order differ, and so do their
        // signatures.
        params.put("sid", UUID.randomUUID().toString());
        // type 购买类型
        params.put("type", "3");
        return params;
    }

    /**
     * Keys are sorted in case-sensitive natural String order and joined as raw key=value pairs
     * without URL encoding, with null or empty values dropped; for {b="2", a="1", c=""} the result
     * is "a=1&b=2".
     */
    public static String buildQueryString(Map<String, String> paramsMap) {

        StringBuffer paramsStrBuffer = new StringBuffer();
        List<String> keyList = new ArrayList<>(paramsMap.keySet());
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = paramsMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                paramsStrBuffer.append((i == 0 ? "" : "&") + key + "=" + value);
            }
        }
        return paramsStrBuffer.toString();
    }

    /**
     * Mutates and returns the same map. If `md5key` is present it is removed before building the
     * string, so it is neither signed nor sent. For example, {a="1", md5key="k"} yields `sign` =
     * `md5Hex("a=1k")`. Otherwise `RsaEncryptor` signs the string, and a signing exception leaves
     * `sign` null.
     */
    public static HashMap<String, String> signParams(HashMap<String, String> paramsMap) {
        String md5key = paramsMap.get("md5key");
        String sign = null;
        if (!TextUtils.isEmpty(md5key)) {
            paramsMap.remove("md5key");
            sign = md5Hex(buildQueryString(paramsMap) + md5key);
            paramsMap.put("sign", sign);
        } else {
            try {
                sign = RsaEncryptor.rsaSignMd5(buildQueryString(paramsMap), RsaEncryptor.getPublicKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            paramsMap.put("sign", sign);
        }

        return paramsMap;
    }

    /**
     * Returns the keys "URL" and "Json"; a null map gives an empty URL and "{}". Keys are sorted,
     * empty values become "1", and the signed string uses raw values while the URL uses UTF-8
     * encoded ones. For {b="x y", a=""} the signed text is "a=1&b=x y" and the URL starts
     * "a=1&b=x+y".
     */
    public static HashMap<String, String> buildSignedUrlAndJson(Map<String, String> paramsMap) {
        HashMap<String, String> result = new HashMap<>();
        StringBuilder url = new StringBuilder();
        StringBuilder toSign = new StringBuilder();
        JSONObject json = new JSONObject();
        if (null != paramsMap) {
            List<String> keyList = new ArrayList<>(paramsMap.keySet());
            Collections.sort(keyList);
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                String value = paramsMap.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "1";
                }
                if (!TextUtils.isEmpty(value)) {
                    String urlEncodedValue = value;
                    try {
                        urlEncodedValue = URLEncoder.encode(value, "UTF-8");
                        json.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    toSign.append(toSign.length() <= 0 ? "" : "&");
                    toSign.append(key).append("=").append(value);
                    url.append((url.length() <= 0 ? "" : "&")).append(key).append("=").append(urlEncodedValue);
                }
            }
            // The signature is appended last, URL-encoded in the URL and raw in the JSON; if
            // signing throws, both outputs are returned without a `sign` entry.
            try {
                String s = RsaEncryptor.rsaSignMd5(toSign.toString(), RsaEncryptor.getPublicKey());
                json.put("sign", s);
                String urlEncodeSign = URLEncoder.encode(s, "UTF-8");
                if (null != urlEncodeSign) {
                    url.append("&").append("sign").append("=").append(urlEncodeSign);
                }
            } catch (UnsupportedEncodingException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        result.put("URL", url.toString());
        result.put("Json", json.toString());
        return result;
    }

    /**
     * `FLAG_ACTIVITY_NEW_TASK` is needed because `context` need not be an Activity. The home
     * intent is sent before `System.exit`, which ends the process, so no code after this call
     * runs.
     */
    public static void exitToHome() {
        Log.i("println", "currentVersion:" + Build.VERSION.SDK_INT + " android.os.Build.VERSION_CODES.ECLAIR_MR1:" + 7);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        System.exit(0);
    }

    /**
     * Only the process whose name equals `getPackageName()` is checked: it counts as foreground
     * when its importance is FOREGROUND or VISIBLE and the keyguard is not restricting input. With
     * no matching process the result stays false.
     */
    public static boolean isAppForeground() {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (activityManager != null && keyguardManager != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (TextUtils.equals(process.processName, getPackageName())) {
                    boolean background = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
                    result = !background && !locked;
                    break;
                }
            }

        }
        return result;
    }

    /**
     * The 16-byte digest of the UTF-8 bytes becomes 32 lowercase hex characters; bytes below 0x10
     * get a leading "0", so 0x0a becomes "0a". The checked exceptions are rethrown unchecked.
     */
    public static String md5Hex(String subject) {

        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5")
                    .digest(subject.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static boolean isAccountLoggedIn() {
        // `getLoginFlag` returns a `Boolean` that may be null, so it is checked before the
        // comparison unboxes it; null counts as logged out.
        return AccountInfoManager.getInstance().getLoginFlag() != null && AccountInfoManager.getInstance().getLoginFlag() == true;
    }

    /**
     * The first key is tried, then the second if that result is empty, and otherwise the third.
     * Whichever result is used is cached, and an empty final result is looked up again on the next
     * call.
     */
    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            String model = com.hisense.hitv.hicloud.a.a.a("ro.product.hisense.model");
            if (TextUtils.isEmpty(model)) {
                model = com.hisense.hitv.hicloud.a.a.a("ro.build.product.name");
            }
            if (!TextUtils.isEmpty(model)) {
                deviceModel = model;
            } else {
                deviceModel = com.hisense.hitv.hicloud.a.a.a("ro.product.series");
            }
        }
        return deviceModel;
    }

    /**
     * The download and decode run on the `ThreadPoolHelper` pool, so the callback fires on a pool
     * thread rather than the caller's thread. A null callback is allowed.
     */
    public static void loadImageAsync(final ICallback callback, final String imgUrl) {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    URL url = new URL(imgUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    inputStream = conn.getInputStream();
                    Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
                    // An undecodable response and any exception are both reported as failure code
                    // 1001 with the same message.
                    if (callback != null) {
                        if (mBitmap != null) {
                            callback.onSuccess(mBitmap);
                        } else {
                            callback.onFailure(1001, "load img is error");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(1001, "load img is error");
                    }
                } finally {
                    // The stream is closed in `finally` whether decoding succeeded or threw.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


}
