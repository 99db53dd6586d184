/*
 * Enforces a daily blocked time window and a remaining play time allowance for a game, using one
 * Handler whose message codes drive the flow. A start outside the window sends 101, which fetches
 * remaining seconds on a pool thread and comes back as 103. A start inside the window sends 102,
 * which shows the reminder screen and stops the service. On a usable result the next wake-up is
 * whichever comes first: the window start (102) or the end of remaining time (101 again). Duration
 * reports repeat on 104 while the app is in the foreground, and limitActive keeps repeated starts
 * from opening a second chain.
 */
package com.ju.component.rights.gamesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.Time;

import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.rights.gamesdk.activity.ReminderActivity;
import com.ju.component.rights.gamesdk.network.PayApi;
import com.ju.component.rights.gamesdk.util.EventReporter;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.entity.RestTimeInfo;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 防沉迷服务
 */
public class AntiAddService extends Service {

    /**
     * Defaults; onStartCommand overwrites them with server values whenever commonInfo is set, even
     * with null or zero, except that a log interval of zero or less keeps the current value.
     */
    private String limitTips = "您尚未满18岁，还是祖国的花朵，根据要求，每日22:00-8:00不可使用游戏哟，快去好好学习，健康成长吧~";
    private String playTimeTips = "亲爱的游戏用户，您尚未满18周岁，今日使用游戏时长已达1.5小时上限了，注意休息哟~";

    /**
     * Set once a next check is scheduled, and cleared when the window is reached or the time query
     * returns nothing, so the next start can begin a new chain.
     */
    private boolean limitActive = false;
    private int limitStartHour = 22;//默认22点开始
    private int limitEndHour = 8;//默认早上8点结束
    private int logIntervalSeconds = 60;//日志间隔，默认60秒
    /**
     * Stays -1 until the first result arrives, then message 103 sets it to the reply's seconds
     * times 1000.
     */
    private long remainingMillis = -1;//剩余游玩毫秒数
    /**
     * Written on a pool thread by queryRestTime and read on the handler thread only after message
     * 103 arrives, so the read follows the write through the message queue.
     */
    private RestTimeInfo.RestTimeBean.ExtInfo restInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        limitActive = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A logIntervalSeconds of 0 from the server would make the report loop fire again with no
        // delay, so such a value is not taken.
        if (GameSdkUtils.commonInfo != null) {
            limitStartHour = GameSdkUtils.commonInfo.limitStartTime;
            limitEndHour = GameSdkUtils.commonInfo.limitEndTime;
            limitTips = GameSdkUtils.commonInfo.limitTips;
            if (GameSdkUtils.commonInfo.uploadLogInterval > 0) {
                logIntervalSeconds = GameSdkUtils.commonInfo.uploadLogInterval;
            }
        }
        // A repeated start while a chain is scheduled only refreshes the settings above, and the
        // new values apply from the next wake-up on.
        if (!limitActive) {
            if (isInPlayTime()) {
                messageHandler.sendEmptyMessage(101);
            } else {
                messageHandler.sendEmptyMessage(102);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns false when the current local hour lies inside the blocked window. With the defaults
     * 22 and 8 the window wraps midnight, so hours 23 and 7 are blocked and hour 8 is allowed.
     * Equal start and end hours take the second branch, where every hour is blocked.
     */
    private boolean isInPlayTime() {
        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        //限制时段不跨天
        if (limitEndHour > limitStartHour) {
            if (hour >= limitStartHour && hour < limitEndHour) {
                return false;
            }
        } else {
            if (hour >= limitStartHour || hour < limitEndHour) {
                return false;
            }
        }
        return true;
    }

    /**
     * The network call runs off the main thread, and its result goes back through restInfo and
     * message 103 even when it is null.
     */
    private void queryRestTime() {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                restInfo = PayApi.getInstance().getLeftTime();
                messageHandler.sendEmptyMessage(103);
            }
        });
    }

    /**
     * Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK. stopSelf then ends the
     * service, and onDestroy drops every pending message, which also ends the report loop.
     */
    private void showReminder(String alertText) {
        Intent intent = new Intent();
        intent.setClass(GameSdkUtils.context, ReminderActivity.class);
        intent.putExtra("reminder", alertText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }


    /**
     * Example: at 21:30 with start hour 22, tsToLimit is 1,800,000 ms; with 3600 s left,
     * remainingMillis is 3,600,000, so 102 fires at 22:00. With only 600 s left, 101 fires after
     * 600,000 ms to query again.
     */
    private void scheduleNextCheck() {
        limitActive = true;
        //先检测限制时段是否快要到了
        long timeNow = System.currentTimeMillis();
        long tsToLimit = getTimestampAtHour(limitStartHour) - timeNow;
        // A start hour already past today moves to tomorrow by adding one day, e.g. at 23:00 with
        // start 22 the wait becomes 23 hours.
        if (tsToLimit < 0) {
            tsToLimit += 24 * 60 * 60 * 1000;
        }
        if (tsToLimit < remainingMillis) {
            if (messageHandler.hasMessages(102)) {
                messageHandler.removeMessages(102);
            }
            messageHandler.sendEmptyMessageDelayed(102, tsToLimit);
        } else {
            messageHandler.sendEmptyMessageDelayed(101, remainingMillis);
        }
        //专门汇报一下游玩时长
        reportPlayDuration();
    }

    /**
     * Gives today's time at hour:00:00.000 in the default time zone, which may already lie in the
     * past.
     */
    private long getTimestampAtHour(int hour) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(Calendar.HOUR_OF_DAY, hour);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);

        return rightNow.getTimeInMillis();
    }

    /**
     * 上报游玩时长
     */
    private void reportPlayDuration() {
        // Reports only while the app is in the foreground, and the 104 loop stops once it is not.
        if (GameSdkUtils.isAppForeground()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("eventcode", "400001");
            params.put("packageName", GameSdkUtils.getPackageName());
            // Each report claims one full interval of play, matching the delay before the next
            // report.
            params.put("duration", String.valueOf(logIntervalSeconds));
            EventReporter.getInstance().reportConstantly(params);

            //按日志间隔定时上报游戏时长
            if (messageHandler.hasMessages(104)) {
                messageHandler.removeMessages(104);
            }
            messageHandler.sendEmptyMessageDelayed(104, logIntervalSeconds * 1000);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Built without a Looper, so it binds to the thread that constructs the service, which for an
     * Android service is the main thread, and every message code runs there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://查询剩余游时
                    queryRestTime();
                    break;
                case 102://达到限制时间段
                    limitActive = false;
                    showReminder(limitTips);
                    break;
                case 103://游时查询结果
                    if (restInfo != null) {
                        // For example, rest 90 gives 90,000 ms.
                        remainingMillis = restInfo.getRest() * 1000;
                        playTimeTips = restInfo.getTips();
                        if (remainingMillis < 0) {
                            //此时应该是接口异常，把自己退掉
                            showReminder("没取到数据");
                        } else if (remainingMillis <= 180) {
                            //马上要强退了，需要显示弹窗
                            showReminder(playTimeTips);
                        } else {
                            //下次查询时间
                            scheduleNextCheck();
                        }
                    } else {
                        // Clearing the flag without scheduling anything leaves the service idle
                        // until it is started again.
                        limitActive = false;
                    }
                    break;
                case 104://定时上报游玩时长
                    reportPlayDuration();
                    break;
            }
        }
    };

}
