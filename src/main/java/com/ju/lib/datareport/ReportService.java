/*
 * Android started service that uploads crash records kept in ReportDatabase on a background
 * HandlerThread while holding a partial wake lock. Each start command carries a device id, a
 * version and an optional external strategy URL, and a valid one posts a MSG_WORK message. The
 * worker reads every stored crash row, groups the rows by app key and fetches a cached Strategy
 * per key. It posts each group with ReportPoster and deletes a group only after its post succeeds.
 * The service stops itself once a pass ends with no further work queued, and onDestroy quits the
 * thread and releases the lock.
 */
package com.ju.lib.datareport;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import com.ju.lib.utils.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportService extends Service {
    private static final String TAG = "ReportService";

    private static final int MSG_WORK = 1;

    private static final String WAKELOCK_TAG = "com.ju.crash.wakelock";

    static final String KEY_DEVICE_ID = "device_id";
    static final String KEY_VERSION = "version";
    static final String KEY_EXTERNAL_STRTEGY_URL = "external_strategy_url";

    private HandlerThread mThread;
    private Handler mWorkHandler;

    /**
     * Strategy cache keyed only by app key and touched only from the worker thread. A null result
     * is stored too, but it reads back as null, so it is fetched again next time.
     */
    private Map<String, Strategy> mStrategys = new HashMap<String, Strategy>();

    private PowerManager.WakeLock mWakeLock;

    /**
     * Snapshot of one start command's extras, passed as the MSG_WORK message object.
     */
    private static final class Data {
        final String mDeviceId;
        final String mVersion;
        String mStrategyUrlExternal = null;

        public Data(String deviceId, String version) {
            this.mDeviceId = deviceId;
            this.mVersion = version;
        }

        public Data(String deviceId, String version, String strategyUrlExternal) {
            this.mDeviceId = deviceId;
            this.mVersion = version;
            this.mStrategyUrlExternal = strategyUrlExternal;
        }

        public String getmStrategyUrlExternal() {
            return mStrategyUrlExternal;
        }

        public void setmStrategyUrlExternal(String mStrategyUrlExternal) {
            this.mStrategyUrlExternal = mStrategyUrlExternal;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger2.info(TAG, "ReportService onCreate");

        // Worker thread at background priority; every upload and database call runs on its looper
        // through mWorkCallback.
        mThread = new HandlerThread("REPORT", Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();

        mWorkHandler = new Handler(mThread.getLooper(), mWorkCallback);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG);
        // Not reference counted, so the single release in onDestroy drops it. The lock is held for
        // the whole life of the service.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "ReportService onDestroy");
        mThread.quit();
        mWakeLock.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	String deviceId = null;
        String version = null;
        String strategyUrlExternal = null;
        if(intent != null) {
        	deviceId = intent.getStringExtra(KEY_DEVICE_ID);
            version = intent.getStringExtra(KEY_VERSION);
            strategyUrlExternal = intent.getStringExtra(KEY_EXTERNAL_STRTEGY_URL);
        }
    	
        Logger2.info(TAG, "deviceId = " + deviceId + ", version = " + version + ", externalStrategyUrl = " + strategyUrlExternal);
        // An empty or missing device id, including the case of a null intent, stops the service
        // instead of queuing work.
        if (TextUtils.isEmpty(deviceId)) {
            stopSelf();
        } else {
            mWorkHandler.obtainMessage(MSG_WORK, new Data(deviceId, version, strategyUrlExternal)).sendToTarget();
        }

        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // the process is killed, so stored crash rows get another pass.
        return START_REDELIVER_INTENT;
    }

    private Handler.Callback mWorkCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WORK: {
                    // Drops any MSG_WORK messages queued behind this one. Each pass reads every
                    // crash row anyway, so a single pass covers them, and any MSG_WORK present at
                    // the end must have arrived during this pass.
                    mWorkHandler.removeMessages(MSG_WORK);

                    Data data = (Data) msg.obj;
                    String deviceId = data.mDeviceId;
                    String version = data.mVersion;
                    String strategyUrlExternal = data.mStrategyUrlExternal;
                    Logger2.info(TAG, "handleMessage strategyUrlExternal = " + strategyUrlExternal);
                    List<ReportBean> beans = ReportDatabase.getInstance(getApplicationContext()).query(Reporter.TYPE_CRASH);
                    Logger2.info(TAG, "crash list = " + beans);
                    Map<String, List<ReportBean>> map = transfer(beans);

                    for (Map.Entry<String, List<ReportBean>> entry : map.entrySet()) {
                        String appKey = entry.getKey();
                        Logger2.info(TAG, "key = " + appKey);
                        Strategy strategy = getStrategy(deviceId, appKey, version, strategyUrlExternal);
                        // When an app key has no strategy or no exception URL, break leaves the
                        // loop. This group and any groups after it in map order are then not
                        // posted this pass, and their rows stay stored.
                        if (strategy == null || strategy.getExceptionStrategy() == null ||
                                TextUtils.isEmpty(strategy.getExceptionStrategy().getUrl())) {
                            Logger2.info(TAG, "strategy = " + strategy);
                            break;
                        }

                        ReportPoster poster = new ReportPoster(strategy);
                        try {
                            List<ReportBean> temps = entry.getValue();
                            poster.post(strategy.getExceptionStrategy().getUrl(), temps);
                            // Rows are deleted only after post returns; on any exception they stay
                            // in the database for a later start.
                            ReportDatabase.getInstance(getApplicationContext()).delete(temps);
                        } catch (Exception e) {
                            Logger2.info(TAG, e, "post log error! ");
                        }
                    }

                    // Stops only when no new start command queued work during the pass; otherwise
                    // the pending message runs another pass.
                    if (!mWorkHandler.hasMessages(MSG_WORK)) {
                        Logger2.info(TAG, "stop service! ");
                        ReportService.this.stopSelf();
                    } else {
                        Logger2.info(TAG, "crash message loop! ");
                    }

                    return true;
                }
            }
            return true;
        }

        // Returns the cached strategy for the app key or builds one through StrategyHelper. The
        // cache ignores deviceId, version and externalUrl, so later values for an already cached
        // key have no effect while the service lives.
        private Strategy getStrategy(String deviceId, String appKey, String version, String externalUrl) {
            Strategy strategy = mStrategys.get(appKey);
            if (strategy == null) {
                strategy = new StrategyHelper(getApplicationContext(), appKey, deviceId, version).setExternalStrategyUrl(externalUrl).getStrategy();
                mStrategys.put(  appKey, strategy);
            }
            return strategy;
        }

        // Groups rows by getAppKey and keeps their query order inside each list. For example, rows
        // for keys A, B, A give {A: [1st, 3rd], B: [2nd]}. Null or empty input yields an immutable
        // empty map.
        private Map<String, List<ReportBean>> transfer(List<ReportBean> list) {
            if (list == null || list.isEmpty()) {
                return Collections.emptyMap();
            }

            Map<String, List<ReportBean>> map = new HashMap<String, List<ReportBean>>();
            for (ReportBean bean: list) {
                List<ReportBean> beans = map.get(bean.getAppKey());
                if (beans == null) {
                    beans = new ArrayList<ReportBean>();
                    map.put(bean.getAppKey(), beans);
                }
                beans.add(bean);
            }
            return map;
        }
    };
}
