/*
 * Runs HiRequests on one OkHttpClient built from an HttpStackConfig, converting each into an
 * OkHttp Request and each OkHttp Response into a HiResponse whose body is already read. The
 * synchronous execute retries failed I/O with the config's backoff, while enqueue hands the result
 * to an ICallback from OkHttp's threads. Every call in flight is recorded in mRunning under its
 * HiRequest from newCall until it finishes. cancel, cancelAll and getRunningRequests act on that
 * map, and the retry loop checks it to stop after a cancel.
 */
package com.ju.lib.datacommunication.network.http.impl;

import android.os.SystemProperties;

import com.ju.lib.datacommunication.network.http.address.DynamicAddressUseCase;
import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The OkHttp stack. A stack built on a parent shares the parent's connection pool and dispatcher.
 */
public class HttpStackImpl implements HttpStack {

    private static final String TAG = HiHttpClient.HTTP_COMMON_TAG + "HttpStackImpl";
    private static final String SYSTEM_SETTINGS_HOST = "persist.sys.ju.http.host";

    private final OkHttpClient mClient;
    private final HttpStackConfig mConfig;
    /**
     * Calls in flight, keyed by their HiRequest. It is a concurrent map because entries are added
     * on the caller's thread and removed from OkHttp callback threads and by cancel.
     */
    private final Map<HiRequest, Call> mRunning = new ConcurrentHashMap<>();

