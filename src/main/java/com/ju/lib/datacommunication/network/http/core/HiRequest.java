/*
 * Carries one immutable request from the builders to the stack: method, URL, headers, body, the
 * signature to check the answer with, and a tag and tag code for the caller. Ids come from one
 * shared counter, so they rise across all requests in the process.
 */
package com.ju.lib.datacommunication.network.http.core;

import com.ju.lib.datacommunication.network.http.core.signature.ISignature;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One request as the builders made it. Each request gets its own id; equality is identity, so a
 * request can key a map.
 */
public class HiRequest {

    /**
     * Shared by all instances; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads.
     */
    private static final AtomicInteger ID = new AtomicInteger();

    private final int mId = ID.incrementAndGet();
    private final String mMethod;
    private final String mUrl;
    private final Headers mHeaders;
    private final RequestBody mBody;
    private final ISignature mSignature;
    private final Object mTag;
    private final int mTagCode;

    public HiRequest(String method, String url, Headers headers, RequestBody body,
                     ISignature signature, Object tag, int tagCode) {
        mMethod = method;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
        mSignature = signature;
        mTag = tag;
        mTagCode = tagCode;
    }

    public static RequestBody createBody(String mediaType, byte[] data) {
        // Wraps the bytes as given; a media type that does not parse leaves the body without a
        // content type.
        return RequestBody.create(data, MediaType.parse(mediaType));
    }

    public int getId() {
        return mId;
    }

    public int getTagCode() {
        return mTagCode;
    }

    public String getUrl() {
        return mUrl;
    }

    public Object getTag() {
        return mTag;
    }

    public String getMethod() {
        return mMethod;
    }

    public Headers getHeaders() {
        return mHeaders;
    }

    public RequestBody getBody() {
        return mBody;
    }

    public ISignature getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        return "HiRequest{" + mId + ", " + mMethod + " " + mUrl + "}";
    }
}
