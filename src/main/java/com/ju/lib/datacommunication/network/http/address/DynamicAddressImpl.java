/*
 * Static factory only: it builds a DynamicAddressParam and hands everything else to
 * ThirdDynamicAddressImpl.getInstance.
 */
package com.ju.lib.datacommunication.network.http.address;

/**
 * The built-in dynamic address: the same loader as the third-party one, fetching from the
 * built-in address server (the system property ju.address.server).
 */
public class DynamicAddressImpl {

    private static final String DEFAULT_SERVER = "http://address.example/dynamic/address";

    public static DynamicAddressUseCase getInstance(String dirPath, String appVersion, String deviceId) {
        // The property is read on every call, so it must be set before getInstance to change the
        // server. appVersion goes into both the param and the delegate call.
        DynamicAddressParam param = new DynamicAddressParam(
                System.getProperty("ju.address.server", DEFAULT_SERVER), "", appVersion);
        return ThirdDynamicAddressImpl.getInstance(dirPath, appVersion, deviceId, param);
    }
}
