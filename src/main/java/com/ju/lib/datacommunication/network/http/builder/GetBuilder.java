/*
 * RequestBuilder for GET: the constructor fixes the method name, and buildBody returns null
 * instead of a RequestBody.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;

import okhttp3.RequestBody;

public class GetBuilder extends RequestBuilder<GetBuilder> {

    public GetBuilder(HiHttpClient client) {
        super(client, "GET");
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
