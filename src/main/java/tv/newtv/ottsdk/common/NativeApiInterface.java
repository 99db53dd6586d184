/*
 * Contract for the SDK's native calls, mirroring NativeApi method for method except for an extra
 * four-argument init that omits the auth code. Method prefixes group the calls into configuration,
 * EPG content, logging, ads, login, upgrade, payment, check queries and ucACF token and user-id
 * lookups. Because it is an interface, NativeApiClass can implement it and a
 * java.lang.reflect.Proxy with an InvocationHandler such as NativeApiRelinkInterceptor can sit in
 * front of that implementation.
 */
package tv.newtv.ottsdk.common;

import java.util.Map;

public interface NativeApiInterface {
    /**
     * Implementations may forward null for the absent auth code, as NativeApiClass does.
     */
    int init(String appid, String secret, String appkey, String deviceID);

    int init(String appid, String secret, String appkey, String deviceID, String authCode);

    int setDebugLevel(int level);

    int setData(String key, String value);

    int getData(String key, TransferData arg);

    int getServerAddress(String key, TransferData arg);

    /**
     * NTLog.setNTLogListener calls this with true through NewtvSdk.nativeApiInterface.
     */
    int setNTLogEnable(boolean enable);

    int epgGetPanelList(TransferData arg);

    int epgGetPageInfo(String code, TransferData arg);

    int epgGetContentDetail(String code, TransferData arg);

    int epgGetDetailSubContent(String contentUUID, String subType, TransferData arg);

    int epgGetCategoryTree(String code, TransferData arg);

    int epgGetCategoryContent(String code, TransferData arg);

    int epgGetCornerList(TransferData arg);

    int epgGetSystemResource(String space, String version, TransferData arg);

    int epgGetAlternateList(String code, TransferData arg);

    int epgGetAppListBySpeech(TransferData arg);

    int epgGetFilterKeywords(String code, TransferData arg);

    int epgGetSearch(String keyword, int pnum, int psize, TransferData arg);

    int logUpload(int level, String content);

    int logWait();

    int adGetAD(Map<String, String> map, TransferData arg);

    int adReport(String reportXml);

    int adEnablePreloadHotAd(String adId);

    /**
     * The parameter is named xml here and adId in NativeApiClass, and both names carry the same
     * single string to NativeApi.adGetLocalAd.
     */
    int adGetLocalAd(String xml, TransferData arg);

    String loginDeviceLogin(int withUserInfo);

    int upgradeGetInfo(int type, int upgradeType, int versionCode, TransferData arg);

    int payScanPay(int payType, Map<String, String> map, TransferData arg);

    int payPaPay(Map<String, String> map, TransferData arg);

    int payPaPayActive(Map<String, String> map, TransferData arg);

    int payQueryPaPayOrder(String orderId, TransferData arg);

    int payUnifyRefund(Map<String, String> map, TransferData arg);

    int payQueryOrder(Map<String, String> map, TransferData arg);

    int payGetOrderFlow(Map<String, String> map, TransferData arg);

    /**
     * Returns only a boolean, while checkQuery2 and checkQueryLive also take a TransferData.
     */
    boolean checkQuery(String type, String value, String contentUUID);

    int checkQuery2(String contentUUID, TransferData arg);

    boolean checkQueryLive(String type, String contentUUID, TransferData arg);

    String ucACFGetAccessToken(String type, String mac, TransferData arg);

    String ucACFGetUserId(String type, String PID, TransferData arg);

    int setServerAddress(Map<String, String> params);
}
