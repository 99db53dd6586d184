/*
 * Collects report beans for one key, stores them in the database and uploads them in batches
 * according to a strategy fetched from the server. All state changes for the strategy and the
 * three per-type buckets happen on the Handler's looper thread. Strategy fetches and HTTP posts
 * run on the Executor and send their results back as STRATEGY_DONE or UPLOAD_DONE messages. SAVE
 * filters and inserts a bean, then either starts a strategy fetch or starts an upload. An upload
 * loads a batch, may defer itself with a delayed UPLOAD message, posts the batch, and on success
 * deletes the sent rows and moves on to the next batch. getStrategy lets another thread block on
 * LOCK until the looper thread publishes a result.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.Logger2;

import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * report 执行
 */
class ReportExecutor {
    private static final String TAG = ReportExecutor.class.getSimpleName();
    private static final int DEFAULT_MAX_COUNT = 10;//默认一次最多上传10条数据包
    private static final String D_A_K = "YOUR_APP_KEY";
    private static final String D_A_V = "0000000000000005";
    /**
     * Message codes dispatched by mCallback; each one is processed in queue order on the looper
     * thread.
     */
    private static final int INIT = 0;
    private static final int SAVE = 1;
    private static final int REQUEST_STRATEGY = 2;
    private static final int STRATEGY_DONE = 3;
    private static final int UPLOAD = 4;
    private static final int UPLOAD_DONE = 5;

    /**
     * Guards the handoff of mStrategy and mStrategyStatus to threads blocked in getStrategy; every
     * status change made under it calls notifyAll so those waiters recheck.
     */
    private static final Object LOCK = new Object();
    private Handler mHandler;

    /**
     * For the strategy, requestStrategy moves UNDONE to DOING, STRATEGY_DONE sets DONE or ERROR,
     * and updateStrategy resets to UNDONE. For a TypeInfo, DOING means a batch is in flight, which
     * blocks new uploads until UPLOAD_DONE.
     */
    private enum Status {
        UNDONE,
        DOING,
        DONE,
        ERROR
    }

    /**
     * Per-type upload state: mCount is the looper thread's running count of stored rows, mBuffer
     * is the batch that is loaded or in flight, and mStrategy is this type's part of the fetched
     * strategy, null until STRATEGY_DONE.
     */
    private static class TypeInfo {
        final int mType;//数据类型
        long mCount = 0;
        Status mStatus = Status.UNDONE;
        List<ReportBean> mBuffer;
        Strategy.TypeStrategy mStrategy;

        public TypeInfo(int type) {
            mType = type;
        }

