/*
 * Obtains a device license string by one of several device-specific methods chosen by an integer
 * type, caches it in the instance, passes it to the native layer and then runs the native device
 * login, returning that login's string result. init must be called first, because the AIDL helper,
 * the robot ID lookup and the TCL content resolver query all use the stored Context. Some branches
 * read system properties by running getprop through startRunTime, and others read Build fields.
 * When a license cannot be obtained, a fixed JSON status string is returned and the native login
 * is not called.
 */
package tv.newtv.ottsdk.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.tcl.auth.deviceinfo.SqlCommon;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import konka.AidlHelper;

import robot.RobotID;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.MD5;
import tv.newtv.ottsdk.common.NTLog;

/*
* 新平台登陆类
* */
public class OttLogin {
    /**
     * Login types share one int space with the HWID_TYPE values below. LOGIN_TYPE_HARD equals
     * HWID_TYPE_KONKA and LOGIN_TYPE_APP equals HWID_TYPE_KONKA_MIGU, so each of those pairs takes
     * the same branch in deviceLogin.
     */
    public static final int LOGIN_TYPE_DEFAULT = 0;
    public static final int LOGIN_TYPE_HARD = 1;
    public static final int LOGIN_TYPE_APP = 3;

    public static final int HWID_TYPE_COMMON = 0;//common
    public static final int HWID_TYPE_KONKA = 1;//康佳
    public static final int HWID_TYPE_ROBOT= 2;//ROBOT
    public static final int HWID_TYPE_KONKA_MIGU= 3;//康佳咪咕盒子
    public static final int HWID_TYPE_SONY= 4;//sony
    public static final int HWID_TYPE_SERIAL= 5;//序列号直接生成license
    public static final int HWID_TYPE_LENOVO= 6;//联想序列号
    public static final int HWID_TYPE_TCL= 7;//TCL

    /**
     * These are shell commands passed to startRunTime, and only the first line of each command's
     * output is used.
     */
    private static final String SONY_MODELNAME = "getprop ro.svp.modelname";
    private static final String SONY_SERIALNO = "getprop ro.serialno";
    private static final String LENOVO_SERIALNO = "getprop ro.odm.lenovo.gsn";
    /**
     * Number of trailing characters kept from the hash-plus-serial string in the pre-Android-9
     * Sony branch, before the suffix is added.
     */
    private static final int SONY_SN_LENGTH = 12;
    /**
     * Returned in place of the native login result whenever a license cannot be obtained.
     */
    private static final String  GET_LICENSE_ERROR = "{\"status\":\"-1\"}";
    private static final String  SONY_SN_SUFFIX = "-999";

    public static final String LOG_TAG = "newtvsdk";
    private Context mContext;
    /**
     * Cached license. Most branches reuse a non-empty value instead of fetching again, whichever
     * type stored it. The default type and unknown types reset it to null, and the serial and
     * Lenovo branches read their source again on every call.
     */
    private String mLicense = null;

    public void init(Context context){
        this.mContext = context;
    }

