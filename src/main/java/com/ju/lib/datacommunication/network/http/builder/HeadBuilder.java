/*
 * RequestBuilder for HEAD: the method name is fixed in the constructor, and buildBody returns null
 * instead of a RequestBody.
 */
package com.ju.lib.datacommunication.network.http.builder;

import com.ju.lib.datacommunication.network.http.core.HiHttpClient;

import okhttp3.RequestBody;

public class HeadBuilder extends RequestBuilder<HeadBuilder> {

    public HeadBuilder(HiHttpClient client) {
        super(client, "HEAD");
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
