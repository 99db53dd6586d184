/*
 * One-method interface; each implementer decides how connectivity is judged.
 */
package com.ju.lib.datacommunication.network.http;

/**
 * Tells whether the device has a network; HTTP DNS skips its server while there is none.
 */
public interface INetworkConnectDetector {

    boolean isNetworkConnected();
}
