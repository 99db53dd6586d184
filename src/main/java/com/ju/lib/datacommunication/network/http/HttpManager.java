/*
 * Builds and holds the process-wide IHttpApi from an HttpConfig. setupHttpApi stores a copy of the
 * config and runs setup. setup turns the config into an HttpStack.HttpStackConfig, optionally adds
 * an HTTP DNS resolver with its own stack and a dynamic address source, then wraps the resulting
 * HttpStackImpl in HiHttpClient and HttpApiImpl. getHttpApi runs setup with a default config if
 * nothing has been set up yet. The static fields are written only inside setup or setupHttpApi,
 * both under the class lock.
 */
package com.ju.lib.datacommunication.network.http;

import com.ju.lib.datacommunication.network.http.address.DynamicAddressImpl;
import com.ju.lib.datacommunication.network.http.address.DynamicAddressUseCase;
import com.ju.lib.datacommunication.network.http.address.ThirdDynamicAddressImpl;
import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.dns.HttpDns;
import com.ju.lib.datacommunication.network.http.dns.HttpDnsConfig;
import com.ju.lib.datacommunication.network.http.dns.Tools;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;

import java.util.List;

import okhttp3.Interceptor;

public class HttpManager {

    private final static String TAG = "HTTP2.HttpManager";

    /**
     * volatile so that the unlocked null check in getHttpApi sees an instance fully built by setup
     * under the lock.
     */
    private volatile static IHttpApi HTTP_API;

    /**
     * Set only by setupHttpApi; the lazy default setup in getHttpApi leaves it null, in which case
     * obtainHttpConfig returns a new default HttpConfig.
     */
    private static HttpConfig HTTP_CONFIG;

    private static HttpStack.Dns DNS;

    private static DynamicAddressUseCase mDynamicAddress;


    public static final IHttpApi getHttpApi() {

        // Double-checked locking: the second check under the lock keeps two threads from both
        // running setup. Once any setup has run, this path never builds again.
        if (HTTP_API == null) {
            synchronized (HttpManager.class) {

                if (HTTP_API == null) {
                    setup(new HttpConfig());
                }
            }
        }
        return HTTP_API;

    }

    /**
     * 获取当前配置的副本;
     *
     * @return HttpConfig copy;
     */
    public final static HttpConfig obtainHttpConfig() {
        // Returns a copy so callers can edit it and pass it to setupHttpApi without touching the
        // stored config, though the copy still shares the interceptor lists.
        synchronized (HttpManager.class) {
            if (HTTP_CONFIG != null) {
                return new HttpConfig(HTTP_CONFIG);
            }
        }
        return new HttpConfig();
    }

    /**
     * 在初始化的时候传入参数, first call the obtainHttpConfig() to get the default;
     *
     * @param httpConfig config info;
     * @return IHttpApi http api
     */
    public final static IHttpApi setupHttpApi(HttpConfig httpConfig) {

        if (httpConfig == null) {
            throw new NullPointerException("HttpConfig is null! ");
        }

        IHttpApi httpApi;
        synchronized (HttpManager.class) {
            // Copies the config before storing it, so later edits to the caller's object do not
            // reach HTTP_CONFIG. The whole rebuild runs under the lock, so concurrent setups
            // cannot interleave.
            HTTP_CONFIG = new HttpConfig(httpConfig);
            setup(HTTP_CONFIG);// 初始化HTTP_API
            httpApi = HTTP_API;
        }
        return httpApi;

    }


