/*
 * Gives a game one entry point for account, certification, game-action reporting and payment
 * features, keeping most shared state in static fields of GameSdkUtils. The expected order is
 * setAppInfo, then init, which sets up HTTP and registers account listeners with
 * AccountInfoManager, then verifyPermission, which is the only shown code that sets
 * GameSdkUtils.isSdkReady; most feature methods return early or report failure until that flag is
 * true. Network work runs on ThreadPoolHelper, so ICallback results arrive on a worker thread,
 * while screens and services are started through an Activity or the main handler. Login and
 * account-detail events from AccountInfoManager are fanned out to registered IGameActionListener
 * instances, each on its own handler if it supplies one.
 */
package com.ju.component.rights.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.manager.AccountInfoManager;
import com.ju.component.account.util.ThreadPoolHelper;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.gamesdk.activity.RealNameActivity;
import com.ju.component.rights.gamesdk.activity.SDKActivity;
import com.ju.component.rights.gamesdk.api.IGameActionListener;
import com.ju.component.rights.gamesdk.api.ISdkPayStatusListener;
import com.ju.component.rights.gamesdk.network.PayApi;
import com.ju.component.rights.gamesdk.util.SdkLogger;
import com.ju.component.rights.gamesdk.util.GameSdkUtils;
import com.ju.component.rights.gamesdk.entity.CheckInfo;
import com.ju.component.rights.gamesdk.entity.EntrustResponse;
import com.ju.component.rights.gamesdk.entity.PayParamsInfo;
import com.ju.component.rights.gamesdk.entity.PayStatusBean;
import com.ju.component.rights.gamesdk.entity.PermissionCheckResult;
import com.ju.component.rights.gamesdk.entity.RealInfo;
import com.ju.component.rights.gamesdk.entity.ReportInfo;
import com.ju.component.rights.gamesdk.entity.UsrEntrust;
import com.ju.component.rights.gamesdk.service.AntiAddService;
import com.ju.component.rights.gamesdk.service.PayStatusPoller;
import com.ju.lib.datacommunication.network.http.HttpManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameRightsSdk {
    /**
     * Static and copy-on-write, so the notify methods can iterate while another thread registers
     * or unregisters without a ConcurrentModificationException; each iteration sees a snapshot of
     * the list taken when it starts.
     */
    private static final List<IGameActionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static GameRightsSdk instance = new GameRightsSdk();
    /**
     * Guards init against running twice; only destroy clears it.
     */
    private boolean initialized;
    /**
     * Bound to the main looper, so anything posted here, such as starting the certification screen
     * or the service, runs on the UI thread even when posted from a pool thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily on the first startQueryPayResult and then reused, so at most one pay-status
     * poll is active at a time.
     */
    private PayStatusPoller payResultPoller;

    public static GameRightsSdk getInstance() {
        return instance;
    }

    /**
     * Registers a listener for game action events.
     *
     * @param listener the third party notify instance
     */
    public synchronized void registerListener(IGameActionListener listener) {
        // The size is logged before the add, so it shows the count without this listener.
        SdkLogger.logVerbose("register size is ", listeners.size());
        // The synchronized method makes the contains check and the add one step, so two concurrent
        // registrations of the same listener cannot both pass and add it twice; null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * When not use the event, unregister it.
     *
     * @param listener the third party notify instance
     */
    public synchronized void unregisterListener(IGameActionListener listener) {
        SdkLogger.logVerbose("unregister size is ", listeners.size());
        // Removal is by equals, so a listener registered once is removed by one call; unknown or
        // null listeners are ignored.
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Handed to AccountInfoManager in init and removed in destroy; only the account-detail event
     * is acted on, the customer-info event is left empty.
     */
    private IAccountInfoChangeListener accountInfoListener = new IAccountInfoChangeListener() {
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int flag) {
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo data) {
            // Forwards the event to every registered game listener without passing the
            // AccountCustomerInfo on; listeners must read the details themselves.
            notifyDetailInfoReady();
        }

        @Override
        public Handler getCallbackHandler() {
            // Supplies the shared main-thread handler as this listener's callback handler.
            return mainHandler;
        }
    };

    /**
     * Registered in init beside accountInfoListener; the state code picks one of three paths, and
     * every code other than 1 and 2 ends in a token-ready notification.
     */
    private IUserLoginStatusChangeListener loginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity data, int stateCode) {
            // Code 1 does not notify directly: checkLimitParams may first fetch game parameters
            // and only then calls notifyTokenInfoReady.
            if (stateCode == 1) {
                checkLimitParams();
            } else if (stateCode == 2) {
                // Code 2 resets the shared pay type to "1" and drops commonInfo, and sends no
                // notification to listeners.
                GameSdkUtils.payType = "1";
                GameSdkUtils.commonInfo = null;
            } else {
                notifyTokenInfoReady();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mainHandler;
        }
    };

    /**
     * Notify the event to third party
     */
    private void notifyTokenInfoReady() {
        // The try wraps the whole loop, so an exception thrown by one listener called directly
        // stops delivery to the listeners after it; posted callbacks run later, outside this try.
        try {
            SdkLogger.logVerbose("notifyTokenReadyCallback, listenerList size : ", listeners.size());
            // Each listener is called on its own handler if it returns one, otherwise
            // synchronously on the thread that raised the event; the login flag is read when the
            // callback runs, not when it is posted.
            for (final IGameActionListener listener : listeners) {
                if (listener != null) {
                    if (listener.getCallbackHandler() != null) {
                        listener.getCallbackHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onTokenInfoReady(GameSdkUtils.isAccountLoggedIn());
                            }
                        });
                    } else {
                        listener.onTokenInfoReady(GameSdkUtils.isAccountLoggedIn());
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.logException(e, "notifyTokenInfoReadyCallback has exception e:");
        }
    }

    /**
     * Notifies listeners that the account detail info is ready
     */
    private void notifyDetailInfoReady() {
        // Same fan-out rule as notifyTokenInfoReady: posted to the listener's handler when it has
        // one, else called inline, with one failing inline call ending the loop.
        try {
            SdkLogger.logVerbose("notifyDetailInfoReadyCallback, listenerList size : ", listeners.size());
            for (final IGameActionListener listener : listeners) {
                if (listener != null) {
                    if (listener.getCallbackHandler() != null) {
                        listener.getCallbackHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDetailInfoReady();
                            }
                        });
                    } else {
                        listener.onDetailInfoReady();
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.logException(e, "notifyDetailInfoReadyCallback has exception e:");
        }
    }

    /**
     * check pay status result callback
     *
     * @param result the pay result
     */
    public void notifyPayResult(final int result) {
        // Public so other parts of the SDK can report a pay result; result is final because it is
        // captured by the posted Runnable, and it is passed unchanged to every listener.
        try {
            SdkLogger.logVerbose("notifyPayResultCallback, listenerList size : ", listeners.size());
            for (final IGameActionListener listener : listeners) {
                if (listener != null) {
                    if (listener.getCallbackHandler() != null) {
                        listener.getCallbackHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onPayResult(result);
                            }
                        });
                    } else {
                        listener.onPayResult(result);
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.logException(e, "notifyPayResultCallback has exception e:");
        }
    }

    /**
     * Set the channel and sdkVersion
     *
     * @param channelId  channel id
     * @param sdkVersion sdkVersion
     * @param appKey     appKey
     * @param productCode productCode
     */
    public void setAppInfo(String channelId, String sdkVersion, String appKey, String productCode) {
        // Only channelId is logged, despite the label naming appKey.
        SdkLogger.logVerbose("setAppInfo appKey ", channelId);
        // These statics must be set before init, because init hands channelId and sdkVersion to
        // AccountInfoManager.setAppCredentials, and toLoginPage later sends them in the login
        // intent.
        GameSdkUtils.channelId = channelId;
        GameSdkUtils.sdkVersion = sdkVersion;
        GameSdkUtils.appKey = appKey;
        GameSdkUtils.productCode = productCode;
    }

    /**
     * Sdk initialize, configure the initial parameters
     *
     * @param context    the context
     * @param successCode 成功code
     */
    public void init(Context context, int successCode) {
        // successCode selects the mode used across the class: with 200, checkLimitParams fetches
        // game parameters, auto-renew flowType 3 is refused, and getPayUrl takes the form-based
        // path.
        SdkLogger.logVerbose("init hasInit is ", this.initialized, " type is ", successCode);
        if (initialized) {
            return;
        }
        // Set before the context and package checks, so a call that returns early below still
        // marks the SDK initialized and any later init call returns at once until destroy clears
        // the flag.
        initialized = true;
        if (context == null) {
            SdkLogger.logVerbose("init context is null");
            return;
        }
        // The application context is kept instead of the caller's, so the static reference does
        // not hold an Activity alive; it is also why later activity starts from it need
        // FLAG_ACTIVITY_NEW_TASK.
        GameSdkUtils.context = context.getApplicationContext();
        // Without the account app installed the method stops here, so successCode, HTTP and the
        // account listeners are never set up.
        if (!GameSdkUtils.isPackageInstalled("com.hisense.hitv.hicloud.account")) {
            SdkLogger.logVerbose("init account apk is null");
            return;
        }
        GameSdkUtils.successCode = successCode;
        // HTTP is configured before AccountInfoManager.init so that the requests it starts find
        // the HTTP layer ready.
        initHttp();
        AccountInfoManager.getInstance().registerAccountInfoListener(accountInfoListener);
        AccountInfoManager.getInstance().registerLoginStatusListener(loginStatusListener);
        AccountInfoManager.getInstance().setAppCredentials(GameSdkUtils.channelId, GameSdkUtils.sdkVersion);
        AccountInfoManager.getInstance().init(GameSdkUtils.context);
    }

    /**
     * 1.check the permission of current user
     * 2.fetch the service poll policy
     *
     * @param resultCallback check result
     */
    public void verifyPermission(final ICallback resultCallback) {
        if (!GameSdkUtils.isSdkReady) {
            // The permission query is network work, so it runs on a pool thread; resultCallback is
            // therefore called on that thread, not the caller's.
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PermissionCheckResult permissionCheckResult = PayApi.getInstance().queryPermission();
                    if (permissionCheckResult != null && permissionCheckResult.getErrorInfo() == null) {
                        // Once set, later calls take the else branch and succeed at once without
                        // another query; nothing shown sets it back to false.
                        GameSdkUtils.isSdkReady = true;
                        if (resultCallback != null) {
                            resultCallback.onSuccess(true);
                        }
                    } else {
                        if (resultCallback != null) {
                            // Failure covers both a null result and a result whose getErrorInfo is
                            // non-null.
                            resultCallback.onFailure(1001, "payPermission check error");
                        }
                    }
                    // get the poll policy
                    PayApi.getInstance().fetchPollPolicy();
                }
            });
        } else {
            // The ready path calls onSuccess synchronously on the caller's thread, unlike the
            // first call, which answers from a pool thread.
            if (resultCallback != null) {
                resultCallback.onSuccess(true);
            }
        }
    }

    /**
     * In limit mode, initializes the limit parameters before notifying that the token info is ready
     */
    private void checkLimitParams() {
        // Only in limit mode (successCode 200) are game parameters fetched; every path ends in
        // exactly one notifyTokenInfoReady, success or failure.
        if (GameSdkUtils.successCode == 200) {
            PayApi.getInstance().initGameParams(new ICallback() {
                @Override
                public void onSuccess(Object data) {
                    // The Boolean from initGameParams is unboxed into onLimitParamsResult, which
                    // ignores it and always notifies; a non-Boolean data value would throw
                    // ClassCastException here.
                    onLimitParamsResult((Boolean) data);
                }

                public void onLimitParamsResult(Boolean result) {
                    notifyTokenInfoReady();
                }

                @Override
                public void onFailure(int errorType, String description) {
                    SdkLogger.logVerbose("initLimitParams error ", description);
                    // A failed parameter fetch is only logged, and listeners are still told the
                    // token is ready so login handling is not blocked.
                    notifyTokenInfoReady();
                }
            });
        } else {
            notifyTokenInfoReady();
        }
    }

    private void initHttp() {
        // Does nothing when init has not stored a context, since the DNS cache directory needs
        // one.
        if (GameSdkUtils.context != null) {
            // Connect and read timeouts are 10000 ms each; HTTP DNS is turned off while still
            // given the device id and a "dns" folder under the app cache directory.
            HttpManager.setupHttpApi(HttpManager.obtainHttpConfig()
                    .setConnectTimeOut(10000L)
                    .setReadTimeOut(10000L)
                    .setHttpDns(false, GameSdkUtils.getDeviceId(), new File(GameSdkUtils.context.getCacheDir(), "dns")));
        }
    }

    /**
     * return the user info from accountLogin, contains token nick id
     *
     * @param resultCallback  token
     */
    public void getUserInfo(final ICallback resultCallback) {
        // Unlike getUserProfile, there is no login check; when logged out the Bundle holds
        // whatever AccountInfoManager returns for each field.
        if (!GameSdkUtils.isSdkReady) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "permission error");
            }
            return;
        }
        // The account getters are called on a pool thread, and the Bundle with keys Token, Name,
        // CustomerId and SubscriberId is delivered there.
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    Bundle userInfo = new Bundle();
                    userInfo.putString("Token", AccountInfoManager.getInstance().getToken2());
                    userInfo.putString("Name", AccountInfoManager.getInstance().getName2());
                    userInfo.putString("CustomerId", AccountInfoManager.getInstance().getCustomerId2());
                    userInfo.putString("SubscriberId", AccountInfoManager.getInstance().getSubscriberId2());
                    resultCallback.onSuccess(userInfo);
                }
            }
        });
    }

    /**
     * Check whether the user maintains certification
     *
     * @param resultCallback the callback resultCallback
     */
    public void checkCertification(final ICallback resultCallback) {
        // Both guards answer synchronously with code 1001 before any thread work.
        if (!GameSdkUtils.isSdkReady) {
            SdkLogger.logVerbose("checkCertification no permission");
            if (resultCallback != null) {
                resultCallback.onFailure(1001, "no permission");
            }
            return;
        }
        if (!GameSdkUtils.isAccountLoggedIn()) {
            if (resultCallback != null) {
                resultCallback.onFailure(1001, "no login");
            }
            return;
        }
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The real-name lookup runs only when payType is "1" or "2"; payType is reset to
                // "1" by the login-status listener on state code 2.
                if ("1".equals(GameSdkUtils.payType) || "2".equals(GameSdkUtils.payType)) {
                    RealInfo.RealBean realInfo = PayApi.getInstance().getRealInfo();
                    String certNo = "";
                    int age = 0;
                    // A non-null result with an empty certificate number counts as no
                    // certification, and the age stays 0.
                    if (realInfo != null && !android.text.TextUtils.isEmpty(realInfo.getCertNo())) {
                        certNo = realInfo.getCertNo();
                        age = realInfo.getAge();
                    }
                    if (android.text.TextUtils.isEmpty(certNo)) {
                        if (resultCallback != null) {
                            // The caller gets failure code 1 first; the certification screen is
                            // then started on the main thread from the application context, which
                            // is why FLAG_ACTIVITY_NEW_TASK is added.
                            resultCallback.onFailure(1, "no certNo");
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setClass(GameSdkUtils.context, RealNameActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                GameSdkUtils.context.startActivity(intent);
                            }
                        });
                    } else {
                        // Code 2 needs both conditions: age 16 with isGamePreventSwitch 1 gives
                        // failure 2 and starts AntiAddService; age 16 with the switch 0, or age 18
                        // with it 1, gives onSuccess(true).
                        if (age < 18 && GameSdkUtils.commonInfo.isGamePreventSwitch == 1) {
                            if (resultCallback != null) {
                                resultCallback.onFailure(2, "age < 18");
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(GameSdkUtils.context, AntiAddService.class);
                                    GameSdkUtils.context.startService(intent);
                                }
                            });
                        } else {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(true);
                            }
                        }
                    }
                }
            }
        });
    }

    public void toUserCenterPage(android.app.Activity activity) {
        // Stops without any callback or toast when permission is missing or activity is null; both
        // cases are only logged.
        if (!GameSdkUtils.isSdkReady) {
            SdkLogger.logVerbose("toUserCenterPage no permission");
            return;
        }
        if (activity == null) {
            SdkLogger.logVerbose("activity is null");
            return;
        }
        // Opens the account app's main screen only when it is installed and a user is logged in;
        // when it is missing, the market page for it is opened instead.
        if (GameSdkUtils.isPackageInstalled("com.hisense.hitv.hicloud.account")) {
            if (GameSdkUtils.isAccountLoggedIn()) {
                Intent intent = new Intent("com.hisense.hitv.hicloud.account.MAIN");
                activity.startActivity(intent);
            } else {
                Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
            }
        } else {
            GameSdkUtils.openMarketDetail(activity, "com.hisense.hitv.hicloud.account");
        }
    }


    public void toPayPage(Activity activity, PayParamsInfo paramsInfo) {
        if (!GameSdkUtils.isSdkReady) {
            SdkLogger.logVerbose("toPayPage no permission");
            return;
        }
        // Checked before the flowType tests so paramsInfo is never dereferenced when null.
        if (paramsInfo == null || activity == null) {
            SdkLogger.logVerbose("toPayPage paramsInfo is null or activity is null");
            return;
        }
        // Auto-renew (flowType 3) is refused in limit mode, and outside it is refused when no
        // productCode was given to setAppInfo; both cases show a toast and return.
        if (GameSdkUtils.successCode == 200 && paramsInfo.flowType == 3) {
            Toast.makeText(GameSdkUtils.context, "防沉迷模式不支持自动续费", Toast.LENGTH_LONG).show();
            return;
        }
        if (paramsInfo.flowType == 3 && TextUtils.isEmpty(GameSdkUtils.productCode)) {
            Toast.makeText(GameSdkUtils.context, "自动续费功能需要申请productCode", Toast.LENGTH_LONG).show();
            return;
        }
        // The parameters are stored in shared static state before the login check, so they are
        // replaced even when the pay screen is not opened.
        GameSdkUtils.payParams = paramsInfo;
        if (GameSdkUtils.isAccountLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(activity, SDKActivity.class);
            // The REQUEST extra is the only difference between the SDKActivity launches here and
            // in bindPhone, which passes 4.
            intent.putExtra("REQUEST", 2);
            activity.startActivity(intent);
        } else {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
        }
    }

    public void toLoginPage(Activity activity, int requestCode) {
        if (!GameSdkUtils.isSdkReady) {
            SdkLogger.logVerbose("toLoginPage no permission");
            return;
        }
        if (GameSdkUtils.isPackageInstalled("com.hisense.hitv.hicloud.account")) {
            if (!GameSdkUtils.isAccountLoggedIn()) {
                // The login intent carries channelId under AppKey and sdkVersion under AppSecret,
                // the two values set by setAppInfo.
                Intent intent = new Intent("com.hisense.hitv.hicloud.account.SIGNON");
                Bundle bundle = new Bundle();
                bundle.putString("AppKey", GameSdkUtils.channelId);
                bundle.putString("AppSecret", GameSdkUtils.sdkVersion);
                bundle.putBoolean("isShowHistory", true);
                intent.putExtras(bundle);
                // A null activity means no login screen opens and nothing is reported to the
                // caller.
                if (activity != null) {
                    // A positive requestCode starts the screen for a result so the caller's
                    // onActivityResult is called; zero or negative starts it with no result.
                    if (requestCode > 0) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(GameSdkUtils.context, "账号已登录，请勿重复操作！", Toast.LENGTH_LONG).show();
            }
        } else {
            // When the account app is not installed, its market page is opened through the
            // activity, which here may be null.
            GameSdkUtils.openMarketDetail(activity, "com.hisense.hitv.hicloud.account");
        }
    }

    /**
     * The unbound mobile phone entrance
     *
     * @param activity the activity
     */
    public void bindPhone(Activity activity) {
        if (!GameSdkUtils.isSdkReady) {
            SdkLogger.logVerbose("bindPhone no permission");
            return;
        }
        // The bind screen is opened only for a logged-in user with a non-null activity; otherwise
        // a toast or nothing.
        if (GameSdkUtils.isAccountLoggedIn()) {
            if(activity != null){
                Intent intent = new Intent();
                intent.setClass(activity, SDKActivity.class);
                intent.putExtra("REQUEST", 4);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
        }
    }

    public void setBizId(String bizId) {
        // Stored as the game id that reportGameAction copies into CheckInfo.bizId, so it should be
        // set before reporting.
        GameSdkUtils.gameId = bizId;
    }

    /**
     * return the user info from accountLogin
     *
     * @param resultCallback receives the phone number, verification state, icon and birthday
     */
    public void getUserProfile(final ICallback resultCallback) {
        if (!GameSdkUtils.isSdkReady) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "permission error");
            }
            return;
        }
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    // Login is checked on the pool thread, when the task runs, and a logged-out
                    // user gets failure code 1010.
                    if (GameSdkUtils.isAccountLoggedIn()) {
                        Bundle params = new Bundle();
                        params.putString("PhoneNumber", AccountInfoManager.getInstance().getMobilePhone2());
                        // isMobileVerified and UserBirthday come from getAccountInfo, which is
                        // used here without a null check.
                        params.putInt("isMobileVerified", AccountInfoManager.getInstance().getAccountInfo().getMobilePhoneChecked());
                        params.putString("UserIcon", AccountInfoManager.getInstance().getHeaderUrl2());
                        params.putLong("UserBirthday", AccountInfoManager.getInstance().getAccountInfo().birthday);
                        resultCallback.onSuccess(params);
                    } else {
                        resultCallback.onFailure(1010, "is not login");
                    }
                }
            }
        });
    }

    /**
     * report game action
     */
    public void reportGameAction(final CheckInfo checkInfo, final ICallback resultCallback) {
        if (!GameSdkUtils.isSdkReady) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "permission error");
            }
            return;
        }
        if (checkInfo == null) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "checkInfo error");
            }
            return;
        }
        // The login check happens on the caller's thread; a logged-out user gets failure 1001
        // synchronously and nothing is sent.
        if (GameSdkUtils.isAccountLoggedIn()) {
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The caller's CheckInfo is modified in place: customer id, device id, game id
                    // and token overwrite any values it already held.
                    checkInfo.customerId = AccountInfoManager.getInstance().getCustomerId2();
                    checkInfo.deviceId = GameSdkUtils.getDeviceId();
                    checkInfo.bizId = GameSdkUtils.gameId;
                    checkInfo.accessToken = AccountInfoManager.getInstance().getToken2();
                    ReportInfo reportInfo = PayApi.getInstance().reportGameAction(checkInfo);
                    if (resultCallback != null) {
                        // Whatever reportGameAction returns, null included, is passed to
                        // onSuccess; errors are not turned into onFailure here.
                        resultCallback.onSuccess(reportInfo);
                    }
                }
            });
        } else {
            SdkLogger.logVerbose("reportGameAction need login");
            if (resultCallback != null) {
                resultCallback.onFailure(1001, "not login");
            }
        }
    }

    /**
     * query entrust info
     */
    public void getEntrustInfo(final PayParamsInfo paramsInfo, final ICallback resultCallback) {
        SdkLogger.logDebug("getEntrustInfo PayParamsInfo is ", paramsInfo);
        if (!GameSdkUtils.isSdkReady) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "permission error");
            }
            return;
        }
        // Unlike the checks around it, a logged-out user only gets a toast and the callback is
        // never called.
        if (!GameSdkUtils.isAccountLoggedIn()) {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
            return;
        }
        // In limit mode entrust queries are refused outright, whatever flowType is.
        if (GameSdkUtils.successCode == 200) {
            Toast.makeText(GameSdkUtils.context, "防沉迷模式不支持自动续费", Toast.LENGTH_LONG).show();
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "getEntrustInfo is limit mode");
            }
            return;
        }
        if (paramsInfo != null && paramsInfo.flowType == 3 && TextUtils.isEmpty(GameSdkUtils.productCode)) {
            Toast.makeText(GameSdkUtils.context, "自动续费功能需要申请productCode", Toast.LENGTH_LONG).show();
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "productCode is null");
            }
            return;
        }
        // Checked after the toasts so they still show with a null callback; no query is made when
        // nobody would receive the result.
        if (resultCallback == null) {
            SdkLogger.logDebug("getEntrustInfo callback is null");
            return;
        }
        if (paramsInfo == null) {
            resultCallback.onFailure(1002, "params error");
        } else {
            ThreadPoolHelper.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    EntrustResponse response = PayApi.getInstance().queryEntrustInfo(paramsInfo);
                    if (response != null && response.response != null) {
                        UsrEntrust usrEntrust = null;
                        // Keeps the entrust with the highest status, the first one winning ties;
                        // for statuses 2, 4, 4 the first status-4 entry is chosen, and an empty
                        // list leaves null.
                        for (UsrEntrust usr : response.response.userEntrusts.usrEntrust) {
                            if (usrEntrust == null || usr.getStatus() > usrEntrust.getStatus()) {
                                usrEntrust = usr;
                            }
                        }
                        // Runs before the callback, so a status-4 entrust with a parent trade
                        // number has its pay-status request queued before the caller sees it.
                        handleEntrust(usrEntrust);
                        resultCallback.onSuccess(usrEntrust);
                    } else {
                        resultCallback.onFailure(1001, "get entrustResponse is null");
                    }
                }
            });
        }
    }

    /**
     * When the entrust has status 4 and a parent trade number, resets its pay status
     */
    private void handleEntrust(UsrEntrust usrEntrust) {
        try {
            // Both a non-empty parent trade number and status 4 are required; any exception is
            // printed and dropped so the entrust result is still returned.
            if (usrEntrust != null && !TextUtils.isEmpty(usrEntrust.getOutParentTradeNo())
                    && 4 == usrEntrust.getStatus()) {
                // Passes a null callback, so the outcome of this request is not reported anywhere.
                queryPayStatus(usrEntrust.getOutParentTradeNo(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the pay status of the given trade number
     *
     * @param outTradeNo the trade number
     */
    public void queryPayStatus(final String outTradeNo, final ICallback resultCallback) {
        if (!GameSdkUtils.isSdkReady) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "permission error");
            }
            return;
        }
        if (!GameSdkUtils.isAccountLoggedIn()) {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(outTradeNo)) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "outTradeNo error");
            }
            return;
        }
        // The network call runs on a pool thread; only resultCode 0 counts as success, and a null
        // bean or any other code gives failure 1001.
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PayStatusBean payStatusBean = PayApi.getInstance().setPayStatus(outTradeNo);
                if (payStatusBean != null && payStatusBean.resultCode == 0) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(true);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onFailure(1001, "reset error");
                    }
                }
            }
        });
    }

    /**
     * get the pay URL
     *
     * @param paramsInfo   the PayParamsInfo
     * @param resultCallback callback the result url
     */
    public void getPayUrl(PayParamsInfo paramsInfo, final ICallback resultCallback) {
        if (!GameSdkUtils.isSdkReady) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "permission error");
            }
            return;
        }
        if (!GameSdkUtils.isAccountLoggedIn()) {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
            return;
        }
        // A null paramsInfo with a callback gets failure 1000; a null callback only logs, since
        // there is nowhere to send the URL.
        if (paramsInfo == null || resultCallback == null) {
            if (resultCallback != null) {
                resultCallback.onFailure(1000, "paramsInfo is error");
            } else {
                SdkLogger.logVerbose("getPayUrl callback is null");
            }
            return;
        }
        // The flowType 3 refusals here return after a toast only and do not call the callback.
        if (GameSdkUtils.successCode == 200 && paramsInfo.flowType == 3) {
            Toast.makeText(GameSdkUtils.context, "防沉迷模式不支持自动续费", Toast.LENGTH_LONG).show();
            return;
        }
        if (paramsInfo.flowType == 3 && TextUtils.isEmpty(GameSdkUtils.productCode)) {
            Toast.makeText(GameSdkUtils.context, "自动续费功能需要productCode", Toast.LENGTH_LONG).show();
            return;
        }
        // Limit mode (successCode 200) builds the URL from signed form fields; every other
        // successCode uses the JSON path.
        if (GameSdkUtils.successCode == 200) {
            requestPayUrl(paramsInfo, resultCallback);
        } else {
            requestPayUrlJson(paramsInfo, resultCallback);
        }
    }

    private void requestPayUrl(final PayParamsInfo paramsInfo, final ICallback resultCallback) {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Re-checked on the worker although getPayUrl has already rejected a null
                // paramsInfo.
                if (paramsInfo == null) {
                    if (resultCallback != null) {
                        resultCallback.onFailure(1000, "paramsInfo error");
                    }
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The form uses fixed type "17" and productCode "game" rather than the
                    // productCode from setAppInfo; the other fields come from paramsInfo, the
                    // account and the device.
                    params.put("type", "17");
                    params.put("productName", paramsInfo.goodsName);
                    params.put("body", paramsInfo.goodsDesc);
                    params.put("totalFee", paramsInfo.goodsPrice);
                    params.put("thirdAppCallBack", paramsInfo.notifyUrl);
                    params.put("outTradeNo", paramsInfo.tradeNum);
                    params.put("accessToken", AccountInfoManager.getInstance().getToken2());
                    params.put("productCode", "game");
                    params.put("customerId", AccountInfoManager.getInstance().getCustomerId2());
                    params.put("packageName", GameSdkUtils.getPackageName());
                    // A new random UUID per request, so two requests with the same trade number
                    // still carry different sid values.
                    params.put("sid", UUID.randomUUID().toString());
                    params.put("deviceId", GameSdkUtils.getDeviceId());
                    // Signed after every field is in the map, so a field added after this line is
                    // not covered by the signature.
                    HashMap<String, String> signParams = GameSdkUtils.signParams(params);
                    // An empty or null short URL becomes failure 1000; any non-empty string is
                    // returned through onSuccess.
                    String url = PayApi.getInstance().genShortUrlByForm(signParams);
                    if (TextUtils.isEmpty(url)) {
                        if (resultCallback != null) {
                            resultCallback.onFailure(1000, "url get error");
                        }
                    } else {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(url);
                        }
                    }
                }
            }
        });
    }

    private void requestPayUrlJson(final PayParamsInfo paramsInfo, final ICallback resultCallback) {
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SdkLogger.logDebug("getPayUrl paramsInfo is ", paramsInfo);
                // A null map from buildPayParams is treated as invalid parameters and reported as
                // failure 1000.
                HashMap<String, String> params = GameSdkUtils.buildPayParams(paramsInfo);
                if (params == null) {
                    if (resultCallback != null) {
                        resultCallback.onFailure(1000, "paramsInfo error");
                    }
                } else {
                    Map<String, String> resultMap = GameSdkUtils.buildSignedUrlAndJson(params);
                    // Only the "Json" entry of the signed result is sent to the short-URL service;
                    // a null map or empty JSON goes to the final else branch.
                    if (resultMap != null && !android.text.TextUtils.isEmpty(resultMap.get("Json"))) {
                        String json = resultMap.get("Json");
                        String url = PayApi.getInstance().genShortUrlByJson(json);
                        if (TextUtils.isEmpty(url)) {
                            if (resultCallback != null) {
                                resultCallback.onFailure(1000, "url get error");
                            }
                        } else {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(url);
                            }
                        }
                    } else {
                        resultCallback.onFailure(1000, "get url fail resultMap is null");
                    }
                }
            }
        });
    }

    /**
     * Query The user pay result status
     */
    public void startQueryPayResult(int flowType, String intentId, String outTradeNo, ISdkPayStatusListener listener) {
        if (!GameSdkUtils.isSdkReady) {
            SdkLogger.logVerbose("startQueryPayResult no permission");
            return;
        }
        if (!GameSdkUtils.isAccountLoggedIn()) {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
            return;
        }
        // Same order of checks as the other pay methods: permission, login, then the limit-mode
        // refusal of flowType 3; only a missing intentId is required, and outTradeNo may be empty.
        if (GameSdkUtils.successCode == 200 && flowType == 3) {
            Toast.makeText(GameSdkUtils.context, "防沉迷模式不支持自动续费", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(intentId)) {
            SdkLogger.logVerbose("startQueryPayResult tradeNo is null");
            return;
        }
        if (payResultPoller == null) {
            // Built from the application context stored by init, so it does not hold the caller's
            // activity.
            payResultPoller = new PayStatusPoller(GameSdkUtils.context);
        }
        // Stopping before setup ends any previous poll, so starting a new query replaces the old
        // one instead of running two at once.
        payResultPoller.stop();
        payResultPoller.setup(flowType, intentId, outTradeNo, listener);
        payResultPoller.start();
    }

    public void stopQueryPayResult() {
        // Stopping requires a logged-in user; when logged out only a toast is shown.
        if (!GameSdkUtils.isAccountLoggedIn()) {
            Toast.makeText(GameSdkUtils.context, "请先登录账号", Toast.LENGTH_LONG).show();
            return;
        }
        if (payResultPoller != null) {
            payResultPoller.stop();
        }
    }

    public void destroy() {
        // Cleared first so init can run again after destroy; the listener fields are never null,
        // so both unregister calls always run.
        this.initialized = false;
        try {
            if (accountInfoListener != null) {
                AccountInfoManager.getInstance().unregisterAccountInfoListener(accountInfoListener);
            }
            if (loginStatusListener != null) {
                AccountInfoManager.getInstance().unregisterLoginStatusListener(loginStatusListener);
            }
            // Any exception from unregistering or stopping the poller is swallowed, so destroy
            // never throws to the caller.
            stopQueryPayResult();
        } catch (Exception e) {
        }
    }

    public boolean isLogin() {
        // Delegates to the shared login check used by the guards throughout this class.
        return GameSdkUtils.isAccountLoggedIn();
    }
}
