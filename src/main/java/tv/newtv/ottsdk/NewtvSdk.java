/*
 * Acts as the process-wide entry point: getInstance lazily builds one instance that owns the
 * NativeApiClass and one object per feature module, and the getters hand those module objects out.
 * initRelink wraps NativeApiClass in a dynamic proxy whose calls pass through a
 * NativeApiRelinkInterceptor, and stores that proxy in the static nativeApiInterface. init,
 * setData, getData, getServerAddress, setServerAddress and setDebugLevel all call through that
 * proxy, so initRelink has to run before any of them. The integer constants name the login, pay,
 * upgrade, MAC and log-level codes.
 */
package tv.newtv.ottsdk;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.Map;

import tv.newtv.ottsdk.common.DeviceInfo;
import tv.newtv.ottsdk.common.NTLog;
import tv.newtv.ottsdk.common.NativeApiClass;
import tv.newtv.ottsdk.common.NativeApiInterface;
import tv.newtv.ottsdk.common.NativeApiRelinkInterceptor;
import tv.newtv.ottsdk.common.TransferData;
import tv.newtv.ottsdk.common.utils;
import tv.newtv.ottsdk.module.AD;
import tv.newtv.ottsdk.module.CheckQuery;
import tv.newtv.ottsdk.module.CmsEpg;
import tv.newtv.ottsdk.module.OttLogin;
import tv.newtv.ottsdk.module.Pay;
import tv.newtv.ottsdk.module.Upgrade;
import tv.newtv.ottsdk.module.UserCenter;
import tv.newtv.ottsdk.module.UserLog;

public class NewtvSdk {

    public static final String TAG = "newtvsdk";
    private static final String SDK_VERSION = BuildConfig.VERSION_NAME;
    /**
     * The single shared instance is created under the class lock in getInstance and is never
     * reset.
     */
    private static NewtvSdk mInstance;

    public static final int LOGIN_TYPE_COMMON = 0;
    public static final int LOGIN_TYPE_KONKA = 1;

    public static final int LOGIN_TYPE_ROBOT = 2;

    public static final int LOGIN_TYPE_KONKA_MIGU = 3;

    public static final int LOGIN_TYPE_SONY = 4;


    public static final int PAY_TYPE_WECHAT = 0;
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_JOINT = 2;

    public static final int APP_UPGRADE     = 0;
    public static final int ROM_UPGRADE     = 1;

    public static final int MAC_TYPE_UNKNOWN = 0;
    public static final int MAC_TYPE_WLAN = 1;
    public static final int MAC_TYPE_ETH = 2;
    public static final int MAC_TYPE_BLUETOOTH = 3;



    public static final int LOG_LEVEL_DEBUG = 3;
    public static final int LOG_LEVEL_INFO = 4;
    public static final int LOG_LEVEL_WARN = 5;
    public static final int LOG_LEVEL_ERROR = 6;
    public static final int LOG_LEVEL_SILENT = 8;

    private Context mContext;

    private NativeApiClass nativeApiClass;

    private CmsEpg mCmsEpg;
    private UserLog mUserLog;
    private OttLogin mLogin;
    private AD mAd;
    private Upgrade mUpgrade;
    private Pay mPay;
    private CheckQuery mCheckQuery;
    private UserCenter mUserCenter;

    /**
     * It is static so every caller shares the proxy, and it stays null until initRelink assigns
     * it.
     */
    public static NativeApiInterface nativeApiInterface;

    static {
        // Loads the native newtvsdk library once, when this class is first initialized.
        System.loadLibrary("newtvsdk");
    }

    /**
     * Private, so instances come only from getInstance. Every module object is built eagerly here,
     * so each getter returns the same object for the life of the instance.
     */
    private NewtvSdk() {
        NTLog.d(TAG, "Newtvsdk version " + SDK_VERSION);
        nativeApiClass = new NativeApiClass();
        mCmsEpg = new CmsEpg();
        mUserLog = new UserLog();
        mLogin = new OttLogin();
        mAd = new AD();
        mUpgrade = new Upgrade();
        mPay = new Pay();
        mCheckQuery = new CheckQuery();
        mUserCenter = new UserCenter();
    }