        /**
         * 在数据池里存入 当前上报时间
         */
        public void setReportTime() {
            // Only TYPE_EXCEPTION beans get a reportTime tag, and only once: data that already has
            // one, or that has no extraMessage, is left as is.
            if(null!=mBuffer && mType == Reporter.TYPE_EXCEPTION){
                for(ReportBean reportBean:mBuffer){
                    // A bean whose data is not valid JSON throws here and is skipped by the catch
                    // below; the rest of the buffer is still processed.
                    try {
                        String data = reportBean.getData();
                        JSONObject jsobj = new JSONObject(data);
                        if(!jsobj.has("extraMessage")){
                            continue;
                        }
                        String ext = jsobj.optString("extraMessage","");
                        StringBuilder extSb = new StringBuilder();
                        // For example, an extraMessage of "a" becomes "a,{reportTime:<current
                        // millis>}"; the check keeps a retried batch from getting a second tag.
                        if(!ext.contains("reportTime:")){
                            extSb.append(ext);
                            extSb.append(",{");
                            String key = "reportTime:";
                            extSb.append(key);
                           String   value = System.currentTimeMillis()+"";
                            extSb.append(value);
                            extSb.append("}");
                            jsobj.put("extraMessage",extSb.toString());
                            reportBean.setData(jsobj.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
         }

        /**
         * 获得当前提交的 appkey
         */
        public String getReportAppKey() {
            // The first bean's app key stands for the whole batch; "" when no batch is loaded.
            if (null != mBuffer && !mBuffer.isEmpty()) {
                ReportBean rb = mBuffer.get(0);
                if (null != rb) {
                    return rb.getAppKey();
                }
            }
            return "";
        }

        /**
         * 获得当前事件上报的事件码
         */
        public String getEventCodes() {
            // Builds a log string such as "{ id=3,EventCode=X},{ id=4,EventCode=Y}," with a
            // trailing comma, or "buffer isnull" when no batch is loaded.
            StringBuffer sbEventCodes = new StringBuffer();
            if (null == mBuffer) {
                sbEventCodes.append("buffer isnull");
            } else {
                for (ReportBean reportBean : mBuffer) {
                    if (null != reportBean) {
                        try {
                            sbEventCodes.append("{ id=");
                            sbEventCodes.append(reportBean.getId());
                            sbEventCodes.append(",EventCode=");
                            sbEventCodes.append(reportBean.getEventCode());
                            sbEventCodes.append("},");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return sbEventCodes.toString();
        }


        @Override
        public String toString() {
            return "TypeInfo: mType = " + mType
                    + ", mStatus = " + mStatus
                    + ", mCount = " + mCount;
        }
    }

    /**
     * One bucket per uploadable type. TYPE_CRASH has no bucket, so getTypeInfo returns null for
     * crash beans: they are still inserted, but saving them does not start an upload.
     */
    private TypeInfo[] mTypes = new TypeInfo[]{
            new TypeInfo(Reporter.TYPE_EXCEPTION),
            new TypeInfo(Reporter.TYPE_DEBUG),
            new TypeInfo(Reporter.TYPE_BUSINESS)
    };

    private String mKey;
    private String mDeviceId;
    private String mVersion;

    private Status mStrategyStatus = Status.UNDONE;
    private Strategy mStrategy;
    private Context mContext;
    private ReportPoster mPoster;
    private Executor mExecutor;
    private Reporter.StrategyListener mStrategyListener;

    private String mStrategyUrlExternal = null;
    //最大时间。超过该时间必然上报
    private final static long MAX_DELAY = 1800000;

    /**
     * Returning false, as UPLOAD and unknown codes do, lets the Handler fall through to its own
     * handleMessage, which this Handler leaves at the framework default.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case INIT:
                    return onHandleMessageInit();
                case SAVE:
                    return onHandleMessageSave(msg);
                case REQUEST_STRATEGY:
                    // Only UNDONE starts a fetch here, so after ERROR the getStrategy caller
                    // returns without a new fetch; later saves retry through strategy().
                    if (mStrategyStatus == Status.UNDONE) {
                        requestStrategy();
                    }
                    return true;
                case STRATEGY_DONE:
                    return onHandleMessageStrategyDone(msg);
                case UPLOAD:
                    if(!(msg.obj instanceof TypeInfo)){
                        Logger2.error(TAG,"UPLOAD obj not TypeInfo！");
                        return true;
                    }
                    TypeInfo type = (TypeInfo) msg.obj;
                    Logger2.info(TAG, "UPLOAD handler step0");
                    strategy(type);
                    return false;
                case UPLOAD_DONE:
                    return onHandleMessageUploadDone(msg);
                default:
                    return false;
            }
        }
    };
    /**
     * Batch size set by onDoUploadOne and read by onDoUploadTwo within the same upload call; it is
     * shared by all types and holds the last computed value.
     */
    private int packageCount = 0;//记录传输多少条实体

    /**
     * arg1 is 1 when the post succeeded or timed out with no message. On success the sent rows are
     * deleted, mCount drops by the number deleted (clamped at 0), and upload runs again, so
     * batches keep chaining until the count reaches zero, the buffer comes back empty or a delay
     * is scheduled.
     */
    private boolean onHandleMessageUploadDone(Message msg) {
        if (!(msg.obj instanceof TypeInfo)) {
            Logger2.error(TAG, "UPLOAD_DONE obj not TypeInfo！");
            return true;
        }
        TypeInfo type = (TypeInfo) msg.obj;
        Logger2.info(TAG, "UPLOAD_DONE: ", msg.arg1);
        if (msg.arg1 != 0) {//上传成功
            Logger2.infoIfDebug(TAG, "upload success count = ", type.mCount,
                    ", buffer = ", type.mBuffer.size()
                    , ",key=", type.getReportAppKey(), ",eventCodes=", type.getEventCodes());
            type.mStatus = Status.DONE;
            int result = ReportDatabase.getInstance(mContext).delete(type.mBuffer);
            Logger2.info(TAG, "delete: ", result);
            if (result > 0) {
                type.mCount -= result;
                if (type.mCount < 0) {
                    type.mCount = 0;
                }
                type.mBuffer = null;
                upload(type);
            } else {
                // Nothing was deleted, so the batch is dropped from memory and the rows stay
                // stored; no retry is scheduled, and the next save or strategy result triggers
                // one.
                type.mStatus = Status.UNDONE;
                Logger2.info(TAG, "delete fail mBuffer: ", type.mBuffer);
                type.mBuffer = null;
            }
        } else {//上传失败
            //判断数据库中 是否有 全量数据 超过100条。如果超过 ....则全部删除丢弃
            if (ReportDatabase.getInstance(mContext).getCount(type.mType) > 100) {
                type.mStatus = Status.DONE;
                int result = ReportDatabase.getInstance(mContext).delete(type.mBuffer);
                if (result > 0) {
                    type.mCount -= result;
                    if (type.mCount < 0) {
                        type.mCount = 0;
                    }
                    type.mBuffer = null;
                    upload(type);
                } else {
                    type.mStatus = Status.UNDONE;
                    type.mBuffer = null;
                }
            }
            //否则 重试 数据状态未完成
            else {
                // The rows stay in the database for a retry, but no message is scheduled; the next
                // upload call, from a later save, a strategy result or a pending UPLOAD message,
                // sends them.
                type.mStatus = Status.UNDONE;
                type.mBuffer = null;
            }
        }
        return true;
    }

    //处理获取策略结果。无论成功失败都会被走到。需谨慎
    private boolean onHandleMessageStrategyDone(Message msg) {
        // A null strategy means the fetch failed. ERROR wakes the getStrategy waiters, which
        // return whatever mStrategy already holds, and the next save retries the fetch through
        // strategy().
        if (msg.obj == null) {
            Logger2.info(TAG, "STRATEGY_DONE: obj is null");
            synchronized (LOCK) {
                mStrategyStatus = Status.ERROR;
                LOCK.notifyAll();
            }
        } else {
            synchronized (LOCK) {
                Logger2.infoIfDebug(TAG, "mStrategy Status is done");
                // mStrategy and DONE are published together under LOCK, so a woken getStrategy
                // caller sees both.
                mStrategy = (Strategy) msg.obj;
                mStrategyStatus = Status.DONE;
                LOCK.notifyAll();
            }
            //策略获取成功
            mStrategyListener.onFinished(mStrategy);

            // The stored rows are filtered against the strategy tags for this key before any count
            // below is read.
            ReportDatabase.getInstance(mContext).filter(mKey,
                    mStrategy.getTags());
            mPoster = new ReportPoster(mStrategy);
            for (TypeInfo type : mTypes) {
                type.mStrategy = getStrategy(type.mType, mStrategy);
                // This local shadows the field of the same name and holds only this type's on/off
                // switch.
                boolean mStrategyStatus = type.mStrategy != null && type.mStrategy.isStatus();
                if (mStrategyStatus) {
                    // The count is reloaded from the database, replacing the running in-memory
                    // value before the first upload for this type.
                    type.mCount = ReportDatabase.getInstance(mContext)
                            .getCount(mKey, type.mType);
                    Logger2.info(TAG, mKey, ", ", type.mType,
                            " init count: ", type.mCount);
                    upload(type);
                } else {
                    ReportDatabase.getInstance(mContext).filter(mKey,
                            type.mType);
                }
            }
        }
        return true;
    }

    //收到上报bean
    private boolean onHandleMessageSave(Message msg) {
        // Checks run in this order: the tag filter (only once a strategy exists), the per-type
        // switch, the insert, the trace, then counting and triggering.
        if (!(msg.obj instanceof ReportBeanData)) {
            Logger2.error(TAG, "obj not ReportBeanData！");
            return true;
        }
        ReportBean bean = ((ReportBeanData) msg.obj).getReportBean();
        if (mStrategy != null) {//策略获取成功
            // 获取策略成功:: 过滤
            if (!mStrategy.getTags().contains((bean.getEventCode()))) {
                //不保存event
                Logger2.info(TAG, "filter: ", bean.getEventCode());
                // A dropped bean still starts a fetch when the status is UNDONE, for example after
                // updateStrategy reset it.
                if (mStrategyStatus == Status.UNDONE) {
                    requestStrategy();
                }
                return true;
            }
        }
        TypeInfo type = getTypeInfo(bean.getType());
        if (null != type) {
            // A type with no strategy yet counts as enabled, so beans saved before the first
            // strategy arrives are kept.
            boolean mStrategyStatus = type.mStrategy == null || type.mStrategy.isStatus();
            if (!mStrategyStatus) {//eventcode 被禁用
                Logger2.info(TAG, "don't save bean.getEventCode(): ", bean.getEventCode(), "strategy status:false");
                if (this.mStrategyStatus ==Status.UNDONE) {//策略未成功获取
                    requestStrategy();
                }
                return true;
            }
        }
        // Beans whose type has no bucket, such as TYPE_CRASH, are inserted here too; only counting
        // and the upload trigger below need a bucket.
        long result = ReportDatabase.getInstance(mContext).insert(bean);
        //如果测试跟踪功能开启。会输出所有的 上报记录，存在性能损耗。
        if (isReportTraceOn()) {
            onReportTrace(bean.toString());
        }

        Logger2.info(TAG, "save: ", result, ", ", type, ",eventCode:", bean.getEventCode());
        // A result above 0 is taken as a successful insert; only then does the count grow and a
        // fetch or upload start.
        if (null != type && result > 0) {
            type.mCount++;
            strategy(type);
        }
        return true;
    }

    //初始化
    private boolean onHandleMessageInit() {
        // A fetch starts only if some type already has stored rows for this key; with an empty
        // table the first fetch waits for the first save. The loop stops after the first such
        // type, since a single fetch serves them all.
        for (TypeInfo type : mTypes) {
            long count = ReportDatabase.getInstance(mContext)
                    .getCount(mKey, type.mType);
            if (count > 0) {
                Logger2.info(TAG, "type = ", type, ", count = ", count);
                requestStrategy();
                break;
            }
        }
        return true;
    }

    ReportExecutor(Context context, Looper looper, Executor executor,
                   String deviceId, String key, String version,
                   Reporter.StrategyListener listener) {
        mContext = context.getApplicationContext();
        mDeviceId = deviceId;
        mKey = key;
        mVersion = version;
        mExecutor = executor;
        mStrategyListener = listener;

        mHandler = new Handler(looper, mCallback);
        // INIT is queued first, so it runs before any SAVE that report() posts later.
        mHandler.sendEmptyMessage(INIT);
    }


    /**
     * Blocks the caller until the looper thread sets the status to DONE or ERROR, so it must not
     * run on that looper thread. If a strategy is already held, it returns at once even after
     * updateStrategy, and an interrupt only resumes the wait.
     */
    public Strategy getStrategy() {
        synchronized (LOCK) {
            if (mStrategy == null) {
                mHandler.sendEmptyMessage(REQUEST_STRATEGY);
                while (mStrategyStatus == Status.UNDONE
                        || mStrategyStatus == Status.DOING) {
                    try {
                        LOCK.wait();
                    } catch (InterruptedException e) {
                        // nop
                    }
                }
            }
            return mStrategy;
        }
    }


    /**
     * Only enqueues the bean; filtering and storage happen later on the looper thread.
     */
    public void report(ReportBeanData reportBeanData) {
        mHandler.obtainMessage(SAVE, 0, 0, reportBeanData).sendToTarget();
    }

    public void report(Collection<ReportBeanData> reportBeanDatas) {
        for (ReportBeanData reportBeanData : reportBeanDatas) {
            mHandler.obtainMessage(SAVE, 0, 0, reportBeanData).sendToTarget();
        }
    }

    /**
     * TYPE_EXCEPTION and TYPE_CRASH both map to the exception strategy.
     */
    private Strategy.TypeStrategy getStrategy(int type, Strategy strategy) {
        switch (type) {
            case Reporter.TYPE_EXCEPTION:
                return strategy.getExceptionStrategy();
            case Reporter.TYPE_DEBUG:
                return strategy.getDebugStrategy();
            case Reporter.TYPE_BUSINESS:
                return strategy.getBusinessStrategy();
            case Reporter.TYPE_CRASH:
                return strategy.getExceptionStrategy();
            default:
                return null;
        }
    }

    /**
     * Linear search over the three buckets; returns null for types without a bucket.
     */
    private TypeInfo getTypeInfo(int type) {
        for (int i = 0; i < mTypes.length; i++) {
            if (mTypes[i].mType == type) {
                return mTypes[i];
            }
        }
        return null;
    }

    //动态变更 获取策略或上传 消息处理
    private void strategy(TypeInfo type) {
        Logger2.info(TAG, "mStrategyStatus = ", mStrategyStatus);
        // While DOING nothing is done, because STRATEGY_DONE calls upload for every enabled type;
        // ERROR retries the fetch on each call.
        switch (mStrategyStatus) {
            case UNDONE:
                requestStrategy();
                break;
            case DONE:
                upload(type);
                break;
            case DOING:
                break;
            case ERROR:
                requestStrategy();
                break;
        }
    }

    /**
     * 更新策略
     */
    public void updateStrategy() {
        Logger2.info(TAG,"updateStrategy start ");
        synchronized (LOCK) {
            // Only the status is reset; the old mStrategy stays in use for filtering and posting
            // until the next fetch, which the next save or getStrategy call starts.
            mStrategyStatus = Status.UNDONE;
            LOCK.notifyAll();
        }
    }
    //======================异步操作==================//

    //获取策略异步
    private void requestStrategy() {
        Logger2.info(TAG, "requestStrategy");
        // The DOING guard prevents overlapping fetches. Setting DOING after execute is enough
        // because STRATEGY_DONE is handled on this same looper thread and cannot run before this
        // method returns.
        if (mStrategyStatus != Status.DOING) {
            mExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    //获取策略配置文件
                    Strategy strategy = new StrategyHelper(mContext,
                            mKey, mDeviceId, mVersion)
                            .setExternalStrategyUrl(mStrategyUrlExternal)
                            .getStrategy();
                    mHandler.obtainMessage(STRATEGY_DONE, strategy)
                            .sendToTarget();
                }
            });
            mStrategyStatus = Status.DOING;
        }
    }

    //异步进行 上报信息
    private void upload(TypeInfo type) {

        // Each helper returns true to stop the upload; they run in this order because
        // onDoUploadOne needs type.mStrategy, which the first check confirms is present.
        if (checkTypeInfoIsOk(type)) return;

        // May load a batch and defer the send with a delayed UPLOAD message instead of posting
        // now.
        if (onDoUploadOne(type)) return;

        // Makes sure a batch is loaded and marks the type DOING before the post.
        if (onDoUploadTwo(type)) return;
        //==对于符合条件的数据进行 提交
        onExecutorDoExecute(type);
    }

    /**
     * The worker thread reads type.mBuffer while the type is DOING; checkTypeInfoIsOk refuses any
     * new upload in that state, so the buffer is not replaced until UPLOAD_DONE.
     */
    private void onExecutorDoExecute(TypeInfo type) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    type.setReportTime();
                    mPoster.post(type.mStrategy.getUrl(), type.mBuffer);
                    mHandler.obtainMessage(UPLOAD_DONE, 1, 0, type)
                            .sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    /** 读取超时且没有异常信息时，按上报成功处理，不再上报该包数据。
                     */
                    if (e.getMessage() == null && e instanceof SocketTimeoutException) {
                        Logger2.info(TAG, "UPLOAD: finish is read time out");
                        mHandler.obtainMessage(UPLOAD_DONE, 1, 0, type)
                                .sendToTarget();
                    } else {
                        mHandler.obtainMessage(UPLOAD_DONE, 0, 0, type)
                                .sendToTarget();
                    }
                }
            }
        });
    }

