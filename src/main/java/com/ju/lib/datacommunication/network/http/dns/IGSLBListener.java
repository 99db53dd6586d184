package com.ju.lib.datacommunication.network.http.dns;

/**
 * Hears the HTTP DNS client settings (timeout, cool time) the GSLB server sends.
 */
public interface IGSLBListener extends Tools.IGslbConfigListener {
}
