/*
 * Builds a request whose method is whatever string the caller passes, with a HiMultipartBody as
 * its body or with no body at all.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.request.HiMultipartBody;

import okhttp3.RequestBody;

/**
 * DELETE, PUT or PATCH, the method given by IHttpApi.
 */
public class OtherRequestBuilder extends RequestBuilder<OtherRequestBuilder> {

    private HiMultipartBody mBody;

    public OtherRequestBuilder(HiHttpClient client, String method) {
        super(client, method);
    }

    public OtherRequestBuilder body(HiMultipartBody body) {
        mBody = body;
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        // Null when body was never called, so the request then goes out without a body.
        return mBody;
    }
}
