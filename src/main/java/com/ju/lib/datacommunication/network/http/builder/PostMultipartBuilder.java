/*
 * Builds a request for the method the caller gives, with a HiMultipartBody as its body.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;
import com.ju.lib.datacommunication.network.http.core.request.HiMultipartBody;

import okhttp3.RequestBody;

public class PostMultipartBuilder extends RequestBuilder<PostMultipartBuilder> {

    private HiMultipartBody mBody;

    public PostMultipartBuilder(HiHttpClient client, String method) {
        super(client, method);
    }

    public PostMultipartBuilder body(HiMultipartBody body) {
        mBody = body;
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        // Null if body was never set, which gives a request without a body.
        return mBody;
    }
}
