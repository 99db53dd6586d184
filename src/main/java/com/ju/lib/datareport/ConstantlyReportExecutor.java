/*
 * Sends report events right away instead of batching them. report() picks the URL from the
 * per-type strategy, queues a ReportInfo, and starts a worker thread if none is alive. The worker
 * drains the shared ConcurrentLinkedQueue, posting each item through ReportPoster and putting
 * failed items back until the retry limit. The poster exists only after onFinished delivers a
 * non-null Strategy, and isConstantlyReport lets callers decide whether an event should take this
 * path at all.
 */
package com.ju.lib.datareport;

import com.ju.lib.utils.log.Logger2;
import com.ju.lib.utils.thread.PriorityThread;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ConstantlyReportExecutor implements Reporter.StrategyListener {
    final private String TAG = "ConstantlyReportExecutor";
    /**
     * An item is re-queued while retryTimes <= 2, so it is posted at most three times: the first
     * try, then failure 1 and failure 2 each re-queue it, and failure 3 (retryTimes 3) drops it.
     */
    private static final int MAX_RETRY_TIMES = 2;
    /**
     * Shared between the threads calling report() and the worker thread, which is why a concurrent
     * queue is used.
     */
    private ConcurrentLinkedQueue<ReportInfo> reportQueue = new ConcurrentLinkedQueue<ReportInfo>();
    private Strategy strategy;
    /**
     * Becomes true on the first non-null strategy and is never set back to false.
     */
    private boolean isReady = false;

    private ReportPoster mPoster;

    public ConstantlyReportExecutor() {
        createReportThread();
    }

    public void report(ReportBeanData reportData) {
        // An event type without a matching strategy yields null, and the event is ignored.
        Strategy.TypeStrategy type = getStrategy(reportData.getType(), strategy);
        if (type == null)
            return;

        String url = type.getUrl();
        // An event whose strategy has a missing or empty URL is not queued, but the worker check
        // below still runs.
        if (reportData != null && url != null && !url.isEmpty()) {
            Logger2.info(TAG, "ReportInfo = index:" + index + ", " + reportData.getEventCode());
            reportQueue.add(new ReportInfo(url, reportData, index));
            // Counts queued items so log lines can tell them apart.
            index++;
        }

        // A live worker will pick up the new item from the queue, so no second thread is started.
        if (reportThread != null && reportThread.isAlive()) {
            Logger2.info(TAG, "reportThread is alive so return!");
            return;
        } else {
            Logger2.info(TAG, "reportThread is not alive create new thread !");
            startReport();
        }
    }

    /**
     * A null strategy is ignored, keeping the previous strategy and poster.
     */
    private void setStrategy(Strategy strategy) {
        if (strategy != null) {
            this.strategy = strategy;
            isReady = true;
            mPoster = new ReportPoster(strategy);
        }
    }

    public boolean isReady() {
        return this.isReady;
    }

    /**
     * Returns true only when the event code is in the strategy's tags and its type strategy has
     * duration below 1 or file size at most 1; for example, duration 0 with file size 50 returns
     * true, while duration 5 with file size 2 returns false.
     */
    public boolean isConstantlyReport(ReportBeanData reportBeanData) {
        if (strategy == null)
            return false;

        if (!strategy.getTags().contains(reportBeanData.getEventCode())) {
            Logger2.info(TAG, "strategy not contains the eventcode:" + reportBeanData.getEventCode());
            return false;
        }

        Strategy.TypeStrategy type = getStrategy(reportBeanData.getType(), strategy);
        boolean IsRealTime = type == null ? false : type.getDuration() < 1 || type.getFileSize() <= 1;
        Logger2.info(TAG, "strategy is not realtime :" + reportBeanData.getEventCode());

        return IsRealTime;
    }

    private Strategy.TypeStrategy getStrategy(int type, Strategy strategy) {
        Strategy.TypeStrategy typeStrategy = null;
        switch (type) {
            // TYPE_EXCEPTION and TYPE_CRASH share the exception strategy; any other type has no
            // strategy and returns null.
            case Reporter.TYPE_EXCEPTION:
            case Reporter.TYPE_CRASH:
                typeStrategy = strategy.getExceptionStrategy();
                break;
            case Reporter.TYPE_DEBUG:
                typeStrategy = strategy.getDebugStrategy();
                break;
            case Reporter.TYPE_BUSINESS:
                typeStrategy = strategy.getBusinessStrategy();
                break;
        }
        return typeStrategy;


    }


    /**
     * 上报地址与数据，上报失败后进行重试
     */
    private class ReportInfo {
        String mUrl;
        /**
         * Holds exactly one event as built by the constructor; getReportBeanList converts each
         * entry to the ReportBean form that the poster sends.
         */
        List<ReportBeanData> mReportInfo = new ArrayList<ReportBeanData>();
        /**
         * Counts failed posts and is checked against MAX_RETRY_TIMES in the worker.
         */
        int retryTimes = 0;
        int index;

        public ReportInfo(String url, ReportBeanData data, int i) {
            mUrl = url;
            mReportInfo.add(data);
            index = i;
        }

        @Override
        public String toString() {
            try {
                // Reads the first event; any exception is returned as text, so logging an item
                // never throws from here.
                return "ReportInfo :index：" + index + ",retryTimes:" + retryTimes + ",mReportEventCode:" + this.mReportInfo.get(0).getEventCode();
            } catch (Exception e) {
                return e.toString();
            }
        }

        List<ReportBean> getReportBeanList() {
            List<ReportBean> reportBeans = new ArrayList<ReportBean>();
            for (ReportBeanData data : mReportInfo) {
                reportBeans.add(data.getReportBean());
            }
            return reportBeans;
        }
    }

    private int index = 0;

    private Thread reportThread = null;

    /**
     * Builds the worker without starting it. A Thread can be started only once, so startReport
     * makes a new instance before each start, and the instance created in the constructor is never
     * started because the first report() finds it not alive and replaces it.
     */
    private void createReportThread() {
        reportThread = new PriorityThread(new Runnable() {

            @Override
            public void run() {
                // The loop ends when the queue is empty, and the thread then finishes; a later
                // report() starts a fresh one.
                while (!reportQueue.isEmpty()) {
                    ReportInfo info = reportQueue.poll();
                    // An item polled before a poster exists is discarded, not put back.
                    if (info == null || mPoster == null)
                        continue;

                    try {
                        Logger2.info(TAG, info);
                        mPoster.post(info.mUrl, info.getReportBeanList());
                        Logger2.info(TAG, "report success :" + info);
                    } catch (Exception e) {
                        // A SocketTimeoutException with no message drops the item without a retry;
                        // every other failure counts toward the retry limit.
                        if ((e.getMessage() == null && e instanceof SocketTimeoutException) || info == null) {
                            Logger2.info(TAG, "report fail read timeout:" + info);
                            continue;
                        }
                        info.retryTimes++;
                        Logger2.info(TAG, "report fail :" + info);
                        if (info.retryTimes <= MAX_RETRY_TIMES) {
                            reportQueue.add(info);
                        }
                    }
                }
            }
        }, "ConstantlyReportExecutor");
    }

    private void startReport() {
        try {
            // A new worker is made only when there is none or the old one has finished; a live
            // thread is left running.
            if (reportThread != null && !reportThread.isAlive() || reportThread == null) {
                createReportThread();
                reportThread.start();
                Logger2.info(TAG, "reportThread create finish !");
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
            // start() throws this when the thread was already started, so its current state is
            // logged.
            if (e instanceof IllegalThreadStateException){
                Logger2.info(TAG, "thread alive state:"+reportThread.isAlive()+",state:"+reportThread.getState());
            }
        }
    }


    @Override
    public void onFinished(Strategy strategy) {
        // The listener callback is the only path that sets the strategy and creates the poster.
        setStrategy(strategy);

    }

}
