/*
 * Runs content and live-stream authorization checks through the native interface and can repeat
 * the live check on a timer. queryLive returns the native boolean and can copy the response text
 * into a caller's buffer. startMonitorLive runs that call on one background thread held in
 * service, every authFrequencySec seconds. A response can change that interval, which restarts the
 * schedule. stopMonitorLive ends polling, and starting again stops any earlier schedule first.
 */
package tv.newtv.ottsdk.module;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tv.newtv.ottsdk.NewtvSdk;
import tv.newtv.ottsdk.common.NTLog;
import tv.newtv.ottsdk.common.TransferData;
import tv.newtv.ottsdk.common.utils;

/**
 * 鉴权查询接口
 */

public class CheckQuery {
    private static final String TAG = "newtvsdk";
    /**
     * Executor of the current monitoring schedule, or null when none is running.
     */
    ScheduledExecutorService service;
    /**
     * Polling period in seconds; it persists across restarts in this instance, so a later
     * startMonitorLive uses the last interval a response set.
     */
    int authFrequencySec = 60;

    public boolean query(String appId,String appExt,String contentUUID){
        NTLog.i(TAG, "CheckQuery: appId = " + appId + " && id=" + appExt + " && type=" + contentUUID);
        return NewtvSdk.nativeApiInterface.checkQuery(appId, appExt, contentUUID);
    }

    public StringBuffer query(Map<String, String> _params){
        TransferData data = new TransferData();
        StringBuffer sb = utils.mapToHttpQuery(_params);
        NTLog.i(TAG, "CheckQuery: " + sb.toString());

        int ret = NewtvSdk.nativeApiInterface.checkQuery2(sb.toString(), data);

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

    public boolean queryLive(String channelId,String liveStreamId){
        return queryLive(channelId,liveStreamId,null);
    }

    public boolean queryLive(String channelId, String liveStreamId, StringBuffer second) {
        NTLog.i(TAG, "CheckQuery: channelId = " + channelId + "&liveStreamId=" + liveStreamId);
        TransferData data = new TransferData();
        boolean result = NewtvSdk.nativeApiInterface.checkQueryLive(channelId, liveStreamId, data);
        // Response text is appended, not replaced, so the caller should pass an empty buffer.
        if(second!=null && data.getResult()!=null){
            second.append(data.getResult());
        }
        NTLog.i(TAG,"queryLive result:  "+result + "  "+second);
        return result;
    }

    public void startMonitorLive(String channelId, String liveStreamId, OnLiveStreamCheckListener onLiveStreamCheckListener) {
        Runnable monitorLive = new Runnable() {
            @Override
            public void run() {
                NTLog.i(TAG, "MonitorLive...");
                StringBuffer sb = new StringBuffer();
                boolean result = queryLive(channelId, liveStreamId, sb);
                try {
                    // An empty or non-JSON response throws here and is only printed; the catch
                    // comes before the listener check, so onError still fires.
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    if(jsonObject.has("authFrequency")){
                        int temp;
                        // Values of 1 or less fall back to 10 seconds: authFrequency 0 gives 10,
                        // 30 gives 30.
                        if(jsonObject.getInt("authFrequency") > 1) {
                            temp = jsonObject.getInt("authFrequency");
                        } else {
                            temp = 10;
                        }
                        // 鉴权频率变化时按新间隔重新调度
                        if(temp != authFrequencySec) {
                            authFrequencySec = temp;
                            Log.d(TAG, "authFrequency refresh: " + authFrequencySec);
                            startMonitorLive(channelId, liveStreamId, onLiveStreamCheckListener);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!result && onLiveStreamCheckListener != null) {
                    onLiveStreamCheckListener.onError(sb.toString());
                }
            }
        };

        // Stopping first keeps an earlier schedule from polling alongside the new one.
        stopMonitorLive();
        NTLog.i(TAG, "StartMonitorLive");
        service = Executors.newSingleThreadScheduledExecutor();

        if (service != null) {
            // Initial delay 0 runs the first check immediately.
            service.scheduleAtFixedRate(monitorLive, 0, authFrequencySec, TimeUnit.SECONDS);
        }
    }

    public void stopMonitorLive() {
        if (service != null) {
            NTLog.i(TAG, "StopMonitorLive");
            // shutdown stops further periodic runs but lets a run in progress finish.
            service.shutdown();
            service = null;
        }
    }
}
