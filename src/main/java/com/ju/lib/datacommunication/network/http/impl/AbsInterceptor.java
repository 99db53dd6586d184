package com.ju.lib.datacommunication.network.http.impl;

import okhttp3.Interceptor;

/**
 * Base of the interceptors a developer adds through HttpConfig.addCustomInterceptor.
 */
public abstract class AbsInterceptor implements Interceptor {
}
