/*
 * Keeps older ad entry points working by turning their positional string arguments into key/value
 * maps and forwarding them to the object NewtvSdk's getAdObj returns. report and getAD both build
 * a HashMap of fixed keys, add optional fields only when non-empty, then merge extra pairs parsed
 * from a "k1=v1&k2=v2" string. The init methods, setUserAgent and updateHotAd do no work, and
 * setValueByKey goes to NewtvSdk.setData.
 */
package tv.pelbevex.adsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.NTLog;

/**
 * sdk广告管理类
 *
 */
@SuppressWarnings("unused")
@Deprecated
public class AdSDK {
    private static AdSDK mInstance;

    private AdSDK() {
    }

    @Deprecated
    public synchronized static AdSDK getInstance() {
        if (mInstance == null) {
            mInstance = new AdSDK();
        }
        return mInstance;
    }

    /**
     * 配合NewTvSdk、认证sdk使用，不必再初始化
     * @param cntvLoginServer
     * @param cntvPlatform
     * @param secretKey
     * @param sdkLoginType
     * @param configIniDir
     * @param context
     * @return
     */
    @Deprecated
    public synchronized boolean init(String cntvLoginServer,String cntvPlatform,String secretKey,String sdkLoginType,
                                     String configIniDir,Context context) {
        NTLog.w(NewtvSdk.TAG, "配合NewTVSDK、认证sdk使用，不必再初始化");
        // Only logs a warning and returns true, since setup is done through NewtvSdk.
        return true;
    }

    /**
     * 初始化广告模块
     * @param cntvPlatform
     * @param secretKey
     * @param sdkLoginType
     * @param fongaPlatform
     * @param context
     * @return
     */
    @Deprecated
    public synchronized boolean init(String cntvPlatform, String secretKey, String sdkLoginType,String fongaPlatform
            , Context context) {
        // Fills cntvLoginServer with an empty string and passes fongaPlatform in the configIniDir
        // position, so the result is the same true.
        return init("",cntvPlatform,secretKey,sdkLoginType,fongaPlatform,context);
    }

    /**
     * 静态广告位配置获取接口
     * @param adType 广告位类型
     * @param adCfg 返回配置字符串
     * @return 始终返回-1
     */
    @Deprecated
    public int getLocalAd(String adType,StringBuffer adCfg) {
        if (adCfg == null) {
            adCfg = new StringBuffer();
        }
        // The caller's buffer is emptied first, so the lookup text replaces any old content rather
        // than following it.
        adCfg.delete(0, adCfg.length());
        adCfg.append(NewtvSdk.getInstance().getAdObj().getLocalAd(adType));
        return -1;
    }

    /**
     * ad日志上报接口
     * @param pageID 页id
     * @param mvideoID 点播视频ID
     * @param type 页类型
     * @param channelID 直播频道ID
     * @param recallID 回看视频ID
     * @param vod_id vodId
     * @param ch_id 附加参数，格式为“k1=v1&k2=v2”
     * @return 上传是否成功
     */
    @Deprecated
    public boolean report(String pageID, String mvideoID, String type,
                                 String channelID, String recallID,String vod_id, String ch_id) {
        Map<String,String> kvs = new HashMap<>();
        // aid, mid and mtid are always put, even when null. The three optional ids go in only when
        // non-empty.
        kvs.put("aid",mvideoID);
        kvs.put("mid",pageID);
        kvs.put("mtid",type);
        if (!TextUtils.isEmpty(channelID)) {
            kvs.put("programset",channelID);
        }
        if (!TextUtils.isEmpty(recallID)) {
            kvs.put("program",recallID);
        }
        if (!TextUtils.isEmpty(vod_id)) {
            kvs.put("st",vod_id);
        }

        // Each &-separated piece must split on = into exactly two parts. For example,
        // "a=1&b&c=2=3" adds only a=1. A pair with the same key as a fixed field overwrites it,
        // because HashMap.put replaces values.
        if (!TextUtils.isEmpty(ch_id)) {
            String[] kv = ch_id.split("&");
            for (String kvItem : kv) {
                if (!TextUtils.isEmpty(kvItem)) {
                    String[] kvs2 = kvItem.split("=");
                    if (kvs2 != null && kvs2.length == 2) {
                        kvs.put(kvs2[0],kvs2[1]);
                    }
                }
            }
        }
        // Success means the report call returned 0.
        if (NewtvSdk.getInstance().getAdObj().report(kvs) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * ad获取数据接口 （附加参数可通过data以“k1=v1&k2=v2”形式传入）
     * @param ad_type
     * @param adData
     * @return 0 成功，-2 类型为空
     */
    @Deprecated
    public int getAD(String ad_type,String ad_id,String channelId,String actor,String page,String data,StringBuffer adData) {
        int ret = 0;
        if (adData == null) {
            adData = new StringBuffer();
        }
        adData.delete(0, adData.length());
        Map<String,String> kvs = new HashMap<>();
        // An empty or null ad_type stops here, after adData has already been cleared, so the
        // buffer is left empty.
        if (TextUtils.isEmpty(ad_type)) {
            NTLog.e(NewtvSdk.TAG, "广告位类型为空");
            ret = -2;
            return ret;
        } else {
            kvs.put("at",ad_type);
        }
        if (!TextUtils.isEmpty(ad_id)) {
            kvs.put("column",ad_id);
        }
        if (!TextUtils.isEmpty(actor)) {
            kvs.put("pos",actor);
        }
        if (!TextUtils.isEmpty(channelId)) {
            kvs.put("programset",channelId);
        }
        if (!TextUtils.isEmpty(page)) {
            kvs.put("vtt",page);
        }
        // Extra pairs are parsed as in report and added last, so they can override at, column,
        // pos, programset or vtt.
        if (!TextUtils.isEmpty(data)) {
            String[] kv = data.split("&");
            for (String kvItem : kv) {
                if (!TextUtils.isEmpty(kvItem)) {
                    String[] kvs2 = kvItem.split("=");
                    if (kvs2 != null && kvs2.length == 2) {
                        kvs.put(kvs2[0],kvs2[1]);
                    }
                }
            }
        }
        // ret is still 0 here, so any lookup text counts as success.
        adData.append(NewtvSdk.getInstance().getAdObj().getAD(kvs));
        return ret;
    }

    /**
     * 键值设置
     * @param key
     * @param value
     * @return
     */
    @Deprecated
    public int setValueByKey(String key,String value) {
        // Returns 0 whatever the native side does with the value.
        NewtvSdk.getInstance().setData(key,value);
        return 0;
    }

    @Deprecated
    public void setUserAgent(Context context){
    }

    /**
     * 更新热点图接口
     * @return 始终返回0
     */
    @Deprecated
    public int updateHotAd() {
        return 0;
    }
}