    public HttpStackImpl(HttpStackConfig config, HttpStackImpl parent) {
        mConfig = config;
        // newBuilder on the parent's client shares its connection pool and dispatcher and also
        // copies the parent's interceptors, so the ones added below come after them.
        OkHttpClient.Builder builder = parent == null ? new OkHttpClient.Builder() : parent.mClient.newBuilder();
        builder.connectTimeout(config.getConnectTimeOut(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOut(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(config.isEnableRetry());
        // Set only when both a directory and a positive size are given.
        if (config.getCacheDirectory() != null && config.getCacheSize() > 0) {
            builder.cache(new Cache(config.getCacheDirectory(), config.getCacheSize()));
        }
        if (config.getDns() != null) {
            builder.dns(config.getDns());
        }
        // As the first interceptor added here, it swaps the URL host for one from getRandomHost
        // before the custom and logging interceptors see the request; a null from getRandomHost
        // leaves the request untouched. For example, a request to host h goes out to h2, with
        // path, query and port kept, if getRandomHost(h) returns h2.
        final DynamicAddressUseCase dynamicAddress = config.getDynamicAddress();
        if (dynamicAddress != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String host = dynamicAddress.getRandomHost(request.url().host());
                    HttpUrl url = host == null ? null : request.url().newBuilder().host(host).build();
                    return chain.proceed(url == null ? request : request.newBuilder().url(url).build());
                }
            });
        }
        // Application interceptors run in the order added, so custom ones already see the
        // rewritten host; network interceptors run later, just before the request goes onto the
        // connection.
        if (config.getCustomInterceptors() != null) {
            for (AbsInterceptor interceptor : config.getCustomInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        if (config.getCustomNetworkInterceptors() != null) {
            for (Interceptor interceptor : config.getCustomNetworkInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        // This is a static flag in HttpLog, so the most recently built stack decides it for the
        // whole process.
        HttpLog.setHttpStackLogAble(config.isEnableLog());
        // Added last so the BASIC log, which shows request and response lines, reflects host
        // rewriting and the custom interceptors.
        if (config.isEnableLog()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    HttpLog.d(TAG, message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
        }
        mClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    /**
     * OkHttp rejects POST, PUT and PATCH without a body, so an empty body with no media type is
     * sent instead. Building the Request throws IllegalArgumentException for a malformed URL,
     * which execute and enqueue turn into errors. The call is registered in mRunning before it
     * starts so that cancel can reach it.
     */
    private Call newCall(HiRequest request) {
        RequestBody body = request.getBody();
        if (body == null && ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()) || "PATCH".equals(request.getMethod()))) {
            body = RequestBody.create(new byte[0], null);
        }
        Request okRequest = new Request.Builder()
                .url(request.getUrl())
                .headers(request.getHeaders())
                .method(request.getMethod(), body)
                .build();
        Call call = mClient.newCall(okRequest);
        mRunning.put(request, call);
        return call;
    }

    /**
     * The body is read whole; a successful answer that fails the request's signature check
     * throws ERROR_SIGNATURE.
     */
    private HiResponse toHiResponse(HiRequest request, HiResponse.Trace trace, Response response) throws IOException, HttpException {
        // Stamped before the body is read, so it marks when the headers arrived rather than when
        // the body finished.
        trace.receivedAt = System.currentTimeMillis();
        ResponseBody body = response.body();
        HiResponse.Body hiBody = null;
        if (body != null) {
            // bytes() loads the whole body into memory and closes its source; the charset is null
            // when there is no Content-Type or it has no charset parameter.
            hiBody = new HiResponse.Body(body.bytes(), body.contentType() == null ? null : body.contentType().charset());
        }
        HiResponse hiResponse = new HiResponse(request, response.code(), response.message(), hiBody, trace);
        // Checked only when the request carries a signature and the response counts as successful;
        // all other responses are returned as they are.
        if (hiResponse.isSuccessful() && request.getSignature() != null && !request.getSignature().verify(hiResponse)) {
            throw new HttpException(HiHttpClient.ERROR_SIGNATURE, "Signature error! " + request.getUrl());
        }
        return hiResponse;
    }

    /**
     * Blocks the calling thread. After each IOException it asks getBackoffRetry for the delay of
     * attempt 1, 2, and so on; a negative delay, no backoff or a cancel ends the loop with
     * ERROR_IO. For example, delays of 500, 1000 and then -1 give three attempts over about 1.5 s
     * before the error. A malformed request maps to ERROR_UNKNOW, and an HttpException from the
     * signature check passes straight out.
     */
    @Override
    public HiResponse execute(HiRequest request) throws HttpException {
        int attempt = 0;
        while (true) {
            // A fresh trace per attempt, so a returned response carries the timing of the
            // successful attempt only.
            HiResponse.Trace trace = new HiResponse.Trace(request.getUrl(), System.currentTimeMillis());
            // try-with-resources closes the response once toHiResponse has copied the body.
            try (Response response = newCall(request).execute()) {
                return toHiResponse(request, trace, response);
            } catch (IOException e) {
                long delay = mConfig.getBackoffRetry() == null ? -1 : mConfig.getBackoffRetry().getDelay(++attempt);
                // The catch body runs before the finally below, so the request is still in
                // mRunning here unless cancel removed it. A cancel during the call also surfaces
                // as this IOException and is not retried.
                if (delay < 0 || !mRunning.containsKey(request)) {
                    throw new HttpException(HiHttpClient.ERROR_IO, e.getMessage(), e);
                }
                HttpLog.i(TAG, "retry ", attempt, " after ", delay, "ms: ", request);
                try {
                    // Sleeping inside the catch keeps the entry in mRunning during the wait, so a
                    // cancel made in this window is caught by the check after it.
                    Thread.sleep(delay);
                } catch (InterruptedException ie) {
                    // An interrupt during the wait ends the retries with the original I/O error.
                    throw new HttpException(HiHttpClient.ERROR_IO, e.getMessage(), e);
                }
                if (!mRunning.containsKey(request)) {
                    throw new HttpException(HiHttpClient.ERROR_IO, e.getMessage(), e);
                }
            } catch (IllegalArgumentException e) {
                throw new HttpException(HiHttpClient.ERROR_UNKNOW, e.getMessage(), e);
            } finally {
                // Runs after every attempt; the next pass of the loop registers the request again
                // through newCall.
                mRunning.remove(request);
            }
        }
    }

    /**
     * Returns at once, and the callback runs on an OkHttp dispatcher thread. The exception is a
     * request that cannot be built: failure is then called on the caller's thread before anything
     * is queued. The trace starts before queuing, so its time includes waiting in the dispatcher.
     */
    @Override
    public void enqueue(final HiRequest request, final ICallback callback) {
        final HiResponse.Trace trace = new HiResponse.Trace(request.getUrl(), System.currentTimeMillis());
        Call call;
        try {
            call = newCall(request);
        } catch (IllegalArgumentException e) {
            callback.failure(request, trace, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Removed before the callback, so getRunningRequests no longer lists a finished
                // request while the callback runs.
                mRunning.remove(request);
                trace.receivedAt = System.currentTimeMillis();
                callback.failure(request, trace, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                mRunning.remove(request);
                // Closes the response even when toHiResponse throws; read and signature errors
                // reach the callback as failures.
                try (Response r = response) {
                    callback.response(toHiResponse(request, trace, r));
                } catch (IOException | HttpException e) {
                    callback.failure(request, trace, e);
                }
            }
        });
    }

    /**
     * Removing the entry is what stops execute's retry loop. Cancelling the OkHttp call makes a
     * running execute throw IOException, or sends onFailure to an enqueued callback. Unknown or
     * finished requests are ignored.
     */
    @Override
    public void cancel(HiRequest request) {
        Call call = mRunning.remove(request);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Iterates a snapshot, so calls that finish or start meanwhile don't disturb the loop.
     */
    @Override
    public void cancelAll() {
        for (HiRequest request : getRunningRequests()) {
            cancel(request);
        }
    }

    /**
     * A copy, so callers can iterate while calls finish.
     */
    @Override
    public Collection<HiRequest> getRunningRequests() {
        return new ArrayList<>(mRunning.keySet());
    }

    /**
     * Does nothing when the config has no dynamic address; the rewriting interceptor is installed
     * by the constructor whether or not start was called.
     */
    @Override
    public void initDynamicAddress() {
        if (mConfig.getDynamicAddress() != null) {
            mConfig.getDynamicAddress().start();
        }
    }

    /**
     * The server host set in the device's system settings, or an empty string.
     */
    @Override
    public String getSystemSettingsHost() {
        // Read on every call, so a change to the property takes effect without rebuilding the
        // stack.
        return SystemProperties.get(SYSTEM_SETTINGS_HOST, "");
    }
}