    private boolean onDoUploadTwo(TypeInfo type) {
        // The batch is being sent now, so any pending delayed UPLOAD for this type is dropped.
        mHandler.removeMessages(UPLOAD, type);
        Logger2.infoIfDebug(TAG,
                "type.mBuffer: ",
                (type.mBuffer == null ? 0 : type.mBuffer.size()));
        // Because && binds tighter than ||, this reads: no buffer, or (fewer than packageCount
        // beans and not equal to mCount). With packageCount 10 and mCount 25, a 4-bean buffer is
        // reloaded; with mCount 4 it is kept.
        if (type.mBuffer == null || type.mBuffer.size() < packageCount
                && type.mBuffer.size() !=
                        type.mCount
                ) {
            try {
                type.mBuffer = ReportDatabase.getInstance(mContext).query(
                        mKey, type.mType, packageCount);
            }catch (IllegalArgumentException e){
                type.mBuffer = ReportDatabase.getInstance(mContext).query(
                        mKey, type.mType);
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type.mBuffer == null || type.mBuffer.isEmpty()) {
            Logger2.info(TAG, "Buffer isEmpty again! ");
            return true;
        }
        Logger2.info(TAG, "UPLOAD: ", type.mType, ", ",
                type.mBuffer.size());
        type.mStatus = Status.DOING;
        return false;
    }

    /**
     * Sending is deferred only when fewer rows are stored than fileSize. A full batch goes out at
     * once, and a partial one waits until its oldest bean is duration old.
     */
    private boolean onDoUploadOne(TypeInfo type) {
        int fileSize = type.mStrategy.getFileSize();
        Logger2.info(TAG, "fileSize = ", fileSize, ", type.mCount = ",
                type.mCount);
        //判断 数量是否超过一次传输的最大值
        packageCount = getPackageCount(type);
        if (fileSize > type.mCount) {
            if (type.mBuffer == null || type.mBuffer.isEmpty()) {
                try {
                    type.mBuffer = ReportDatabase.getInstance(mContext).query(
                            mKey, type.mType, packageCount);
                }catch (IllegalArgumentException e) {
                    type.mBuffer = ReportDatabase.getInstance(mContext).query(mKey, type.mType);
                    e.printStackTrace();}
                catch (Exception e) {

                    e.printStackTrace();
                }
            }
            if (type.mBuffer == null || type.mBuffer.isEmpty()) {
                Logger2.info(TAG, "Buffer isEmpty! ");
                return true;
            }
            long bufferTime = type.mBuffer.get(0).getTime();
            long now = System.currentTimeMillis();
            // The sum is multiplied by 1000 and compared with currentTimeMillis, which treats bean
            // time and duration as seconds: a time of 1000 and a duration of 60 give a deadline of
            // 1,060,000 ms.
            long duration = (bufferTime + type.mStrategy.getDuration()) * 1000;
            long delay = duration - now;

            Logger2.infoIfDebug(TAG, "delay: ", delay,
                    ",Duration:", type.mStrategy.getDuration(),
                    ",buffer beans:", type.getEventCodes());

            if (delay > 0) {
                // Caps the wait at 30 minutes (1800000 ms).
                if (delay > MAX_DELAY) {
                    delay = MAX_DELAY;
                }
                // Removing first leaves at most one pending UPLOAD per type. When it arrives,
                // strategy(type) calls upload again, which rechecks every condition.
                mHandler.removeMessages(UPLOAD, type);

                Message uploadMsg = mHandler.obtainMessage(UPLOAD, type);
                mHandler.sendMessageDelayed(uploadMsg, delay);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when upload must stop: no type, a batch in flight, nothing counted, no poster
     * before the first strategy, or the type disabled.
     */
    private boolean checkTypeInfoIsOk(TypeInfo type) {
        if (type == null) {
            Logger2.info(TAG, "upload type == null");
            return true;
        }
        Logger2.infoIfDebug(TAG, "upload step1 type = ", type.mType,
                ", status = ", type.mStatus, ", count = ", type.mCount,
                ",buffer beans:", type.getEventCodes());
        if (type.mStatus == Status.DOING) {//任务正在执行中
            Logger2.info(TAG, "Status uninit! ");
            return true;
        }
        if (type.mCount <= 0) {
            Logger2.info(TAG, "Count uninit! ");
            return true;
        }
        if (mPoster == null) {
            Logger2.info(TAG, "Poster uninit! ");
            return true;
        }
        if (type.mStrategy == null || !type.mStrategy.isStatus()) {
            Logger2.info(TAG, "Strategy uninit! type.mStrategy = ",
                    type.mStrategy);
            return true;
        }
        return false;
    }

    /**
     * For example, a fileSize of 0 or -1 gives 10, and 25 gives 25.
     */
    private int getPackageCount(TypeInfo type) {
        int bufferSize = type.mStrategy.getFileSize();
        if (bufferSize <= 0) {
            bufferSize = DEFAULT_MAX_COUNT;//默认10条
        }
        return bufferSize;
    }

    /**
     * Read only when the next fetch starts; a fetch already running keeps the old URL.
     */
    public void setExternalStrategyUrl(String url) {
        mStrategyUrlExternal = url;
    }


    /**
     * Static, so trace listeners are shared by every ReportExecutor in the process.
     */
    private static Set<ReportTrace> sReportTraceSet = new HashSet<ReportTrace>();
    /**
     * Volatile so isReportTraceOn can be read on each save without taking the set lock.
     */
    private static volatile boolean sReportTraceOn = false;

    public static void addReportTrace(ReportTrace listener) {
        synchronized (sReportTraceSet) {
            sReportTraceOn = true;
            sReportTraceSet.add(listener);
        }
    }

    public static void removeReportTrace(ReportTrace listener) {
        synchronized (sReportTraceSet) {
            sReportTraceSet.remove(listener);
            if (sReportTraceSet.size() == 0) {
                sReportTraceOn = false;
            }
        }
    }

    public static boolean isReportTraceOn() {
        return sReportTraceOn;
    }

    /**
     * Listeners run on the calling thread while the set lock is held, so add and remove calls from
     * other threads wait until every listener has returned.
     */
    public static void onReportTrace(String result) {
        synchronized (sReportTraceSet) {
            for (ReportTrace reportTrace : sReportTraceSet) {
                reportTrace.onReport(result);
            }
        }
    }
}
