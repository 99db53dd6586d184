/*
 * Keeps the current account's token and customer details in one process-wide instance, reading
 * them from a content provider, refreshing them over HTTP and pushing changes to registered
 * listeners. Provider queries and HTTP calls run on ThreadPoolHelper workers, delayed retries and
 * reloads are messages on a private HandlerThread, and every listener callback is posted to the
 * main looper. All of these paths read and replace the shared accountInfo object, so a listener
 * sees whatever account is current when its posted callback runs. init must run with a non-null
 * Context first, because the provider queries and the receiver use the stored application context.
 * Broadcasts from the account app drive login, logout, picture updates and network-triggered token
 * reloads.
 */
package com.ju.component.account.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ju.api.base.ICallback;
import com.ju.component.account.api.IAccountStatusListener;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.log.AccountLog;
import com.ju.component.account.util.AccountHttpClient;
import com.ju.component.account.util.AesUtil;
import com.ju.component.account.util.ProviderConstants;
import com.ju.component.account.util.SpHelper;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.CustomerInfoDetail;
import com.ju.component.account.entity.CustomerInfoResponse;
import com.ju.component.account.entity.SceneParamsResponse;
import com.ju.lib.datacommunication.network.http.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoManager {
    /**
     * Broadcast action that, once received, schedules a token reload five seconds later through
     * message 4.
     */
    private static final String ACTION_PANEL_ON = "android.intent.action.ACTION_PANEL_ON";

    /**
     * Created eagerly when the class loads, so the constructor also starts the handler thread at
     * that moment.
     */
    private static final AccountInfoManager instance =
            new AccountInfoManager();

    /**
     * Copy-on-write lists let the notify methods iterate a snapshot on the main thread while other
     * threads register or unregister, and let a listener unregister itself inside its callback
     * without a ConcurrentModificationException.
     */
    private final List<IAccountInfoChangeListener> accountInfoListeners =
            new CopyOnWriteArrayList<>();
    private final List<IUserLoginStatusChangeListener> loginStatusListeners =
            new CopyOnWriteArrayList<>();
    /**
     * Receives the onAccountInfoReady status codes sent from handleCustomerInfo and refreshToken.
     */
    private final List<IAccountStatusListener> accountStatusListeners =
            new CopyOnWriteArrayList<>();

    /**
     * Application context, set only by the first init call; while it is null, isContextValid fails
     * and the provider and receiver steps return early.
     */
    private Context context;
    private HandlerThread handlerThread;
    private Handler handler;
    private Handler mainHandler;
    private Gson gson;

    /**
     * Counts consecutive failed provider loads in refreshToken; message 1 retries only while it is
     * 5 or less, and a successful load resets it to 0.
     */
    private int tokenRetryCount;
    /**
     * Incremented by message 2 before each retry, and reset to 0 by a successful detail response
     * or when the retry limit is reached.
     */
    private int customerDetailRetryCount;
    /**
     * Incremented by message 5; it also picks the delay in scheduleAnonyRetry and is reset by a
     * successful anonymous query.
     */
    private int anonyRetryCount;
    /**
     * True when the decrypted customerId stored through SpHelper equals the online one; set only
     * on the accountType 1101 path of refreshToken and read by handleCustomerInfo to decide
     * whether to cache encrypted fields.
     */
    private boolean localCustomerMatched;

    /**
     * Filled asynchronously on pool threads by loadAgreementText, loadPrivacyText and
     * loadBackgroundPic; they stay null until those requests finish.
     */
    private String agreementText;
    private String privacyPolicyText;
    private String backgroundPicUrl;

    /**
     * Last values copied by cacheEncryptedInfo; phone, nickname and customer id hold encrypted
     * text when non-empty, while the header URL is kept as read.
     */
    private String cachedMobilePhone;
    private String cachedHeaderUrl;
    private String cachedNickName;
    private String cachedCustomerId;

    /**
     * Starts true so the first connectivity broadcast is skipped instead of triggering a token
     * reload; cleared by that broadcast or by message 3.
     */
    private boolean ignoreNextNetworkEvent = true;
    /**
     * -1 means no login status has been delivered yet; the next non-detail update then counts as
     * the first callback and also notifies login-status listeners.
     */
    private int lastLoginStatus = -1;
    /**
     * Shared account state. Logout, new-customer broadcasts and anonymous tokens replace it
     * wholesale, while provider loads and detail responses fill it in place.
     */
    private AccountCustomerInfo accountInfo;
    private boolean initialized;
    /**
     * Chooses between two notification paths: 1102 sends detail changes to account-info listeners
     * and lets getAccountInfo return data, while 1101 drives the status listeners and the local
     * customer check.
     */
    private int accountType = 1102;
    private AccountBroadcastReceiver accountReceiver;

    /**
     * The main-looper handler created here is what every notify method posts to.
     */
    private AccountInfoManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        initHandler();
    }

    /**
     * Can be called repeatedly: the thread is started only if absent and the handler is built only
     * once, so the second call from init changes nothing.
     */
    private void initHandler() {
        if (handlerThread == null) {
            AccountLog.logInfo("mHandlerThread is null");
            handlerThread = new HandlerThread("AccountInfoManager Account Thread");
            handlerThread.start();
        }

        if (handler != null) {
            AccountLog.logInfo("mHandler is not null");
            return;
        }

        // Runs on the handler thread, so retry counters are updated there, while refreshToken and
        // refreshCustomerDetail still hand the real work to pool threads.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                AccountLog.logInfo("msg.what is ", msg.what);
                switch (msg.what) {
                    // retry the customer detail request
                    case 2:
                        // The counter rises before the test. After one failed request the counts
                        // go 1, 2 and 3, each retrying 5 seconds after the previous failure, then
                        // count 4 stops and resets: three retries in all.
                        customerDetailRetryCount++;
                        if (customerDetailRetryCount < 4) {
                            refreshCustomerDetail(null);
                        } else {
                            customerDetailRetryCount = 0;
                            AccountLog.logInfo("customer detail request is error count is 5");
                        }
                        break;
                    // retry loading the token
                    case 1:
                        // refreshToken has already raised the count before sending this message.
                        // With failures at counts 1 to 5 the retry still runs; at 6 the message is
                        // dropped and the count is not reset here.
                        if (tokenRetryCount <= 5) {
                            refreshToken();
                        }
                        break;
                    // Clearing the flag makes the next connectivity broadcast act on the network
                    // state instead of being skipped.
                    case 3:
                        ignoreNextNetworkEvent = false;
                        break;
                    // reload the token after the panel was switched on
                    case 4:
                        // Sent by scheduleTokenRefresh, which has already reset lastLoginStatus,
                        // so this reload is reported as a first callback.
                        refreshToken();
                        break;
                    // retry the anonymous token request
                    case 5:
                        // Allows six retries: counts 1 to 6 query again, and count 7 resets to 0
                        // and stops. scheduleAnonyRetry spaces the early ones 3 seconds apart and
                        // the later ones 30 seconds apart.
                        anonyRetryCount++;
                        if (anonyRetryCount <= 6) {
                            requestAnonyToken();
                        } else {
                            anonyRetryCount = 0;
                            AccountLog.logInfo("anoy token get error count is 6");
                        }
                        break;
                }
            }
        };
    }

    public static AccountInfoManager getInstance() {
        return instance;
    }

    /**
     * Sets the app key and app secret used to query the account provider.
     */
    public void setAppCredentials(String bcCode, String uuid) {
        // Both values must be non-empty to be used; if either is empty, both fall back to the
        // fixed defaults. They are stored statically in ProviderConstants and become the selection
        // arguments of every later provider query.
        if (TextUtils.isEmpty(bcCode) || TextUtils.isEmpty(uuid)) {
            // fallback to defaults
            ProviderConstants.cachedBcCode = "YOUR_APP_KEY";
            ProviderConstants.cachedUuid = "YOUR_APP_SECRET";
        } else {
            ProviderConstants.cachedBcCode = bcCode;
            ProviderConstants.cachedUuid = uuid;
        }
    }

    /**
     * Initializes the manager with the application context, registers the account
     * broadcast receiver and loads the token.
     */
    public void init(Context context) {
        // Only the first call stores the context, and the manager is marked initialized before the
        // null check, so a first call with null leaves context unset. Later calls skip this block
        // but still run the three steps below.
        if (!initialized) {
            initialized = true;
            initHandler();

            AccountLog.logInfo("init");
            if (null == context) {
                AccountLog.logInfo("canot get Context from outside， so return");
                return;
            }
            this.context = context.getApplicationContext();
        } else {
            AccountLog.logInfo("no need to init again");
        }

        // A new Gson is built on every call. The receiver step is skipped once a receiver exists,
        // while refreshToken reloads the token each time.
        gson = new Gson();
        registerAccountReceiver();
        refreshToken();
    }

    private void loadAgreementText() {
        AccountLog.logInfo("initAgreeText");
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; a null result from a failed fetch overwrites any earlier
                // text.
                agreementText = fetchRichContent("KUMIAO_USER_AGREEMENT");
            }
        });
    }

    private void loadPrivacyText() {
        AccountLog.logInfo("initPricyText");
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                privacyPolicyText = fetchRichContent("KUMIAO_PRIVACY_POLICY");
            }
        });
    }

    /**
     * Makes a blocking HTTP call, so it is only called from pool threads. It returns the content
     * of the first richContents element, or null when the response is empty, the array is missing
     * or empty, or the JSON cannot be parsed.
     */
    private String fetchRichContent(String key) {
        String response = AccountHttpClient.getInstance().getRichText(context, key);
        String result = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray array = jsonObject.optJSONArray("richContents");
                if (array != null && array.length() > 0) {
                    JSONObject item = array.optJSONObject(0);
                    result = item.optString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void loadBackgroundPic() {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only the first pageParams entry is used, and a missing or empty bgPic leaves the
                // previous URL in place.
                String response = AccountHttpClient.getInstance().getSecondParams(context,
                        "KUMIAO_SDK_COMMON");
                if (!TextUtils.isEmpty(response)) {
                    SceneParamsResponse sceneParamsResponse = gson.fromJson(response,
                            SceneParamsResponse.class);
                    if (sceneParamsResponse != null && sceneParamsResponse.pageParams != null
                            && sceneParamsResponse.pageParams.length > 0) {
                        SceneParamsResponse.PageParams pageParams = sceneParamsResponse.pageParams[0];
                        if (pageParams != null && !TextUtils.isEmpty(pageParams.bgPic)) {
                            backgroundPicUrl = pageParams.bgPic;
                            AccountLog.logInfo("mKumiaoBg is ", backgroundPicUrl);
                        }
                    }
                }
            }
        });
    }

    public void registerAccountInfoListener(IAccountInfoChangeListener listener) {
        AccountLog.logInfo("register accountChangeListener, mListener size is ",
                accountInfoListeners.size());
        // Null listeners are ignored. The same listener added twice is stored twice and is called
        // twice per notification.
        if (listener != null) {
            accountInfoListeners.add(listener);
        }
    }

    public void registerLoginStatusListener(IUserLoginStatusChangeListener listener) {
        AccountLog.logInfo("register ILoginStatusChangeListener, mListener size is ",
                loginStatusListeners.size());
        if (listener != null) {
            loginStatusListeners.add(listener);
        }
    }

    public void unregisterLoginStatusListener(IUserLoginStatusChangeListener listener) {
        AccountLog.logInfo("unRegister ILoginStatusChangeListener, mListener size is ",
                loginStatusListeners.size());
        if (listener != null) {
            // remove drops only the first matching entry, so a listener registered twice must be
            // unregistered twice.
            loginStatusListeners.remove(listener);
        }
    }

    public void unregisterAccountInfoListener(IAccountInfoChangeListener listener) {
        AccountLog.logInfo("unRegister accountChangeListener, mListener size is ",
                accountInfoListeners.size());
        if (listener != null) {
            accountInfoListeners.remove(listener);
        }
    }

    private void notifyAccountStatusChange(final int status) {
        // Posted to the main looper so listeners always run on the UI thread, whichever worker
        // detected the change.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccountLog.logInfo("accountStatusChange notify, mListener size is ",
                        accountStatusListeners.size());
                for (IAccountStatusListener listener : accountStatusListeners) {
                    if (listener != null) {
                        listener.onAccountInfoReady(status);
                    }
                }
            }
        });
    }

    private void notifyCustomerDetailChange() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccountLog.logInfo("customerDetailChange notify, mListener size is ",
                        accountInfoListeners.size());
                for (IAccountInfoChangeListener listener : accountInfoListeners) {
                    if (listener != null) {
                        // accountInfo is read when the runnable runs, not when it was posted, so
                        // listeners receive any replacement made in between.
                        listener.accountDetailNotifyChange(accountInfo);
                    }
                }
            }
        });
    }

    private void notifyCustomerInfoChange(final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccountLog.logInfo("customerInfoChange notify, mAccountInfoListener size is ",
                        accountInfoListeners.size());
                for (IAccountInfoChangeListener listener : accountInfoListeners) {
                    if (listener != null) {
                        // The account is read at run time but status is captured when posting, so
                        // the two can describe different moments if the account changes in
                        // between.
                        listener.customerInfoNotifyChange(accountInfo.getCustomerInfo(), status);
                    }
                }
            }
        });
    }

    /**
     * Replies "0" and "2" count as a usable token, and getLoginStatusCode maps them to LOGIN and
     * ANOY. Any other reply, or a null account, counts as not logged in.
     */
    public boolean isLoggedIn() {
        return accountInfo != null &&
                ("0".equals(accountInfo.getReply())
                        || "2".equals(accountInfo.getReply()));
    }

    /**
     * Three-state result: null when no reply is known yet, true only for reply "0", and false for
     * every other reply, including the guest reply "2".
     */
    public Boolean getLoginFlag() {
        AccountCustomerInfo info = ensureAccountInfo();

        if (info == null || TextUtils.isEmpty(info.getReply())) {
            return null;
        }

        if (TextUtils.equals("0", info.getReply())) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for any accountType other than 1102. Otherwise an empty account with an empty
     * secret entity is created on first use, so callers get a non-null object whose fields may all
     * be unset.
     */
    public AccountCustomerInfo getAccountInfo() {
        if (accountType != 1102) {
            return null;
        }
        if (accountInfo == null) {
            accountInfo = new AccountCustomerInfo();
            AccountSecretEntity entity = new AccountSecretEntity();
            accountInfo.setCustomerInfo(entity);
        }
        return accountInfo;
    }

    /**
     * Never returns null: when no account exists, isLoggedIn is false and an empty account is
     * created. The getters below rely on this.
     */
    private AccountCustomerInfo ensureAccountInfo() {
        if (!isLoggedIn() && accountInfo == null) {
            accountInfo = new AccountCustomerInfo();
        }
        return accountInfo;
    }

    /**
     * Each getter goes through ensureAccountInfo, so before any load it returns whatever the empty
     * account yields instead of failing on a null account.
     */
    public synchronized String getToken2() {
        return ensureAccountInfo().getToken();
    }

    public synchronized String getCustomerId2() {
        return ensureAccountInfo().getCustomerId();
    }

    public synchronized String getSubscriberId2() {
        return ensureAccountInfo().getSubscriberId();
    }

    public synchronized String getName2() {
        return ensureAccountInfo().getName();
    }

    public synchronized String getNickName2() {
        return ensureAccountInfo().getNickName();
    }

    public synchronized String getHeaderUrl2() {
        return ensureAccountInfo().getHeaderUrl();
    }

    public synchronized String getMobilePhone2() {
        return ensureAccountInfo().getMobilePhone();
    }

    public void refreshToken() {
        AccountLog.logInfo("initTokenInfo");
        // Dropping a pending retry message prevents a second reload when this call comes from
        // outside the retry loop.
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Fills accountInfo in place from the provider. When no row comes back, the
                // previous account data is kept and the check below decides whether to retry.
                loadTokenFromProvider();

                // Success means reply "0" or "2"; listeners get the basic customer info before the
                // detail request below starts.
                if (isLoggedIn()) {
                    notifyCustomerUpdate();
                    if ("0".equals(accountInfo.getReply())) {
                        if (accountType == 1101) {
                            String localCusId = "";
                            // The stored id is encrypted, so it is decrypted before it is compared
                            // with the online id. A missing or non-string value leaves localCusId
                            // empty and counts as a mismatch.
                            Object object = SpHelper.getValue(context, "customerId", "");
                            if (object instanceof String) {
                                localCusId = AesUtil.decrypt((String) object);
                            }
                            AccountLog.logDebug("localCusId is ", localCusId, " online cusId is ", getCustomerId2());
                            if (!TextUtils.isEmpty(localCusId) && localCusId.equals(getCustomerId2())) {
                                localCustomerMatched = true;
                            } else {
                                // On a mismatch, the agreement, privacy and background texts are
                                // fetched on other pool threads; nothing here waits for them.
                                localCustomerMatched = false;
                                loadAgreementText();
                                loadPrivacyText();
                                loadBackgroundPic();
                            }

                        }
                        // Only a full login with reply "0" requests customer details; a guest
                        // reply skips this step.
                        refreshCustomerDetail(null);
                    } else {
                        if (accountType == 1101) {
                            notifyAccountStatusChange(2);
                        }
                    }
                    tokenRetryCount = 0;
                } else {
                    // Token 没有信息返回，出错,过3s发送消息，更新token
                    AccountLog.logInfo("online customerInfo error, retryCount is ", tokenRetryCount);
                    tokenRetryCount++;
                    // Retries 3 seconds later through message 1; the handler stops retrying once
                    // the count passes 5.
                    handler.sendEmptyMessageDelayed(1, 3000L);
                }
            }
        });
    }

    /**
     * The callback may be null, as it is for retries and broadcasts. When one is given, exactly
     * one of onSuccess or onFailure is posted to the main thread per call.
     */
    public void refreshCustomerDetail(final ICallback callback) {
        AccountLog.logInfo("refreshCustomerDetailInfo");
        // Created before the worker starts so the response handling can write detail fields
        // without a null check.
        if (accountInfo == null) {
            accountInfo = new AccountCustomerInfo();
        }

        AccountLog.logInfo("requestCustomerDetailInfo");
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mappingInfo = new HashMap<>();
                mappingInfo.put("queryType", "1");
                mappingInfo.put("version", "7.5");
                mappingInfo.put("randStr", UUID.randomUUID().toString());
                mappingInfo.put("sourceType", "1");
                mappingInfo.put("format", "1");
                // Divides milliseconds by 1000, so the value is whole seconds; for example,
                // 12345678 ms becomes "12345".
                mappingInfo.put("timeStampMS",
                        String.valueOf(System.currentTimeMillis() / 1000L));
                String response = AccountHttpClient.getInstance().getCustomerInfo(context,
                        mappingInfo);

                if (!TextUtils.isEmpty(response)) {
                    CustomerInfoResponse detailResponse = gson.fromJson(response,
                            CustomerInfoResponse.class);
                    // Success needs a parsed body, a response object, resultCode 0 and customer
                    // info; anything else takes the retry path below.
                    if (detailResponse != null && detailResponse.getResponse() != null &&
                            detailResponse.getResponse().getResultCode() == 0 &&
                            detailResponse.getResponse().getCustomerInfo() != null) {
                        customerDetailRetryCount = 0;
                        CustomerInfoDetail detail = detailResponse.getResponse().getCustomerInfo();

                        // 先把nick,headUrl,mobile给accountinfo，存起来
                        String mobilePhone = detail.getMobilePhone();
                        // Marks the detail fields as filled. The failure branch sets it false, so
                        // readers can tell whether the last detail request succeeded.
                        accountInfo.isDetailInfoValid = true;
                        accountInfo.setNickName(detail.getNickName());
                        accountInfo.setHeaderUrl(detail.getCustomerPicUrl());
                        accountInfo.setMobilePhone(mobilePhone);
                        accountInfo.setMobilePhoneChecked(detail.getMobilePhoneChecked());
                        // Copies the remaining profile fields before handleCustomerInfo notifies,
                        // so listeners see a complete account.
                        copyCustomerDetail(detail);
                        handleCustomerInfo(mobilePhone);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(true);
                                }
                            }
                        });
                    } else {
                        // 做个标记为没有数据
                        accountInfo.isDetailInfoValid = false;
                        // 5s 之后重新获取
                        if (handler != null) {
                            // Removing a pending message first keeps at most one detail retry
                            // queued, five seconds after the latest failure.
                            if (handler.hasMessages(2)) {
                                handler.removeMessages(2);
                            }
                            handler.sendEmptyMessageDelayed(2, 5000L);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // 100027 reports a body that parsed but failed the checks
                                    // above, while 1001 below reports an empty response.
                                    callback.onFailure(100027, "response is error");
                                }
                            }
                        });
                        AccountLog.logInfo("getCustomerDetail error");
                    }
                } else {
                    // 5s 之后重新获取
                    AccountLog.logInfo("getCustomerDetail onFailure");
                    if (handler != null) {
                        if (handler.hasMessages(2)) {
                            handler.removeMessages(2);
                        }
                        handler.sendEmptyMessageDelayed(2, 5000L);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(1001,
                                        "response is error");
                            }
                        }
                    });
                }
            }
        });
    }

    private void handleCustomerInfo(String mobilePhone) {
        // Status 1 when a mobile phone is known, otherwise 2; used only on the non-1102 path.
        int status = 2;
        if (accountType != 1102) {
            if (!TextUtils.isEmpty(mobilePhone)) {
                status = 1;
            }
            // Encrypted copies are kept only when refreshToken found the stored customerId
            // matching the online one.
            if (localCustomerMatched) {
                cacheEncryptedInfo();
            }
            notifyAccountStatusChange(status);
        } else {
            // The 1102 path notifies account-info listeners with the whole account instead of a
            // status code.
            notifyAccountUpdate(true);
        }
    }

    private void cacheEncryptedInfo() {
        // Reads through the getters, so the values come from the accountInfo current at the moment
        // of the call.
        cachedMobilePhone = getMobilePhone2();
        cachedHeaderUrl = getHeaderUrl2();
        cachedNickName = getNickName2();
        cachedCustomerId = getCustomerId2();

        if (!TextUtils.isEmpty(cachedMobilePhone)) {
            cachedMobilePhone = AesUtil.encrypt(cachedMobilePhone);
        }

        if (!TextUtils.isEmpty(cachedNickName)) {
            cachedNickName = AesUtil.encrypt(cachedNickName);
        }

        if (!TextUtils.isEmpty(cachedCustomerId)) {
            cachedCustomerId = AesUtil.encrypt(cachedCustomerId);
        }
    }

    private void loadTokenFromProvider() {
        AccountLog.logInfo("getTokenInfo");
        // Without a context no query can be made and accountInfo is left untouched; refreshToken
        // then retries if the account holds no usable reply.
        if (!isContextValid()) {
            return;
        }

        if (accountInfo == null) {
            accountInfo = new AccountCustomerInfo();
        }

        Cursor cursor = null;
        try {
            // Matches the row by the app key and secret set in setAppCredentials; the login type
            // "3" is passed through the sortOrder argument of query.
            String where = "AppKey=? and AppSecret=?";
            String _logintype = "3";
            String[] params = new String[]{ProviderConstants.cachedBcCode,
                    ProviderConstants.cachedUuid};
            cursor = context.getContentResolver().query(ProviderConstants.UUID_LOGIN_URI,
                    null, where, params, _logintype);

            // Only the first row is read; zero rows or a null cursor leave the existing account
            // unchanged.
            if (cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()) {
                fillFromCursor(accountInfo, cursor);
            } else {
                if (cursor == null) {
                    AccountLog.logInfo("cursor is null");
                } else {
                    AccountLog.logInfo("cursor is other error");
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers can only see a failure through the reply
            // that is still missing.
            AccountLog.logThrowable(e, "getTokenInfo--");
        } finally {
            // Closed in finally so the cursor is released on both the normal and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Needs a non-null accountInfo, which refreshToken or requestAnonyToken has set before calling
     * here. Any reply other than "0" or "2" yields ERROR.
     */
    private int getLoginStatusCode() {
        // reply: 0 登录, 2 游客
        int loginStatus = AccountSecretEntity.ERROR;
        if ("0".equals(accountInfo.getReply())
                || "0".equals(accountInfo.getReply())) {
            loginStatus = AccountSecretEntity.LOGIN;
        } else if ("2".equals(accountInfo.getReply())) {
            loginStatus = AccountSecretEntity.ANOY;
        }
        return loginStatus;
    }

    private boolean isContextValid() {
        boolean isValid = true;
        if (context == null) {
            AccountLog.logInfo("isValid, context is null");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Overwrites every listed field with whatever the response getters return, so no value from an
     * older response is kept for these fields.
     */
    private void copyCustomerDetail(CustomerInfoDetail detail) {
        if (accountInfo == null) {
            accountInfo = new AccountCustomerInfo();
        }
        accountInfo.address = detail.getAddress();
        accountInfo.birthdayExt = detail.birthdayExt;
        accountInfo.birthday = detail.getBirthday();
        accountInfo.customerPicId = detail.getCustomerPicId();
        accountInfo.deviceName = detail.getDeviceName();
        accountInfo.email = detail.getEmail();
        accountInfo.emailChecked = detail.getEmailChecked();
        accountInfo.idNumber = detail.getIdNumber();
        accountInfo.idType = detail.getIdType();
        accountInfo.registType = detail.getRegistType();
        accountInfo.loginName = detail.getLoginName();
        accountInfo.phone = detail.getPhone();
        accountInfo.sex = detail.getSex();
        accountInfo.isUseSubPin = detail.getUseSubPin();
        accountInfo.zipCode = detail.getZipCode();
    }

    private void notifyCustomerUpdate() {
        notifyAccountUpdate(false);
    }

    /**
     * When detail is true, only detail listeners are notified. When it is false, the HTTP customer
     * id is reset, the login status is worked out, and the method decides whether this is the
     * first callback since lastLoginStatus was reset.
     */
    private void notifyAccountUpdate(boolean detail) {
        if (!isContextValid()) {
            return;
        }
        if (detail) {  // update  detail
            AccountLog.logInfo("customer detail need update");
            notifyCustomerDetailChange();
        } else {
            AccountLog.logInfo("customerInfo need update");
            //更新账号时，重置网络请求的customerId
            resetHttpCustomerId();

            int loginStatus = getLoginStatusCode();
            AccountSecretEntity secretEntity = accountInfo.getCustomerInfo();
            // On the first callback, as at start-up or after a panel-on reset, login-status
            // listeners are told too. Later updates reach only account-info listeners, with
            // isFirstCallBack false.
            if (lastLoginStatus == -1) {
                secretEntity.isFirstCallBack = true;

                lastLoginStatus = loginStatus;

                notifyLoginStatusChange(loginStatus);
            } else {
                secretEntity.isFirstCallBack = false;
                lastLoginStatus = loginStatus;
            }
            notifyCustomerInfoChange(loginStatus);
        }
    }

    /**
     * Builds a new secret entity and replaces the old one, so fields not read here, such as
     * isFirstCallBack, start from their defaults on each load.
     */
    private void fillFromCursor(AccountCustomerInfo accountInfo, Cursor cursor) {
        if (accountInfo == null || cursor == null) {
            AccountLog.logInfo("info is ", accountInfo, " cusor is ", cursor);
            return;
        }
        AccountSecretEntity entity = new AccountSecretEntity();
        entity.reply = cursor.getString(cursor.getColumnIndex("Reply"));
        entity.token = cursor.getString(cursor.getColumnIndex("Token"));
        // loginTime is stamped only when a token arrived; isTokenExpired measures the token's age
        // from this time.
        if (!TextUtils.isEmpty(entity.token)) {
            entity.loginTime = System.currentTimeMillis();
        }
        // Id columns are read as integers and turned into strings, so an id of 42 becomes "42".
        entity.customerId = String.valueOf(cursor.getInt(cursor.getColumnIndex("CustomerId")));
        entity.subscriberId = String.valueOf(cursor.getInt(cursor.getColumnIndex("SubscriberId")));
        entity.validTime = cursor.getInt(cursor.getColumnIndex("ValidTime"));
        entity.errCode = cursor.getString(cursor.getColumnIndex("ErrCode"));
        entity.errDesc = cursor.getString(cursor.getColumnIndex("ErrDesc"));
        entity.name = cursor.getString(cursor.getColumnIndex("Name"));
        accountInfo.setCustomerInfo(entity);
    }

    private void registerAccountReceiver() {
        AccountLog.logInfo("initReceiver");
        // Registers at most once; a repeated init sees the existing receiver and returns.
        if (!isContextValid() || accountReceiver != null) {
            return;
        }
        AccountBroadcastReceiver receiver = new AccountBroadcastReceiver();
        accountReceiver = receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.hisense.social.hicloud.account.NEW_CUSTOMER");
        filter.addAction("com.hisense.hitv.hicloud.account.NEW_CUSTOMER");
        filter.addAction("com.hisense.hitv.hicloud.account.UPDATE_PIC");
        filter.addAction("com.hisense.hitv.hicloud.account.LOGOUT");
        filter.addAction(ACTION_PANEL_ON);
        filter.addAction("messageservice.applicationchannel.broadcast");
        // the account app is another app, so its broadcasts need an exported receiver
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread; each branch hands
     * blocking work to pool threads or the handler thread. Actions not matched below only produce
     * the log line.
     */
    private class AccountBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AccountLog.logInfo("action is ", action);
            if ("com.hisense.social.hicloud.account.NEW_CUSTOMER".equals(action)
                    || "com.hisense.hitv.hicloud.account.NEW_CUSTOMER".equals(action)) {
                handleNewCustomer(intent);
            } else if ("com.hisense.hitv.hicloud.account.UPDATE_PIC".equals(action)) {
                refreshCustomerDetail(null);
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                handleNetworkChange(context);
            } else if ("com.hisense.hitv.hicloud.account.LOGOUT".equals(action)) {
                handleLogout();
            } else if (ACTION_PANEL_ON.equals(action)) {
                scheduleTokenRefresh();
            }
        }
    }

    private void scheduleTokenRefresh() {
        lastLoginStatus = -1;
        if (handler != null) {
            if (handler.hasMessages(4)) {
                handler.removeMessages(4);
            }
            handler.sendEmptyMessageDelayed(4, 5000L);
        }
    }

    /**
     * Replaces the account at once with a guest reply, a fixed customer id and no token, so the
     * getters return these values until requestAnonyToken delivers a new account.
     */
    private void handleLogout() {
        AccountSecretEntity entity = new AccountSecretEntity();
        entity.reply = "2";
        entity.customerId = "5989126";
        entity.isFirstCallBack = false;
        accountInfo = new AccountCustomerInfo();
        accountInfo.setCustomerInfo(entity);
        resetHttpCustomerId();
        // Listeners get LOGOUT first; a later anonymous success sends a customer info update and
        // ANOY.
        notifyLoginStatusChange(AccountSecretEntity.LOGOUT);
        requestAnonyToken();
    }

    private void handleNetworkChange(Context context) {
        if (null == context) {
            return;
        }

        // Token reloads happen only when a network is available and the token is at least six
        // hours old, so fresher tokens survive reconnects without a query.
        if (!ignoreNextNetworkEvent) {
            NetworkInfo activeNetwork = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if ((activeNetwork != null) && activeNetwork.isAvailable()
                    && isTokenExpired(accountInfo)) {
                refreshToken();
            }
        } else {
            // The skip is used up once here, and any pending message 3 is dropped so it cannot
            // clear the flag a second time.
            ignoreNextNetworkEvent = false;
            if (handler != null && handler.hasMessages(3)) {
                handler.removeMessages(3);
            }
        }
    }

    /**
     * 21600000 ms is six hours. A token stamped five hours ago gives 18000000 and is kept, while
     * one stamped seven hours ago gives 25200000 and counts as expired. A null account always
     * counts as expired.
     */
    private boolean isTokenExpired(AccountCustomerInfo accountInfo) {
        if (accountInfo == null) {//没有登陆过
            return true;
        }
        return System.currentTimeMillis() - accountInfo.getLoginTime() >=
                21600000L;
    }

    /**
     * Takes the broadcast extras as the new logged-in account straight away, then calls
     * refreshToken so the provider's data fills it in.
     */
    private void handleNewCustomer(Intent intent) {
        if (intent == null) {
            return;
        }

        AccountCustomerInfo info = new AccountCustomerInfo();
        AccountSecretEntity entity = new AccountSecretEntity();
        entity.reply = "0";
        // Missing extras fall back to the defaults given here; a missing Token extra leaves the
        // token null, but loginTime is still stamped.
        entity.validTime = intent.getIntExtra("ValidTime",
                259200);
        entity.token = intent.getStringExtra("Token");
        entity.customerId = String
                .valueOf(intent.getIntExtra("CustomerId",
                        Integer.valueOf("5989126")));
        entity.subscriberId = String.valueOf(intent.getIntExtra("SubscriberId",
                0));
        entity.name = intent.getStringExtra("Name");
        entity.loginTime = System.currentTimeMillis();
        entity.isFirstCallBack = false;
        info.setCustomerInfo(entity);
        accountInfo = info;
        resetHttpCustomerId();

        // Listeners hear LOGIN before the provider confirms it; the refresh then sends the
        // customer info update.
        notifyLoginStatusChange(AccountSecretEntity.LOGIN);
        refreshToken();
    }

    /**
     * The delay is 3 seconds while anonyRetryCount is 3 or less and 30 seconds after that; the
     * count limit in the handler ends the loop.
     */
    private void scheduleAnonyRetry() {
        long delay = 3000L;
        if (anonyRetryCount > 3) {
            delay = 30 * 1000;
        }
        handler.sendEmptyMessageDelayed(5, delay);
    }

    public void requestAnonyToken() {
        // Drops a queued retry so that an outside call and the retry loop do not both query.
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    String where = "AppKey=? and AppSecret=?";
                    // Login type "1" is the query whose row is treated as an anonymous account; it
                    // is sent through sortOrder like the "3" in loadTokenFromProvider.
                    String _logintype = "1";
                    String[] params = new String[]{ProviderConstants.cachedBcCode,
                            ProviderConstants.cachedUuid};
                    cursor = context.getContentResolver().query(ProviderConstants
                            .UUID_LOGIN_URI, null, where, params, _logintype);

                    if (cursor != null && cursor.getCount() >= 1 && cursor.moveToFirst()) {
                        AccountLog.logInfo("request Anoy success");
                        anonyRetryCount = 0;

                        // A new account object replaces the old one instead of being filled in
                        // place, so detail fields from an earlier login do not carry over.
                        accountInfo = new AccountCustomerInfo();
                        AccountSecretEntity entity = new AccountSecretEntity();
                        entity.reply = "2";
                        entity.token = cursor.getString(cursor.getColumnIndex("Token"));
                        if (!TextUtils.isEmpty(entity.token)) {
                            entity.loginTime = System.currentTimeMillis();
                        }
                        entity.customerId = String.valueOf(cursor.getInt(cursor.getColumnIndex("CustomerId")));
                        entity.subscriberId = String.valueOf(cursor.getInt(cursor.getColumnIndex("SubscriberId")));
                        entity.validTime = cursor.getInt(cursor.getColumnIndex("ValidTime"));
                        entity.name = cursor.getString(cursor.getColumnIndex("Name"));
                        accountInfo.setCustomerInfo(entity);

                        // Customer info listeners are posted first, then login-status listeners
                        // get ANOY; both read accountInfo when their posted runnables run.
                        notifyCustomerUpdate();
                        notifyLoginStatusChange(AccountSecretEntity.ANOY);
                    } else if (cursor == null) {
                        AccountLog.logInfo("anoy cursor is null");
                        scheduleAnonyRetry();
                    } else {
                        AccountLog.logInfo("anoy cursor is other error");
                        scheduleAnonyRetry();
                    }
                } catch (Exception e) {
                    AccountLog.logThrowable(e, "getAnoyToken--");
                    scheduleAnonyRetry();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    private void notifyLoginStatusChange(final int status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccountLog.logInfo("customerLoginStatusChange notify, mLoginStatusListener size is ",
                        loginStatusListeners.size());
                for (IUserLoginStatusChangeListener listener : loginStatusListeners) {
                    if (listener != null) {
                        // Reads accountInfo on the main thread at run time, so a logout followed
                        // quickly by an anonymous success can deliver LOGOUT with the newer
                        // account.
                        listener.customerLoginStatusNotifyChange(accountInfo.getCustomerInfo(), status);
                    }
                }
            }
        });
    }

    /**
     * Goes through getCustomerId2, so it passes the id of the account current at call time, or the
     * empty account's value when none is loaded.
     */
    private void resetHttpCustomerId() {
        HttpManager.resetCustomId(getCustomerId2());
    }
}
