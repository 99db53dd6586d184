/*
 * Wraps the native ad calls so callers pass a parameter map or URL and get back the native result
 * text in a StringBuffer. Each fetch hands a fresh TransferData to NewtvSdk.nativeApiInterface,
 * treats a return of 0 as success, and gives null for a non-zero code or a missing result. getAD
 * and getAD2to1 first drop null and empty values from the caller's map, so the map they receive is
 * changed. getAD2to1 also rewrites the returned JSON so each ad item's material fields sit in a
 * nested "materials" array.
 */
package tv.newtv.ottsdk.module;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.NTLog;
import tv.newtv.ottsdk.common.TransferData;
import tv.newtv.ottsdk.common.utils;

/**
 * 广告委托
 */

public class AD {
    private String TAG = "newtvsdk";

    /**
     * Keys that getAD2to1 moves out of each ad item into its materials object; a key the item
     * lacks still appears there with value "" because optString returns an empty string for
     * missing keys.
     */
    String[] MaterialInfo = new String[]{"file_path","event_content","event_type","file_inject","file_md5","file_name","name","file_source","id","type","file_size","play_time"};

    public StringBuffer getAD(Map<String, String> _params){

        StringBuffer sb = utils.mapToHttpQuery(_params);
        NTLog.i(TAG, "ad request param: " + sb.toString());

        if(_params == null){
            return null;
        }

        TransferData data = new TransferData();

        // Removing through values() deletes the whole entry from the caller's map: first keys
        // whose value is null, then keys whose value is "", so neither reaches the native call.
        _params.values().removeAll(Collections.singleton(null));
        _params.values().removeAll(Collections.singleton(""));
        if(_params == null){
            return null;
        }
        // The native call reads the filtered map itself; the query string built above is only
        // logged.
        int ret = NewtvSdk.nativeApiInterface.adGetAD(_params, data);
        if(ret == 0){
            if(data.getResult() == null) {
                return null;
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(data.getResult());
            return stringBuffer;
        }

        return null;
    }

    /**
     * Sends the parameters as one query string and returns the native status code unchanged.
     */
    public int report(Map<String, String> _params){
        StringBuffer sb = utils.mapToHttpQuery(_params);
        return NewtvSdk.nativeApiInterface.adReport(sb.toString());
    }

    public int enablePreloadHotAd(String url){
        return NewtvSdk.nativeApiInterface.adEnablePreloadHotAd(url);
    }

    /**
     * 返回字符串表达的本地广告数据
     */
    public StringBuffer getLocalAd(String url){
        if(url == null) {
            NTLog.i(TAG, "getLocalAd param: url is null");
            return null;
        }
        StringBuffer stringBuffer = null;
        TransferData data = new TransferData();
        int ret = NewtvSdk.nativeApiInterface.adGetLocalAd(url, data);
        // Here a non-zero code leaves stringBuffer null, so null stands both for failure and for
        // an empty result.
        if(ret == 0){
            if(data.getResult() == null) {
                return null;
            }
            stringBuffer = new StringBuffer();
            stringBuffer.append(data.getResult());
        }
        return stringBuffer;
    }

    public StringBuffer getAD2to1(Map<String, String> _params){

        StringBuffer sb = utils.mapToHttpQuery(_params);
        Log.d(TAG, "ad 2to1 request param: " + sb.toString());

        if(_params == null){
            return null;
        }

        TransferData data = new TransferData();

        _params.values().removeAll(Collections.singleton(null));
        _params.values().removeAll(Collections.singleton(""));
        // apiversion is added after filtering, so it is always sent and overwrites any value the
        // caller gave.
        _params.put("apiversion", "2.0");

        String[] adIds = null;
        // The "at" value holds comma-separated keys that are later looked up under "adspaces";
        // without it nothing is requested.
        if(_params.containsKey("at")){
            String adsids = _params.get("at");
            adIds = adsids.split(",");
        }else{
            return null;
        }

        int ret = NewtvSdk.nativeApiInterface.adGetAD(_params, data);
        if(ret == 0){
            if(data.getResult() == null) {
                return null;
            }
            StringBuffer stringBuffer = new StringBuffer();
            try {
                JSONObject allObject = new JSONObject(data.getResult());
                String status = allObject.optString("status");
                NTLog.d("newtvsdk", "status=" + status);

                // Only a top-level "status" of exactly "1" counts as success; a missing status
                // reads as "" and gives null.
                if(!status.equals("1")){
                    Log.e("newtvsdk", "status is not ok, return null");
                    return null;
                }

                JSONObject adspaceoObject = allObject.optJSONObject("adspaces");
                if(adspaceoObject == null){
                    NTLog.e("newtvsdk", "adspaceoObject is null");
                    return null;
                }

                for(int i=0;i<adIds.length;i++){
                    JSONArray adspaceArray = adspaceoObject.optJSONArray(adIds[i]);
                    if(adspaceArray != null){
                        NTLog.d("newtvsdk", adIds[i] + " is not null");

                        for(int j=0;j<adspaceArray.length();j++){
                            JSONObject jsonObject = adspaceArray.optJSONObject(j);

                            // Example: an item {"id":"7","file_path":"a.mp4","x":1} becomes
                            // {"x":1,"materials":[{"id":"7","file_path":"a.mp4",...}]}, with the
                            // other ten material keys set to "".
                            Map<String, String> matMap = new HashMap<>();

                            // 将素材字段移入 materials 数组
                            for(String name : MaterialInfo){
                               matMap.put(name, jsonObject.optString(name));
                               jsonObject.remove(name);
                            }
                            JSONObject mat_mm = new JSONObject(matMap);
                            JSONArray mat_aa = new JSONArray();
                            mat_aa.put(mat_mm);
                            jsonObject.put("materials", mat_aa);
                        }
                    }
                }
                // The whole response is written back, with arrays for keys not listed in "at" left
                // untouched.
                stringBuffer.append(allObject.toString());
            } catch (JSONException e) {
                // A JSON failure is only printed, and the buffer returned is then empty rather
                // than null.
                e.printStackTrace();
            }
            return stringBuffer;
        }

        return null;
    }
}
