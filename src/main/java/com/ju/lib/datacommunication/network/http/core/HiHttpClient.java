/*
 * Wraps an HttpStack with a process-wide pause gate. While a static pause count is above zero,
 * execute blocks and enqueue parks requests in a per-client map instead of passing them to the
 * stack. setPauseRequestConfig raises the count and records a capped auto-resume delay;
 * resumeRequest lowers it. When the count reaches zero, resumeRequest runs the listeners that
 * clients registered when they were constructed during a pause, and each listener drains its
 * client's parked requests into the stack. The cancel methods scan the stack's running requests
 * and cancel the matches.
 */
package com.ju.lib.datacommunication.network.http.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.datacommunication.network.http.HttpConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HiHttpClient {

    public static final String HTTP_COMMON_TAG = "HTTP2.";
    /**
     * Seconds of device uptime that form the default startup window for PauseWhenStartup;
     * multiplied by 1000 it is also the millisecond cap on the auto-resume delay.
     */
    private static final int PAUSE_REQUEST_DELAY = 60;

    /**
     * Codes passed to onFailure alongside HTTP status codes; AbstractCallback reports
     * ERROR_UNKNOW, ERROR_IO and ERROR_PARSE.
     */
    public static final int ERROR_UNKNOW = -1;
    public static final int ERROR_IO = 1001;
    public static final int ERROR_PARSE = 1002;
    public static final int ERROR_SIGNATURE = 1003;

    /**
     * Number of outstanding pause requests; requests are held while it is above zero, and
     * resumeIncrease never lowers it below zero.
     */
    private static int sPauseAllRequest = 0;
    /**
     * Startup window in seconds, read from a system property that defaults to PAUSE_REQUEST_DELAY.
     */
    private static int sDelay = SystemProperties.getInt("persist.jhk.debug.netdelay", PAUSE_REQUEST_DELAY);
    /**
     * One listener per client constructed while paused; all of them run and are cleared once the
     * pause count reaches zero.
     */
    private static List<IListener> sResumeListeners = new ArrayList<>();
    /**
     * Auto-resume delay in milliseconds: -1 lets pauseIncrease record a delay, 0 or more is
     * waiting for the next client built while paused, and -2 means a client has scheduled it,
     * which keeps new pauses from recording another until the timer resets it to -1.
     */
    private static long sMaxResumeRequestDuration = -1L;
    private final HttpStack mStack;
    /**
     * Requests parked while paused, keyed by request, so enqueueing the same request twice keeps
     * only the later callback.
     */
    private Map<HiRequest, ICallback> mQueue = new HashMap<>();

    private interface IListener {
        void onResume();
    }

    public HiHttpClient(HttpStack stack) {
        this.mStack = stack;

        // Only a client built during a pause registers a resume listener; a client built at
        // another time sends parked requests to the stack only from a later enqueue call.
        if (isPauseAllRequest()) {
            synchronized (sResumeListeners) {
                sResumeListeners.add(new IListener() {
                    @Override
                    public void onResume() {
                        resumeHandleQueue();
                    }
                });
                // Only the first client built after a delay is recorded schedules the forced
                // resume, because the value then becomes -2. A recorded 60000, for example, sets
                // the count to zero one minute later on the main looper, even if several pauses
                // are still outstanding.
                if (sMaxResumeRequestDuration >= 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sPauseAllRequest = 0;
                            sMaxResumeRequestDuration = -1;
                            resumeRequest();
                        }
                    }, sMaxResumeRequestDuration);
                }
                sMaxResumeRequestDuration = -2;
            }
        }
        Log.w("HTTP2.HiHttpClient", "sMaxResumeRequestDuration = " + sMaxResumeRequestDuration);
        Log.w("HTTP2.HiHttpClient", "default mDelay = " + sDelay);
        Log.w("HTTP2.HiHttpClient", "default mPauseAllRequest = " + sPauseAllRequest);
    }

    /**
     * Undoes one pause, and listeners fire only when this call brings the count to zero, so two
     * Pause configs need two resumeRequest calls.
     */
    public static void resumeRequest() {
        resumeIncrease();
        if (isPauseAllRequest()) {
            return;
        }
        // This lock is the list's own monitor, the same one the constructor adds listeners under,
        // so the two exclude each other.
        synchronized (sResumeListeners) {
            final Iterator<IListener> iterator = sResumeListeners.iterator();
            while (iterator.hasNext()) {
                IListener next = iterator.next();
                next.onResume();
            }
            sResumeListeners.clear();
        }
    }

    /**
     * Pause always raises the count. PauseWhenStartup raises it only while uptime in seconds is
     * below sDelay: 45000 ms gives 45 < 60 and pauses, while 75000 ms does not. A null config or
     * any other mode does nothing.
     */
    public static void setPauseRequestConfig(HttpConfig.PauseNetworkRequestConfig config) {
        if (config == null) {
            return;
        }
        switch (config.mode) {
            default:
                break;
            case Pause:
                pauseIncrease(config);
                break;
            case PauseWhenStartup:
                if(SystemClock.elapsedRealtime()/1000 < sDelay){
                    pauseIncrease(config);
                    break;
                }
        }
    }

    /**
     * Synchronized on the class so concurrent pauses and resumes keep the count exact. The delay
     * is clamped to 0..60000 ms, so -5 becomes 0 and 90000 becomes 60000.
     */
    private static synchronized void pauseIncrease(HttpConfig.PauseNetworkRequestConfig config) {
        sPauseAllRequest++;
        if (sMaxResumeRequestDuration != -1) {
            return;
        }
        if (config.maxResumeRequestDuration < 0) {
            sMaxResumeRequestDuration = 0;
        } else if (config.maxResumeRequestDuration > PAUSE_REQUEST_DELAY * 1000) {
            sMaxResumeRequestDuration = 60 * 1000;
        } else {
            sMaxResumeRequestDuration = config.maxResumeRequestDuration;
        }
    }

    private static synchronized void resumeIncrease() {
        if (sPauseAllRequest == 0) {
            return;
        }
        sPauseAllRequest--;
    }

    private static boolean isPauseAllRequest() {
        return sPauseAllRequest > 0;
    }

    public HttpStack getStack() {
        return mStack;
    }

    /**
     * Synchronous path: the calling thread blocks until no pause is outstanding, then the stack
     * runs the request.
     */
    public HiResponse execute(HiRequest req) throws HttpException {
        waitExecute();
        return this.mStack.execute(req);
    }

    private void waitExecute() {
        // Polls every 500 ms instead of waiting on a signal; an interrupt is only printed, and the
        // wait goes on.
        while (isPauseAllRequest()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parked requests are drained before this one is handed to the stack, so they go ahead of it;
     * a null request only triggers that drain.
     */
    public void enqueue(HiRequest req, ICallback cb) {
        if (isPauseAllRequest()) {
            synchronized (mQueue) {
                mQueue.put(req, cb);
            }
            // A resume that drained the queue before this put leaves the request to this drain.
            if (!isPauseAllRequest()) {
                resumeHandleQueue();
            }
            return;
        }
        resumeHandleQueue();
        if (req == null) {
            return;
        }
        this.mStack.enqueue(req, cb);
    }

    /**
     * Hands every parked request to the stack in HashMap order, not arrival order, then empties
     * the map under the same lock that enqueue parks under.
     */
    private void resumeHandleQueue() {
        if (mQueue.size() == 0) {
            return;
        }
        Log.w(HTTP_COMMON_TAG, "mQuenue size = " + mQueue.size());
        synchronized (mQueue) {
            Iterator<Map.Entry<HiRequest, ICallback>> iterator = mQueue.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<HiRequest, ICallback> next = iterator.next();
                this.mStack.enqueue(next.getKey(), next.getValue());
            }
            mQueue.clear();
        }
    }

    public void cancel(HiRequest req) {
        this.mStack.cancel(req);
    }

    public void cancelAll() {
        this.mStack.cancelAll();
    }

    /**
     * Cancels only the first running request that has this id.
     */
    public void cancelById(int id) {
        Iterator<HiRequest> iterator = this.mStack.getRunningRequests()
                .iterator();
        while (iterator.hasNext()) {
            HiRequest req = iterator.next();
            if (req.getId() == id) {
                this.mStack.cancel(req);
                break;
            }
        }
    }

    /**
     * Cancels every running request whose tag code matches.
     */
    public void cancel(int tagCode) {
        Iterator<HiRequest> iterator = this.mStack.getRunningRequests()
                .iterator();
        while (iterator.hasNext()) {
            HiRequest req = iterator.next();
            if (req.getTagCode() == tagCode) {
                this.mStack.cancel(req);
            }
        }
    }

    /**
     * A null or empty url is ignored; otherwise every running request whose URL string is equal is
     * cancelled.
     */
    public void cancel(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Iterator<HiRequest> iterator = this.mStack.getRunningRequests()
                .iterator();
        while (iterator.hasNext()) {
            HiRequest req = iterator.next();
            if (url.equals(req.getUrl())) {
                this.mStack.cancel(req);
            }
        }
    }

    /**
     * Tags are compared by identity, not equals, so an equal but distinct object matches nothing.
     */
    public void cancelByTag(Object tag) {
        if (tag == null) {
            throw new NullPointerException("Tag is null! ");
        }
        Iterator<HiRequest> iterator = this.mStack.getRunningRequests()
                .iterator();
        while (iterator.hasNext()) {
            HiRequest req = iterator.next();
            if (tag == req.getTag()) {
                this.mStack.cancel(req);
            }
        }
    }

    public void initDynamicAddress() {
        if (mStack != null) {
            mStack.initDynamicAddress();
        }
    }

    public String getSystemSettingsHost() {
        return mStack.getSystemSettingsHost();
    }
}
