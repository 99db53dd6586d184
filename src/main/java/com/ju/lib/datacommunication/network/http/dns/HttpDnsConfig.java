/*
 * Creates the stack that HTTP DNS lookups use, and clamps the two lookup settings into range.
 */
package com.ju.lib.datacommunication.network.http.dns;

import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.impl.HttpStackImpl;

/**
 * Limits of the HTTP DNS client settings and the stack its lookups go through.
 */
public class HttpDnsConfig {

    public static final double DEFAULT_CONNECT_TIMEOUT = 1.2;
    public static final int DEFAULT_COOL_TIME = 180;
    private static final double MAX_CONNECT_TIMEOUT = 10;
    private static final int MAX_COOL_TIME = 3600;

    /**
     * A stack whose connect and read timeouts are timeoutMs, sharing the parent's pool.
     */
    public static HttpStackImpl createDnsStack(long timeoutMs, HttpStackImpl parent) {
        HttpStack.HttpStackConfig config = new HttpStack.HttpStackConfig();
        config.setConnectTimeOut(timeoutMs);
        config.setReadTimeOut(timeoutMs);
        // No retries, so a slow or failing lookup gives up after one timeout instead of further
        // holding up the request that needs the address.
        config.setEnableRetry(false);
        return new HttpStackImpl(config, parent);
    }

    /**
     * Seconds; a value outside (0, 10] becomes 1.2.
     */
    public static double checkConnectTimeout(double timeout) {
        // Examples: 0 or 12 become 1.2, while 10 stays 10.
        return timeout > 0 && timeout <= MAX_CONNECT_TIMEOUT ? timeout : DEFAULT_CONNECT_TIMEOUT;
    }

    /**
     * Seconds; a value outside [0, 3600] becomes 180.
     */
    public static int checkCoolTime(int coolTime) {
        // Zero is kept as given; -5 or 4000 become 180, while 3600 stays.
        return coolTime >= 0 && coolTime <= MAX_COOL_TIME ? coolTime : DEFAULT_COOL_TIME;
    }
}