    /**
     * Runs the login with accreditMode 0. The argument selects the license source, as in the
     * private overload.
     */
    public String deviceLogin(int useHardLogin){
        return deviceLogin(useHardLogin,0);
    }
    /**
     * Fetches or reuses a license for platformType, stores it in the native layer as
     * DEVICE_LICENSE when it is non-empty, and returns the native login result for accreditMode.
     */
    private String deviceLogin(int platformType,int accreditMode){
        if(platformType == LOGIN_TYPE_DEFAULT){
            // No license: the native login runs without DEVICE_LICENSE being set by this call.
            mLicense = null;
        }else if (platformType == LOGIN_TYPE_HARD){
            if(mLicense == null ||mLicense.equals("")){
                // The helper is destroyed right after its single license query, and a new one is
                // created on each fetch.
                AidlHelper aidlHelper = new AidlHelper(mContext);
                mLicense = aidlHelper.getCNTV4License();
                aidlHelper.destroy();

                if(mLicense == null || mLicense.equals("")){
                    NTLog.e(LOG_TAG, "loginSDK sdkInit getCNTV4License failed");
                    return GET_LICENSE_ERROR;
                }
            }
        }else if (platformType == HWID_TYPE_ROBOT){
            if(mLicense == null ||mLicense.equals("")){
                mLicense = RobotID.getRobotId(mContext);
                 if(mLicense == null || mLicense.equals("")){
                    NTLog.e(LOG_TAG, "loginSDK sdkInit getRobotId failed");
                    return GET_LICENSE_ERROR;
                }
            }
        }else if(platformType == LOGIN_TYPE_APP){
            if(mLicense == null ||mLicense.equals("")){
                AidlHelper aidlHelper = new AidlHelper(mContext);
                mLicense = aidlHelper.getCNTV5License();
                aidlHelper.destroy();

                if(mLicense == null || mLicense.equals("")){
                    NTLog.e(LOG_TAG, "loginSDK sdkInit getCNTV5License failed");
                    return GET_LICENSE_ERROR;
                }
            }
        }else if (platformType == HWID_TYPE_SONY){
            if(mLicense == null ||mLicense.equals("")){
                try
                {
                    String modelNameUsed;//(字母全部大写，去掉空格)
                    String serialNoUsed;
                    String serialNo;
                    // On Android 9 and later, the license is Build.MODEL followed by the first 15
                    // characters of the serial, with spaces removed and upper-cased. For example,
                    // model "Kd 55" and serial "abc 123456789012345" give "abc 12345678901", then
                    // "ABC12345678901", and finally "KD55ABC12345678901".
                    if (Build.VERSION.SDK_INT >= 28)//android P
                    {
                        modelNameUsed = Build.MODEL;//9系统
                        if ((null == modelNameUsed) || (0 == modelNameUsed.length()))
                        {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get modelname failed");
                            return GET_LICENSE_ERROR;
                        }

                        // Build.getSerial needs the phone-state permission and throws
                        // SecurityException without it. That exception, and a serial shorter than
                        // 15 characters in the substring below, land in the catch and return the
                        // error string.
                        serialNo = Build.getSerial();
                        if ((null == serialNo) || (0 == serialNo.length()))
                        {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get serialno failed");
                            return GET_LICENSE_ERROR;
                        }
                        serialNoUsed = serialNo.substring(0, 15);
                        serialNoUsed = serialNoUsed.replaceAll(" ", "");
                        serialNoUsed = serialNoUsed.toUpperCase();

                        mLicense = modelNameUsed + serialNoUsed;
                        mLicense = mLicense.replaceAll(" ", "");
                        mLicense = mLicense.toUpperCase();
                    }
                    else
                    {
                        // Before Android 9 the model name comes from a system property through
                        // getprop. A null result means the command printed nothing.
                        modelNameUsed = startRunTime(SONY_MODELNAME);
                        if ((null == modelNameUsed) || (0 == modelNameUsed.length()))
                        {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get modelname failed");
                            return GET_LICENSE_ERROR;
                        }

                        if (Build.VERSION.SDK_INT >= 26)
                        {
                            serialNo = Build.getSerial();//8.0系统
                        }
                        else
                        {
                            serialNo = startRunTime(SONY_SERIALNO);//7，6系统
                        }
                        if ((null == serialNo) || (0 == serialNo.length()))
                        {
                            NTLog.e(LOG_TAG, "loginSDK sdkInit sony get serialno failed");
                            return GET_LICENSE_ERROR;
                        }

                        modelNameUsed = modelNameUsed.toUpperCase();
                        // Keeps the last 7 serial characters. A serial shorter than 7 characters
                        // throws here and is caught below.
                        serialNoUsed = serialNo.substring((serialNo.length() - 7), serialNo.length());

                        NTLog.d(LOG_TAG, "modelnameUsed: "+modelNameUsed +", serialnoUsed: "+serialNoUsed);

                        // The license is the last 12 characters of hash(model) plus the 7 serial
                        // characters. That is the hash's final 5 characters followed by the 7
                        // serial characters, then "-999", giving 16 characters in all when the
                        // hash has at least 5 characters.
                        String sn = MD5.encrypt(modelNameUsed);
                        sn += serialNoUsed;
                        NTLog.d(LOG_TAG, "sn: "+sn);
                        mLicense = sn.substring((sn.length() - SONY_SN_LENGTH), sn.length());
                        mLicense += SONY_SN_SUFFIX;//加后缀
                    }
                }
                catch (Exception e)
                {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit sony get sn failed");
                    e.printStackTrace();
                    // Cleared so that the next call fetches again.
                    mLicense = null;
                    return GET_LICENSE_ERROR;
                }
            }

        }else if (platformType == HWID_TYPE_SERIAL){
            // No caching and no empty check here: the serial is read and upper-cased on every
            // call.
            if (Build.VERSION.SDK_INT >= 28){  mLicense = Build.getSerial().toUpperCase(); }
            else {
                mLicense = Build.SERIAL.toUpperCase();
            }
        }
        else if (platformType == HWID_TYPE_LENOVO){
            try {
                // Lenovo reads its serial property on every call and does not reuse mLicense.
                String serialNo = startRunTime(LENOVO_SERIALNO);
                if (TextUtils.isEmpty(serialNo)) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit lenovo get serialno failed");
                    return GET_LICENSE_ERROR;
                }
                mLicense = serialNo.toUpperCase();
            }
            catch (Exception e) {
                NTLog.e(LOG_TAG, "loginSDK sdkInit lenovo get serialno failed");
                e.printStackTrace();
                mLicense = null;
                return GET_LICENSE_ERROR;
            }
        }
        else if (platformType == HWID_TYPE_TCL){
            if(mLicense == null ||mLicense.equals("")) {
                SqlCommon sqlCommon = new SqlCommon();
                String tclDnum = sqlCommon.getDum(mContext.getContentResolver());
                mLicense = tclDnum;
                // The value "000" from the TCL lookup counts as a failure, alongside null and
                // empty.
                if (mLicense == null || mLicense.equals("") || mLicense.equals("000")) {
                    NTLog.e(LOG_TAG, "loginSDK sdkInit get tcl dnum failed");
                    return GET_LICENSE_ERROR;
                }
            }
        }else{
            //否则license无效
            mLicense = null;
        }

