/*
 * Implements IHttpApi as a thin layer over one HiHttpClient. enqueue, the untyped execute and
 * every cancel form pass straight through. Each builder method returns a new builder bound to the
 * same client, so requests built through it run on that client. Only the typed execute adds logic,
 * turning a reply into an object through a deserializer, which is JSON by default. getOkHttpClient
 * reaches past the client to its stack.
 */
package com.ju.lib.datacommunication.network.http;

import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.HeadBuilder;
import com.ju.lib.datacommunication.network.http.builder.OtherRequestBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFileBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostMultipartBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.deserialization.DeserializeException;
import com.ju.lib.datacommunication.network.http.core.deserialization.IDeserializer;
import com.ju.lib.datacommunication.network.http.core.deserialization.JsonDeserializer;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;

import okhttp3.OkHttpClient;

/**
 * IHttpApi over one HiHttpClient.
 */
class HttpApiImpl implements IHttpApi {

    /**
     * The only state, set once in the constructor and shared by every call and every builder made
     * here.
     */
    private final HiHttpClient mClient;

    HttpApiImpl(HiHttpClient client) {
        mClient = client;
    }

    @Override
    public void enqueue(HiRequest httpRequest, ICallback responseHandler) {
        mClient.enqueue(httpRequest, responseHandler);
    }

    /**
     * Returns the reply whatever its status; unlike the typed forms, it neither checks
     * isSuccessful nor reads the body.
     */
    @Override
    public HiResponse execute(HiRequest httpRequest) throws HttpException {
        return mClient.execute(httpRequest);
    }

    @Override
    public <T> T execute(HiRequest httpRequest, Class<T> type) throws HttpException {
        // A new JsonDeserializer is made for each call, and nothing is kept between calls.
        return execute(httpRequest, type, new JsonDeserializer());
    }

    /**
     * An answer other than 2xx throws its status code; a body that does not deserialize throws
     * ERROR_PARSE.
     */
    @Override
    public <T> T execute(HiRequest httpRequest, Class<T> type, IDeserializer deserializer) throws HttpException {
        HiResponse response = mClient.execute(httpRequest);
        if (!response.isSuccessful()) {
            throw new HttpException(response.getCode(), response.getMessage());
        }
        try {
            // The whole body is read into one String before transform runs, so the full reply is
            // in memory at once. Only DeserializeException becomes ERROR_PARSE here, with the
            // original kept as the cause.
            return deserializer.transform(response.getBody().string(), type);
        } catch (DeserializeException e) {
            throw new HttpException(HiHttpClient.ERROR_PARSE, "Parse response error! ", e);
        }
    }

    /**
     * The cancel forms only forward. Matching by request, String tag, Object tag or id is up to
     * HiHttpClient, and cancel(int) and cancelById reach different client methods.
     */
    @Override
    public void cancel(HiRequest httpRequest) {
        mClient.cancel(httpRequest);
    }

    @Override
    public void cancel(String tag) {
        mClient.cancel(tag);
    }

    @Override
    public void cancel(int requestId) {
        mClient.cancel(requestId);
    }

    @Override
    public void cancelByTag(Object tag) {
        mClient.cancelByTag(tag);
    }

    @Override
    public void cancelById(int requestId) {
        mClient.cancelById(requestId);
    }

    @Override
    public void cancelAll() {
        mClient.cancelAll();
    }

    @Override
    public GetBuilder get() {
        return new GetBuilder(mClient);
    }

    @Override
    public PostStringBuilder postString() {
        return new PostStringBuilder(mClient);
    }

    @Override
    public PostFormBuilder postForm() {
        return new PostFormBuilder(mClient);
    }

    /**
     * Multipart gets its method name passed in. DELETE, PUT and PATCH share OtherRequestBuilder
     * and differ only in the name given.
     */
    @Override
    public PostMultipartBuilder postMultipart() {
        return new PostMultipartBuilder(mClient, "POST");
    }

    @Override
    public PostFileBuilder postFile() {
        return new PostFileBuilder(mClient);
    }

    @Override
    public HeadBuilder head() {
        return new HeadBuilder(mClient);
    }

    @Override
    public OtherRequestBuilder delete() {
        return new OtherRequestBuilder(mClient, "DELETE");
    }

    @Override
    public OtherRequestBuilder put() {
        return new OtherRequestBuilder(mClient, "PUT");
    }

    @Override
    public OtherRequestBuilder patch() {
        return new OtherRequestBuilder(mClient, "PATCH");
    }

    @Override
    public HiHttpClient getHttpClient() {
        return mClient;
    }

    @Override
    public String getSystemSettingsHost() {
        return mClient.getSystemSettingsHost();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Precondition: the client's stack must be an HttpStackImpl, or this cast throws
        // ClassCastException.
        return ((HttpStackImpl) mClient.getStack()).getOkHttpClient();
    }
}
