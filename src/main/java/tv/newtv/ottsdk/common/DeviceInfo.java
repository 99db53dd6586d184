/*
 * Reads the hardware addresses of two fixed network interfaces through java.net and passes each
 * address to the native SDK under its own key. Both interfaces are handled one after the other,
 * and failures are only logged.
 */
package tv.newtv.ottsdk.common;

import java.net.NetworkInterface;
import java.net.SocketException;

import tv.newtv.ottsdk.NewtvSdk;

public class DeviceInfo {
    private static final String TAG = "newtvsdk";

    /**
     * Hands the wlan and ethernet MAC addresses to the native side through setData ("MAC_WLAN",
     * "MAC_ETH", cf. NewtvSdk.MAC_TYPE_*), as "aa:bb:cc:dd:ee:ff". An interface the device
     * lacks, or whose address is hidden, is skipped.
     */
    public static void setMac() {
        setMac("wlan0", "MAC_WLAN");
        setMac("eth0", "MAC_ETH");
    }

    private static void setMac(String interfaceName, String key) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null || address.length == 0) {
                NTLog.d(TAG, "no mac for " + interfaceName);
                return;
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0) {
                    mac.append(':');
                }
                // b & 0xff turns a signed byte into 0 to 255, so -1 prints as ff, and two digits
                // keep leading zeros, so 10 prints as 0a.
                mac.append(String.format("%02x", b & 0xff));
            }
            NewtvSdk.nativeApiInterface.setData(key, mac.toString());
        } catch (SocketException e) {
            // Only SocketException is caught here. Because each call handles one interface, a
            // failure on wlan0 still lets eth0 be tried.
            NTLog.e(TAG, "get mac of " + interfaceName + " failed: " + e.getMessage());
        }
    }
}
