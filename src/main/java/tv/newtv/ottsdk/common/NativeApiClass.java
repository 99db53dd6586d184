/*
 * Stateless adapter that implements NativeApiInterface by forwarding each call, with its arguments
 * in the same order, to the matching static native method in NativeApi and returning that result
 * unchanged. Wrapping the static calls in an object makes the API reachable through an interface
 * type, which is what a java.lang.reflect.Proxy, such as one driven by NativeApiRelinkInterceptor,
 * needs in order to stand in front of it. No argument is checked or converted here, so null
 * handling and the meaning of status codes rest entirely with the native side.
 */
package tv.newtv.ottsdk.common;

import java.util.Map;

public class NativeApiClass implements NativeApiInterface {

    /**
     * This is the form for callers without an auth code, and it passes null as authCode to the
     * five-argument native init.
     */
    @Override
    public int init(String appid, String secret, String appkey, String deviceID) {
        return NativeApi.init(appid, secret, appkey, deviceID, null);
    }

    @Override
    public int init(String appid, String secret, String appkey, String deviceID, String authCode) {
        return NativeApi.init(appid, secret, appkey, deviceID, authCode);
    }

    @Override
    public int setDebugLevel(int level) {
        return NativeApi.setDebugLevel(level);
    }

    @Override
    public int setData(String key, String value) {
        return NativeApi.setData(key, value);
    }

    /**
     * The int status is returned as is, and arg is handed to native code in the same call.
     */
    @Override
    public int getData(String key, TransferData arg) {
        return NativeApi.getData(key, arg);
    }

    @Override
    public int getServerAddress(String key, TransferData arg) {
        return NativeApi.getServerAddress(key, arg);
    }

    @Override
    public int setServerAddress(Map<String, String> params) {
        return NativeApi.setServerAddress(params);
    }

    @Override
    public int setNTLogEnable(boolean enable) {
        return NativeApi.setNTLogEnable(enable);
    }

    @Override
    public int epgGetPanelList(TransferData arg) {
        return NativeApi.epgGetPanelList(arg);
    }

    @Override
    public int epgGetPageInfo(String code, TransferData arg) {
        return NativeApi.epgGetPageInfo(code, arg);
    }

    @Override
    public int epgGetContentDetail(String code, TransferData arg) {
        return NativeApi.epgGetContentDetail(code, arg);
    }

    @Override
    public int epgGetDetailSubContent(String contentUUID, String subType, TransferData arg) {
        return NativeApi.epgGetDetailSubContent(contentUUID, subType, arg);
    }

    @Override
    public int epgGetCategoryTree(String code, TransferData arg) {
        return NativeApi.epgGetCategoryTree(code, arg);
    }

    @Override
    public int epgGetCategoryContent(String code, TransferData arg) {
        return NativeApi.epgGetCategoryContent(code, arg);
    }

    @Override
    public int epgGetCornerList(TransferData arg) {
        return NativeApi.epgGetCornerList(arg);
    }

    @Override
    public int epgGetSystemResource(String space, String version, TransferData arg) {
        return NativeApi.epgGetSystemResource(space, version,arg);
    }

    @Override
    public int epgGetAlternateList(String code, TransferData arg) {
        return NativeApi.epgGetAlternateList(code, arg);
    }

    @Override
    public int epgGetAppListBySpeech(TransferData arg) {
        return NativeApi.epgGetAppListBySpeech(arg);
    }

    @Override
    public int epgGetFilterKeywords(String code, TransferData arg) {
        return NativeApi.epgGetFilterKeywords(code, arg);
    }

    @Override
    public int epgGetSearch(String keyword, int pnum, int psize, TransferData arg) {
        return NativeApi.epgGetSearch(keyword, pnum, psize, arg);
    }

    @Override
    public int logUpload(int level, String content) {
        return NativeApi.logUpload(level, content);
    }

    @Override
    public int logWait() {
        return NativeApi.logWait();
    }

    /**
     * The map is forwarded as the same object, so changes to it by the caller after this call
     * returns do not affect the call already made.
     */
    @Override
    public int adGetAD(Map<String, String> map, TransferData arg) {
        return NativeApi.adGetAD(map, arg);
    }

    @Override
    public int adReport(String reportXml) {
        return NativeApi.adReport(reportXml);
    }

    /**
     * The value named adId here becomes the native method's only argument, which NativeApi
     * declares as enablePreloadHotAd.
     */
    @Override
    public int adEnablePreloadHotAd(String adId) {
        return NativeApi.adEnablePreloadHotAd(adId);
    }

    @Override
    public int adGetLocalAd(String adId, TransferData arg) {
        return NativeApi.adGetLocalAd(adId,arg);
    }

    /**
     * withUserInfo is forwarded as the native isLogin flag, and the login result comes back as a
     * String.
     */
    @Override
    public String loginDeviceLogin(int withUserInfo) {
        return NativeApi.loginDeviceLogin(withUserInfo);
    }

    /**
     * All four ints pass through unchanged, and no range check on versionCode or the type codes
     * happens here.
     */
    @Override
    public int upgradeGetInfo(int type, int upgradeType, int versionCode, TransferData arg) {
        return NativeApi.upgradeGetInfo(type, upgradeType, versionCode, arg);
    }

    @Override
    public int payScanPay(int payType, Map<String, String> map, TransferData arg) {
        return NativeApi.payScanPay(payType, map, arg);
    }

    @Override
    public int payPaPay(Map<String, String> map, TransferData arg) {
        return NativeApi.payPaPay(map, arg);
    }

    @Override
    public int payPaPayActive(Map<String, String> map, TransferData arg) {
        return NativeApi.payPaPayActive(map, arg);
    }

    /**
     * orderID is forwarded into the native parameter declared as status.
     */
    @Override
    public int payQueryPaPayOrder(String orderID, TransferData arg) {
        return NativeApi.payQueryPaPayOrder(orderID, arg);
    }

    @Override
    public int payUnifyRefund(Map<String, String> map, TransferData arg) {
        return NativeApi.payUnifyRefund(map, arg);
    }

    @Override
    public int payQueryOrder(Map<String, String> map, TransferData arg) {
        return NativeApi.payQueryOrder(map, arg);
    }

    @Override
    public int payGetOrderFlow(Map<String, String> map, TransferData arg) {
        return NativeApi.payGetOrderFlow(map, arg);
    }

    /**
     * Order is kept, so value goes to the native parameter declared contentUUID and contentUUID
     * goes to the one declared PID.
     */
    @Override
    public boolean checkQuery(String type, String value, String contentUUID) {
        return NativeApi.checkQuery(type, value, contentUUID);
    }

    @Override
    public int checkQuery2(String contentUUID, TransferData arg) {
        return NativeApi.checkQuery2(contentUUID, arg);
    }

    @Override
    public boolean checkQueryLive(String type, String contentUUID, TransferData arg) {
        return NativeApi.checkQueryLive(type, contentUUID, arg);
    }

    /**
     * mac goes to the native parameter declared PID, and the token is the String return while arg
     * is handed through alongside.
     */
    @Override
    public String ucACFGetAccessToken(String type, String mac, TransferData arg) {
        return NativeApi.ucACFGetAccessToken(type, mac, arg);
    }

    /**
     * PID fills the native parameter declared token.
     */
    @Override
    public String ucACFGetUserId(String type, String PID, TransferData arg) {
        return NativeApi.ucACFGetUserId(type, PID, arg);
    }
}
