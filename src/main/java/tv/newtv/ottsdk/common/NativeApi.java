/*
 * Static JNI entry points into the native SDK library, and each call runs synchronously on the
 * caller's thread. Most methods return an int status and also hand a TransferData object to native
 * code with their arguments. loginDeviceLogin, the check queries and the ucACF calls return a
 * String or boolean instead. ucACFGetAccessToken, ucACFGetUserId and checkQueryLive still take a
 * TransferData as well. Calling any of these before the native library is loaded raises
 * UnsatisfiedLinkError.
 */
package tv.newtv.ottsdk.common;

import java.util.Map;

public class NativeApi {

    /**
     * authCode may be null, because NativeApiClass's four-argument init passes null here.
     */
    public native static int init(String appid, String secret, String appkey, String deviceID, String authCode);

    public native static int setDebugLevel(int level);

    public native static int setData(String key, String value);

    public native static int getData(String key, TransferData arg);

    public native static int getServerAddress(String key, TransferData arg);

    public native static int epgGetPanelList(TransferData arg);

    public native static int epgGetPageInfo(String code, TransferData arg);

    public native static int epgGetContentDetail(String code, TransferData arg);

    public native static int epgGetDetailSubContent(String contentUUID, String subType, TransferData arg);

    public native static int epgGetCategoryTree(String code, TransferData arg);

    public native static int epgGetCategoryContent(String code, TransferData arg);

    public native static int epgGetCornerList(TransferData arg);

    public native static int epgGetSystemResource(String space, String version, TransferData arg);

    public native static int epgGetAlternateList(String code, TransferData arg);

    public native static int epgGetAppListBySpeech(TransferData arg);

    public native static int epgGetFilterKeywords(String code, TransferData arg);

    /**
     * pnum and psize are passed as given, and no range check happens on the Java side.
     */
    public native static int epgGetSearch(String keyword, int pnum, int psize, TransferData arg);

    public native static int logUpload(int level, String content);

    public native static int logWait();

    /**
     * The whole Map object is passed to native code, and no key or value filtering is done in Java
     * first, which is the same for the pay methods that take a map.
     */
    public native static int adGetAD(Map<String, String> map, TransferData arg);

    public native static int adReport(String reportXml);

    public native static int adEnablePreloadHotAd(String enablePreloadHotAd);

    public native static int adGetLocalAd(String adId, TransferData arg);

    /**
     * The result comes back as the returned String rather than as an int status, and the int flag
     * is forwarded unchanged.
     */
    public native static String loginDeviceLogin(int isLogin);

    public native static int upgradeGetInfo(int type, int upgradeType, int versionCode, TransferData arg);



    public native static int payScanPay(int payType, Map<String, String> map, TransferData arg);

    public native static int payPaPay(Map<String, String> map, TransferData arg);

    public native static int payPaPayActive(Map<String, String> map, TransferData arg);

    public native static int payQueryPaPayOrder(String status, TransferData arg);

    public native static int payUnifyRefund(Map<String, String> map, TransferData arg);

    public native static int payQueryOrder(Map<String, String> map, TransferData arg);

    public native static int payGetOrderFlow(Map<String, String> map, TransferData arg);

    /**
     * Only a boolean comes back, with no TransferData, unlike checkQuery2 and checkQueryLive.
     */
    public native static boolean checkQuery(String type, String contentUUID, String PID);

    public native static int checkQuery2(String contentUUID, TransferData arg);

    public native static boolean checkQueryLive(String type, String contentUUID, TransferData data);

    public native static String ucACFGetAccessToken(String type, String PID, TransferData arg);

    public native static String ucACFGetUserId(String type, String token, TransferData arg);

    public native static int setServerAddress(Map<String, String> map);

    /**
     * NTLog.setNTLogListener requests true through the NativeApiInterface method of the same name.
     */
    public native static int setNTLogEnable(boolean enable);
}
