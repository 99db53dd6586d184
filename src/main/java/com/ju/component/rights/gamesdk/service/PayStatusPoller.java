/*
 * Polls the status of one payment trade until it is paid, fails too often or runs out of attempts,
 * and reports each outcome to an ISdkPayStatusListener. setup must come before start, since each
 * query reads the trade numbers and payment type it stores. Each query runs on a pool thread,
 * stores the reply in payStatus and posts message 102 to a main looper Handler. The handler then
 * either calls the listener or schedules message 101 for the next query after pollInterval
 * seconds. stop clears the polling flag and pending messages.
 */
package com.ju.component.rights.gamesdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.rights.gamesdk.api.ISdkPayStatusListener;
import com.ju.component.rights.gamesdk.network.PayApi;
import com.ju.component.rights.gamesdk.util.SdkLogger;
import com.ju.component.rights.gamesdk.util.SdkPrefs;
import com.ju.component.rights.gamesdk.entity.PayStatusBean;

public class PayStatusPoller {

    //轮询间隔(秒)
    private static long pollInterval = 3;
    //最大轮询次数
    private static int maxPollTimes = 50;

    private Context context;

    /**
     * The constructor reloads the static interval and attempt limit, so all instances share
     * whatever values the latest construction read.
     */
    public PayStatusPoller(Context context) {
        this.context = context;
        readConfig();
    }

    private boolean polling;
    private boolean autoTrade;
    private String tradeNo;
    private String parentTradeNo;
    private int pollCount;
    private int errorCount;
    private ISdkPayStatusListener listener;
    private PayStatusBean payStatus;

    public void setup(int payType, String tradeNo, String parentTradeNo, ISdkPayStatusListener listener) {
        // Payment type 3 selects the auto trade query, which also sends parentTradeNo.
        autoTrade = payType == 3;
        this.tradeNo = tradeNo;
        this.parentTradeNo = parentTradeNo;
        this.listener = listener;
    }

    private void readConfig() {
        pollInterval = SdkPrefs.loadInt("interval", 3);
        // A stored zero falls back to the default, so a zero interval never makes queries run back
        // to back.
        if (pollInterval == 0) {
            pollInterval = 3;
        }
        maxPollTimes = SdkPrefs.loadInt("maxTimes", 50);
        if (maxPollTimes == 0) {
            maxPollTimes = 50;
        }
    }

    public void start() {
        polling = true;
        // Counters reset on each start, so a restarted poller gets a fresh allowance of attempts
        // and errors.
        pollCount = 0;
        errorCount = 0;
        queryStatus();
    }

    public void stop() {
        polling = false;
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Drops a reply that arrives after stop, because the pool thread may still send 102
            // after the queue was cleared.
            if (!polling) return;
            switch (msg.what) {
                case 101:
                    queryStatus();
                    break;
                case 102:
                    if (payStatus != null) {
                        // An error description takes priority over any status in the same reply.
                        if (payStatus.errordesc != null) {
                            //轮询接口有错返回
                            handleError(payStatus.errordesc);
                        } else if (payStatus.isSuccess()) {
                            if (payStatus.isPaySuccess()) {
                                //支付成功
                                if (listener != null) {
                                    // No next poll is scheduled after success, so polling ends
                                    // here.
                                    listener.onPaySuccess(tradeNo);
                                }
                            } else {
                                if (payStatus.isWait() || payStatus.isQrScan()) {
                                    // A scanned QR code notifies the listener each time it is
                                    // seen, yet the reply still counts as a waiting poll.
                                    if (payStatus.isQrScan()) {
                                        SdkLogger.logVerbose("PayQrActivity qr scan");
                                        if (listener != null) {
                                            listener.onPayQRScan(tradeNo);
                                        }
                                    }
                                    // With maxPollTimes 50, the 51st waiting reply goes to the
                                    // listener as onPayMaxPollTimes, after about 50 polls 3 s
                                    // apart, roughly 150 s plus request time.
                                    pollCount++;
                                    if (pollCount > maxPollTimes) {
                                        //轮询次数已经到，回调给上层
                                        if (listener != null) {
                                            listener.onPayMaxPollTimes(tradeNo);
                                        }
                                    } else {
                                        scheduleNextPoll();
                                    }
                                } else {
                                    //一般意义上的支付失败
                                    handleError(payStatus.tradeStatusDesc);
                                }
                            }
                        } else {
                            handleError("服务器开小差了，请稍后重试！");
                        }
                    }
                    break;
            }
        }
    };

    private void scheduleNextPoll() {
        // Removing a pending 101 first keeps only one query scheduled.
        if (handler.hasMessages(101)) {
            handler.removeMessages(101);
        }
        handler.sendEmptyMessageDelayed(101, pollInterval * 1000);
    }

    private void queryStatus() {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (autoTrade) {
                    // payStatus is written here on a pool thread and read in handleMessage only
                    // after message 102, which orders the write before the read.
                    payStatus = PayApi.getInstance().queryAutoTradeStatus(tradeNo, parentTradeNo);
                } else {
                    payStatus = PayApi.getInstance().queryTradeStatus(tradeNo);
                }

                if (payStatus != null) {
                    handler.sendEmptyMessage(102);
                } else {
                    // A null reply is sent to the main looper, so handleError runs on the same
                    // thread as the other counter updates.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleError("服务器开小差了，请稍后重试！");
                        }
                    });
                }
            }
        });
    }

    /**
     * Errors count across the whole run and are not reset by a good reply: the first five each
     * schedule a retry, and the sixth calls onPayError with no further poll.
     */
    private void handleError(String desc) {
        errorCount++;
        if (errorCount > 5) {
            if (listener != null) {
                listener.onPayError(tradeNo, desc);
            }
        } else {
            scheduleNextPoll();
        }
    }
}
