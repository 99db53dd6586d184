/*
 * A process-wide singleton that hands out one Reporter per key. All reporters share one background
 * HandlerThread and one cached thread pool, both created lazily on the first getReporter call. The
 * business parameters and external strategy URL set here are pushed onto a reporter every time it
 * is fetched. Trace listener calls are forwarded to ReportExecutor's static registry.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.ju.lib.utils.log.Logger2;
import com.ju.lib.utils.thread.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ReportManager {
    private static final String TAG = ReportManager.class.getSimpleName();

    private static volatile ReportManager INSTANCE;


    private Context mContext;
    private HandlerThread mThread;
    private Executor mExecutor;
    private Map<String, Reporter> mReporters;
    private String mDeviceId;
    private Map<String, String> mBusinessExtParams;//业务参数 接入 库
    private String mVersion;
    private String mStrategyUrlExternal = null;

    /**
     * The deviceId check and the arguments matter only on the first call; later calls return the
     * existing instance even if they pass a different deviceId or version.
     */
    public static final ReportManager getInstance(Context context,
                                                  String deviceId, String version) {
        if(INSTANCE == null) {
            synchronized(ReportManager.class) {
                if(INSTANCE == null) {
                    if(TextUtils.isEmpty(deviceId)) {
                        throw new IllegalArgumentException("deviceId is empty! ");
                    }
                    INSTANCE = new ReportManager(context, deviceId, version);
                }
            }
        }
        return INSTANCE;
    }


    private ReportManager(Context context,
                          String deviceId, String version) {
        mContext = context.getApplicationContext();
        mDeviceId = deviceId;
        mVersion = version;
    }

    //业务自定义参数
    public void setBusinessExtParams(Map<String,String> businessExtParams) {
        synchronized(this) {
            mBusinessExtParams = businessExtParams;
        }
    }

    /**
     * 策略（ReportManager 全局策略）的外部管理地址。手动填
     */
    public ReportManager setExternalStrategyUrl(String url) {
        synchronized(this) {
            this.mStrategyUrlExternal = url;
        }
        // Returns the singleton so calls can be chained.
        return INSTANCE;
    }

    public Reporter getReporter(String key) {
        // Any stored TYPE_CRASH row starts the report service before a reporter is
        // returned, even when the key is invalid.
        long count = ReportDatabase.getInstance(mContext).getCount(Reporter.TYPE_CRASH);
        Logger2.infoIfDebug(TAG,"crash count: ",count,"  mStrategyUrlExternal:",mStrategyUrlExternal);
        if(count > 0) {
            Reporter.startReportService(mContext, mDeviceId,mVersion,mStrategyUrlExternal);
        }
        if(TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key is empty! ");
        }
        synchronized(this) {
            // The thread and pool are created only when the first reporter is requested.
            if(mReporters == null) {
                mThread = new HandlerThread("REPORT", Process.THREAD_PRIORITY_BACKGROUND);
                mThread.start();
                mExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("baseLib-ReportManager"));
                mReporters = new HashMap<>();
            }
            Reporter reporter = mReporters.get(key);
            if(reporter == null) {
                reporter = new Reporter(mContext, mThread.getLooper(),
                        mExecutor, mDeviceId, key, mVersion);
                Logger2.info(TAG,"Reporter: " + key);
                mReporters.put(key, reporter);
            }
            // Reapplied on every call, null included, so cached reporters also get the latest
            // value passed to setBusinessExtParams.
            reporter.setBusinessExtParams(mBusinessExtParams);
            // A null URL is not pushed, so it does not clear a URL a reporter already holds.
            if(mStrategyUrlExternal!=null){
                reporter.setExternalStrategyUrl(mStrategyUrlExternal);
            }
            return reporter;
        }
    }

    /**
     * 测试用的,汇总所有被上报的数据
     */
    public static void addReportTrace(ReportTrace listener) {
        ReportExecutor.addReportTrace(listener);
    }

    public static void removeReportTrace(ReportTrace listener) {
        ReportExecutor.removeReportTrace(listener);
    }
}