        // Only a non-empty license is pushed, so the default and unknown types skip this step and
        // go straight to the native login.
        if(mLicense != null && mLicense.length() > 0) {
            NewtvSdk.nativeApiInterface.setData("DEVICE_LICENSE", mLicense);
        }

        return NewtvSdk.nativeApiInterface.loginDeviceLogin(accreditMode);
    }

    /**
     * Runs cmd as a process and returns the first line of its output, or null if there is none. It
     * waits for the process to end before closing the streams. Exec and read errors propagate to
     * the caller's catch.
     */
    private String startRunTime(String cmd) throws Exception
    {
        NTLog.d(LOG_TAG, "startRunTime cmd: "+cmd);
        Process process = Runtime.getRuntime().exec(cmd);
        InputStream inputStream = process.getInputStream();
        String result = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String str = in.readLine();
        if (null != str)
        {
            result = str;
            NTLog.d(LOG_TAG, "startRunTime result: "+result);
        }
        process.waitFor();
        inputStream.close();
        in.close();
        process.destroy();
        return result;
    }

    private boolean isSystemApp() {
        if (mContext == null) {
            NTLog.e(LOG_TAG, "mContext is null");
            return true;
        } else {
            boolean isSystemApp = false;
            try {
                PackageManager pm = mContext.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                if (pi != null && pi.applicationInfo != null) {
                    // An app counts as a system app when it is preinstalled or is an update to a
                    // preinstalled app. A null context or an unknown package name is also reported
                    // as true.
                    isSystemApp = (pi.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                }
            } catch (PackageManager.NameNotFoundException e) {
                NTLog.e(LOG_TAG, "Catch NameNotFoundException : " + mContext.getPackageName());
                e.printStackTrace();
                return true;
            }
            if (isSystemApp) {
                NTLog.i(LOG_TAG, "System App");
            } else {
                NTLog.i(LOG_TAG, "Normal App");
            }
            return isSystemApp;
        }
    }
}
