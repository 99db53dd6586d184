// Stand-in for the Hisense hicloud SDK's device utilities (vendor SDK, not public): the MAC address.
package com.hisense.hitv.hicloud.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    /**
     * MAC of the wired interface, else of the first interface that has one, as "aa:bb:...", or an
     * empty string.
     */
    public static String getMacAddress(Context context) {
        try {
            String found = "";
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
                }
                if ("eth0".equals(nif.getName())) {
                    return sb.toString();
                }
                if (found.isEmpty()) {
                    found = sb.toString();
                }
            }
            return found;
        } catch (Exception e) {
            return "";
        }
    }
}