    private static void setup(HttpConfig httpConfig) {
        HttpStackImpl parentHttpStack = null;

        HttpStack.HttpStackConfig httpStackConfig = new HttpStack.HttpStackConfig();
        httpStackConfig.setConnectTimeOut(httpConfig.getConnectTimeOut());
        httpStackConfig.setReadTimeOut(httpConfig.getReadTimeOut());
        httpStackConfig.setEnableLog(httpConfig.isEnableLog());
        // Retry is always enabled here whatever the config says; only the backoff policy comes
        // from the config.
        httpStackConfig.setEnableRetry(true);
        httpStackConfig.setBackoffRetry(httpConfig.getBackoffRetry());

        // Called on every setup, so a config without a pause setting passes null.
        HiHttpClient.setPauseRequestConfig(httpConfig.getPauseNetworkRequestConfig());

        /**
         * 有缓存大小才能配置cache;
         */
        if (httpConfig.getCacheSize() > 0) {
            httpStackConfig.setCache(httpConfig.getCacheDirectory(), httpConfig.getCacheSize());
        }

        boolean isHttpDnsFlag = httpConfig.isHttpDnsFlag();

        if (isHttpDnsFlag) {
            // On a later setup, the current client's stack is handed to the new DNS stack; on the
            // first setup there is none. The cast needs that stack to be an HttpStackImpl, which
            // is what setup builds.
            if (HTTP_API == null) {
                parentHttpStack = createDnsStack(httpConfig, null);
            } else {
                parentHttpStack = createDnsStack(httpConfig, (HttpStackImpl) HTTP_API.getHttpClient().getStack());
            }

            // The resolver sends its own requests through a separate HiHttpClient over the DNS
            // stack, not through the main stack being built.
            DNS = new HttpDns(new HiHttpClient(parentHttpStack),
                    httpConfig.getGslbCacheDirectory(),
                    httpConfig.getDeviceId(),
                    httpConfig.getmAppVersionCode(),
                    httpConfig.getmAppVersionName(),
                    httpConfig.getmAppPackageName(),
                    httpConfig.getmJuAppVersion(),
                    httpConfig.getGSLBListener(),
                    httpConfig.getNetworkConnectDetector());

            httpStackConfig.setDns(DNS);
        }

        // Dynamic address is turned on only by a directory. The flag then picks the JU or the
        // third-party implementation, and only the third-party one receives the
        // DynamicAddressParam.
        if (httpConfig.getmDynamicAddressDirectory() != null) {
            if (httpConfig.isJUUIDynamicAddressConfig()) {
                mDynamicAddress = DynamicAddressImpl.getInstance(httpConfig.getmDynamicAddressDirectory().getPath(),
                        httpConfig.getmAppVersion(), httpConfig.getDeviceId());
            } else {
                mDynamicAddress = ThirdDynamicAddressImpl.getInstance(httpConfig.getmDynamicAddressDirectory().getPath(),
                        httpConfig.getmAppVersion(), httpConfig.getDeviceId(), httpConfig.getDynamicAddressParam());
            }

            httpStackConfig.setDynamicAddress(mDynamicAddress);
        }

        List<AbsInterceptor> customInterceptor = httpConfig.getCustomInterceptors();
        if (customInterceptor != null && !customInterceptor.isEmpty()) {
            httpStackConfig.setCustomInterceptors(customInterceptor);
        }

        List<Interceptor> customNetworkInterceptors = httpConfig.getCustomNetworkInterceptors();
        if (null != customNetworkInterceptors && !customNetworkInterceptors.isEmpty()) {
            httpStackConfig.setCustomNetworkInterceptors(customNetworkInterceptors);
        }
        httpStackConfig.setNetworkConnectDetector(httpConfig.getNetworkConnectDetector());


        // When the DNS stack was built, it becomes the parent of the main stack; otherwise
        // parentHttpStack is still null here.
        parentHttpStack = new HttpStackImpl(httpStackConfig, parentHttpStack);
        HiHttpClient hiHttpClient = new HiHttpClient(parentHttpStack);
        HTTP_API = new HttpApiImpl(hiHttpClient);

        hiHttpClient.initDynamicAddress();
    }

    /**
     * 创建DNS解析使用的HttpStack,
     *
     * @param config HttpConfig
     * @param httpStack 现有的HttpStack
     */
    private static HttpStackImpl createDnsStack(HttpConfig config, HttpStackImpl httpStack) {
        // The config argument is not used; the stack is built from a fixed value,
        // Tools.toMilliSecond(1.2), and the given parent stack.
        return HttpDnsConfig.createDnsStack(Tools.toMilliSecond(1.2), httpStack);
    }


    public static HttpStack.Dns getDns() {
        synchronized (HttpManager.class) {
            return DNS;
        }
    }

    public static void resetCustomId(String customId) {
        // Reads DNS once into a local so the null check and the call use the same instance. Does
        // nothing before HTTP DNS has been set up.
        HttpStack.Dns dns = DNS;
        if (dns != null) {
            dns.resetCustomId(customId);
        }
    }


    /**
     * Delegates to the static HiHttpClient.resumeRequest, so it needs no IHttpApi instance.
     */
    public static void resumeRequest() {
        HiHttpClient.resumeRequest();
    }
}
