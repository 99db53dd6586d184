/*
 * Gathers what every request has (method, URL, query parameters, headers, signature and tag) and
 * turns it into a HiRequest, leaving the body to the subclass through buildBody. The self-typed T
 * lets every setter return the subclass, so common and subclass setters chain in any order.
 * execute and enqueue each call build, so every send makes a new HiRequest with a new id.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.ISignature;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * Common part of the request builders; each setter returns the builder itself.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

    protected final HiHttpClient mClient;
    private final String mMethod;
    protected String mUrl;
    /**
     * Insertion order is kept, so parameters are appended to the URL in the order added; putting a
     * key again replaces its value.
     */
    private final Map<String, String> mQueryParams = new LinkedHashMap<>();
    private final Headers.Builder mHeaders = new Headers.Builder();
    private ISignature mSignature;
    private Object mTag;
    private int mTagCode;

    protected RequestBuilder(HiHttpClient client, String method) {
        mClient = client;
        mMethod = method;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // This unchecked cast holds as long as each subclass passes itself as T, which every
        // builder here does.
        return (T) this;
    }

    public T url(String url) {
        mUrl = url;
        return self();
    }

    public T addQueryParams(String key, String value) {
        mQueryParams.put(key, value);
        return self();
    }

    public T addQueryParams(Map<String, String> params) {
        if (params != null) {
            mQueryParams.putAll(params);
        }
        return self();
    }

    /**
     * Sets the header, replacing any earlier value of the same name.
     */
    public T header(String name, String value) {
        if (value != null) {
            mHeaders.set(name, value);
        }
        return self();
    }

    /**
     * Adds the header next to any earlier value of the same name.
     */
    public T addHeader(String name, String value) {
        if (value != null) {
            mHeaders.add(name, value);
        }
        return self();
    }

    public T signature(ISignature signature) {
        mSignature = signature;
        return self();
    }

    public T tag(Object tag) {
        mTag = tag;
        return self();
    }

    public T tagCode(int tagCode) {
        mTagCode = tagCode;
        return self();
    }

    protected abstract RequestBody buildBody();

    /**
     * An unparsable URL is kept as given, so the stack reports it as a failed request.
     */
    public HiRequest build() {
        String url = mUrl;
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // Query parameters are merged only when the URL parses; otherwise they are dropped and the
        // URL goes out as given. Example: a URL ending in ?a=1, plus parameter b=2, ends in
        // ?a=1&b=2.
        if (httpUrl != null && !mQueryParams.isEmpty()) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : mQueryParams.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        // buildBody runs on every build, so a builder that is built twice asks its subclass for
        // the body twice.
        return new HiRequest(mMethod, url, mHeaders.build(), buildBody(), mSignature, mTag, mTagCode);
    }

    public HiResponse execute() throws HttpException {
        return mClient.execute(build());
    }

    public void enqueue(ICallback callback) {
        mClient.enqueue(build(), callback);
    }

    @Override
    public String toString() {
        // Shows the URL as set, before the query parameters are merged.
        return mMethod + " " + mUrl + " " + mQueryParams;
    }
}