    private NativeApiRelinkInterceptor interceptor;

    /**
     * Locks on the class so two threads racing on first use cannot both build an instance.
     */
    public static NewtvSdk getInstance() {
        synchronized (NewtvSdk.class) {
            if (mInstance == null) {
                mInstance = new NewtvSdk();
            }
            return mInstance;
        }
    }

    public void initRelink(Context context) {
        mContext = context;
        interceptor = new NativeApiRelinkInterceptor(nativeApiClass, context);
        // The proxy implements every interface NativeApiClass implements, and each call goes to
        // the interceptor, which holds the real object and the context. Calling this again
        // replaces both the interceptor and the static proxy.
        nativeApiInterface = (NativeApiInterface) Proxy.newProxyInstance(nativeApiClass.getClass().getClassLoader(),
                nativeApiClass.getClass().getInterfaces(), interceptor);
        NTLog.d(TAG,"initRelink success");
    }

    /**
     * sdk 初始化
     */
    public synchronized int init(Context context, String loginType, String robotMac, String image_url, String jar_path) {
        // Passes an empty string as the secret key.
        return init(context, loginType, robotMac, image_url, jar_path, "");
    }

    /**
     * sdk 初始化
     */
    public synchronized int init(Context context, String loginType, String robotMac, String image_url, String jar_path, String secretkey) {
        mContext = context;
        // A null context returns -1 before any native call. Otherwise the app files directory gets
        // an ini subfolder and is handed to the native side under APP_FILE_PATH before init runs.
        if (context != null) {
            String appFilePath = context.getFilesDir().getAbsolutePath();
            utils.createDir(appFilePath + "/ini");
            mLogin.init(mContext);
            setData("APP_FILE_PATH", appFilePath);
            DeviceInfo.setMac();
            // The native init's result code is returned unchanged.
            return nativeApiInterface.init(loginType, robotMac, image_url, jar_path, secretkey);
        } else {
            NTLog.e(TAG, "context is null");
            return -1;
        }
    }

    public void setDebugLevel(int level) {
        nativeApiInterface.setDebugLevel(level);
    }

    public void setNTLogListener(NTLog.NTLogListener listener) {
        NTLog.setNTLogListener(listener);
    }

    public void setData(String key, String value) {
        nativeApiInterface.setData(key, value);
    }

    public StringBuffer getData(String key) {
        StringBuffer result = null;
        TransferData data = new TransferData();
        // Returns null when the native call's code is not 0 or it leaves no result in the
        // TransferData; otherwise it returns a new buffer holding that result.
        if (nativeApiInterface.getData(key, data) == 0) {
            if (data.getResult() != null) {
                result = new StringBuffer();
                result.append(data.getResult());
            }
        }
        return result;
    }

    public StringBuffer getServerAddress(String key) {
        StringBuffer result = null;
        TransferData data = new TransferData();
        // Follows the same pattern as getData, keyed by server name.
        if (nativeApiInterface.getServerAddress(key, data) == 0) {
            if (data.getResult() != null) {
                result = new StringBuffer();
                result.append(data.getResult());
            }
        }
        return result;
    }

    public void setServerAddress(Map<String, String> map) {
        // A null or empty map is ignored without reaching the native side.
        if (map != null && map.size() > 0) {
            nativeApiInterface.setServerAddress(map);
        }
    }

    public CmsEpg getEpgObj() {
        return mCmsEpg;
    }

    public UserLog getLogObj() {
        return mUserLog;
    }

    public OttLogin getLoginObj() {
        return mLogin;
    }

    public AD getAdObj() {
        return mAd;
    }

    public Upgrade getUpgradeObj() {
        return mUpgrade;
    }

    public Pay getPayObj() {
        return mPay;
    }

    public CheckQuery getCheckQueryObj() {
        return mCheckQuery;
    }

    public UserCenter getUCObj() {
        return mUserCenter;
    }
}
