/*
 * Declares the transport HiHttpClient runs requests on: blocking execute, callback-based enqueue,
 * cancelling one or all requests, and listing the running ones, plus hooks for the dynamic address
 * and the system host. The nested Dns and BackoffRetry interfaces are where a stack takes name
 * resolution and retry timing. HttpStackConfig gathers the settings a stack is built from; each
 * keeps the Java default (0, false or null) until its setter is called.
 */
package com.ju.lib.datacommunication.network.http.core;

import com.ju.lib.datacommunication.network.http.INetworkConnectDetector;
import com.ju.lib.datacommunication.network.http.address.DynamicAddressUseCase;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;

import java.io.File;
import java.util.Collection;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The transport under HiHttpClient.
 */
public interface HttpStack {

    /**
     * Blocks until the answer is read; when no answer can be had, the failure surfaces as
     * HttpException.
     */
    HiResponse execute(HiRequest request) throws HttpException;

    /**
     * Returns at once; the outcome arrives through the callback.
     */
    void enqueue(HiRequest request, ICallback callback);

    void cancel(HiRequest request);

    void cancelAll();

    Collection<HiRequest> getRunningRequests();

    void initDynamicAddress();

    String getSystemSettingsHost();

    /**
     * A resolver that can be told the current customer id (HTTP DNS sends it to its server).
     */
    interface Dns extends okhttp3.Dns {
        void resetCustomId(String customId);
    }

    /**
     * Delay in milliseconds before retry number attempt (from 1) of a request that failed with an
     * IO error; a negative value gives up.
     */
    interface BackoffRetry {
        /**
         * Example: a policy returning 1000, then 2000, then -1 waits one second before the first
         * retry and two before the second, and makes no third.
         */
        long getDelay(int attempt);
    }

    class HttpStackConfig {
        /**
         * Milliseconds, as HttpDnsConfig.createDnsStack passes its timeoutMs here.
         */
        long connectTimeOut;
        long readTimeOut;
        boolean enableLog;
        /**
         * Read together with backoffRetry; HttpDnsConfig turns it off for its lookup stack.
         */
        boolean enableRetry;
        BackoffRetry backoffRetry;
        File cacheDirectory;
        long cacheSize;
        Dns dns;
        DynamicAddressUseCase dynamicAddress;
        List<AbsInterceptor> customInterceptors;
        List<Interceptor> customNetworkInterceptors;
        INetworkConnectDetector networkConnectDetector;

        public void setConnectTimeOut(long connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
        }

        public void setReadTimeOut(long readTimeOut) {
            this.readTimeOut = readTimeOut;
        }

        public void setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
        }

        public void setEnableRetry(boolean enableRetry) {
            this.enableRetry = enableRetry;
        }

        public void setBackoffRetry(BackoffRetry backoffRetry) {
            this.backoffRetry = backoffRetry;
        }

        /**
         * Directory and size are set in one call, so neither can be given without the other.
         */
        public void setCache(File directory, long size) {
            this.cacheDirectory = directory;
            this.cacheSize = size;
        }

        public void setDns(Dns dns) {
            this.dns = dns;
        }

        public void setDynamicAddress(DynamicAddressUseCase dynamicAddress) {
            this.dynamicAddress = dynamicAddress;
        }

        public void setCustomInterceptors(List<AbsInterceptor> interceptors) {
            this.customInterceptors = interceptors;
        }

        public void setCustomNetworkInterceptors(List<Interceptor> interceptors) {
            this.customNetworkInterceptors = interceptors;
        }

        public void setNetworkConnectDetector(INetworkConnectDetector detector) {
            this.networkConnectDetector = detector;
        }

        public long getConnectTimeOut() {
            return connectTimeOut;
        }

        public long getReadTimeOut() {
            return readTimeOut;
        }

        public boolean isEnableLog() {
            return enableLog;
        }

        public boolean isEnableRetry() {
            return enableRetry;
        }

        public BackoffRetry getBackoffRetry() {
            return backoffRetry;
        }

        public File getCacheDirectory() {
            return cacheDirectory;
        }

        public long getCacheSize() {
            return cacheSize;
        }

        public Dns getDns() {
            return dns;
        }

        public DynamicAddressUseCase getDynamicAddress() {
            return dynamicAddress;
        }

        public List<AbsInterceptor> getCustomInterceptors() {
            return customInterceptors;
        }

        public List<Interceptor> getCustomNetworkInterceptors() {
            return customNetworkInterceptors;
        }

        public INetworkConnectDetector getNetworkConnectDetector() {
            return networkConnectDetector;
        }
    }
}
