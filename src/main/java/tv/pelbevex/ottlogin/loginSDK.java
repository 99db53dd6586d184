/*
 * Keeps an older login API working on top of NewtvSdk. sdkInit forwards to NewtvSdk.init, and
 * deviceLogin stores the JSON text returned by the login object in mLoginInfo. getLoginStatus,
 * loginStatusToMsg, getDeviceID and the EXT_GET_LOGIN_MAC key of getValueByKey read fields from
 * that stored object, so they give empty results until a deviceLogin response has parsed. Methods
 * that fill a StringBuffer clear it first and return 0 in all cases.
 */
package tv.pelbevex.ottlogin;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;

@Deprecated
public class loginSDK {
    private static loginSDK mInstance;
    /**
     * These alias NewtvSdk's login type codes, plus TYPE_SERIAL with value 5, which is defined
     * only here.
     */
    public static final int TYPE_COMMON = NewtvSdk.LOGIN_TYPE_COMMON;
    public static final int TYPE_KONKA = NewtvSdk.LOGIN_TYPE_KONKA;
    public static final int TYPE_ROBOT = NewtvSdk.LOGIN_TYPE_ROBOT;
    public static final int TYPE_KONKA_MIGU = NewtvSdk.LOGIN_TYPE_KONKA_MIGU;
    public static final int TYPE_SONY = NewtvSdk.LOGIN_TYPE_SONY;
    public static final int TYPE_SERIAL = 5;

    /**
     * String login-type values grouped with their key name, LOGIN_TYPE.
     */
    public class LoginType {
        public static final String KEY = "LOGIN_TYPE";

        public static final String DEVICE_HARD = "0";
        public static final String DEVICE_SOFT = "1";
        public static final String APP = "2";
        public static final String CHANNEL = "3";
    }

    public static final String SET_MAC_TYPE = "PRIORITY_MAC_TYPE";

    public static final String  SET_BOOT_SERVER = "EXT_SET_BOOT_SERVER_ADDRESS";
    /**
     * Set by deviceLogin only when the response parses as JSON, so a null or unparsable response
     * leaves the previous value in place.
     */
    private JSONObject mLoginInfo;
    private int mType;
    private loginSDK() {
    }

    @Deprecated
    public synchronized static loginSDK getInstance() {
        if (mInstance == null) {
            mInstance = new loginSDK();
        }
        return mInstance;
    }

    @Deprecated
    public synchronized boolean sdkInit(int type, String login,String platform, String configDirPath, Context element) {
        boolean ret = false;
        // platform fills NewtvSdk.init's loginType slot, login its robotMac slot and configDirPath
        // its image_url slot, with an empty jar path. Only a 0 result counts as success.
        int i = NewtvSdk.getInstance().init(element,platform,login,configDirPath,"");
        if (i == 0) {
            ret = true;
        }
        return ret;
    }

    @Deprecated
    public boolean sdkExit() {
        return true;
    }

    @Deprecated
    public int setLoginType(String loginType) {
        return 0;
    }

    @Deprecated
    public String deviceLogin() {
        String ret = "";
        // Passes 0 to the login object's deviceLogin. The returned text must be a JSON object with
        // a status field, otherwise an empty string comes back.
        String result = NewtvSdk.getInstance().getLoginObj().deviceLogin(0);
        if (result != null) {
            try {
                mLoginInfo = new JSONObject(result);
                return mLoginInfo.getString("status");
            } catch (Exception e) {
                e.printStackTrace();
                return ret;
            }
        } else {
            return ret;
        }

    }

    @Deprecated
    public String getLoginStatus() {
        String ret = "";
        if (mLoginInfo != null) {
            try {
                return mLoginInfo.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
                return ret;
            }
        } else {
            return ret;
        }
    }

    @Deprecated
    public String loginStatusToMsg(String status) {
        String ret = "";
        // Reads message from the stored deviceLogin response, whatever status is passed.
        if (mLoginInfo != null) {
            try {
                return mLoginInfo.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
                return ret;
            }
        } else {
            return ret;
        }
    }

    @Deprecated
    public int getServerAddress(String serverName,StringBuffer serverAddress) {
        if (serverAddress == null) {
            serverAddress = new StringBuffer();
        }
        serverAddress.delete(0, serverAddress.length());
        // A null result from NewtvSdk.getServerAddress is appended by StringBuffer as the text
        // "null".
        serverAddress.append(NewtvSdk.getInstance().getServerAddress(serverName));
        return 0;
    }

    @Deprecated
    public int getDeviceID(StringBuffer deviceID) {
        if (deviceID == null) {
            deviceID = new StringBuffer();
        }
        deviceID.delete(0, deviceID.length());
        // Without a stored response the buffer stays empty, and a missing deviceid field also
        // leaves it empty because getString throws before the append.
        if (mLoginInfo != null) {
            try {
                deviceID.append(mLoginInfo.getString("deviceid"));
            } catch (JSONException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    @Deprecated
    public int getValueByKey(String key,StringBuffer value) {
        if (value == null) {
            value = new StringBuffer();
        }
        value.delete(0, value.length());
        // Three keys are recognised, and any other key leaves the buffer empty. EXT_GET_LOGIN_MAC
        // reads loginmac from the stored response, while the two version keys return fixed
        // strings.
        if (TextUtils.equals("EXT_GET_LOGIN_MAC",key)) {
            if (mLoginInfo != null) {
                try {
                    value.append(mLoginInfo.getString("loginmac"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        } else if (TextUtils.equals("EXT_VERSION_TYPE",key)) {
            value.append("NewTVSDK");
        } else if (TextUtils.equals("EXT_VERSION_CODE",key)) {
            value.append("v1.9.5");
        }
        return 0;
    }

    @Deprecated
    public int logUpload() {
        return 0;
    }

    @Deprecated
    public int getVersion(StringBuffer buffer) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        buffer.delete(0,buffer.length());
        buffer.append("v1.9.5");
        return 0;
    }

    @Deprecated
    public void setLogOpen(boolean logOpen) {
        // true maps to NewtvSdk.LOG_LEVEL_DEBUG (3) and false to LOG_LEVEL_ERROR (6).
        if (logOpen) {
            NewtvSdk.getInstance().setDebugLevel(NewtvSdk.LOG_LEVEL_DEBUG);
        } else {
            NewtvSdk.getInstance().setDebugLevel(NewtvSdk.LOG_LEVEL_ERROR);
        }
    }

    @Deprecated
    public int getAppKey(StringBuffer appKey) {
        return 0;
    }

    @Deprecated
    public int getSTBext(StringBuffer stbExt) {
        return 0;
    }

    @Deprecated
    public int getTemplateID(StringBuffer templateID) {
        return 0;
    }

    @Deprecated
    public int getToken(StringBuffer token) {
        return 0;
    }

    @Deprecated
    public int getUserID(StringBuffer userID) {
        return 0;
    }

    @Deprecated
    public int bootGuide() {
        return 0;
    }

}
