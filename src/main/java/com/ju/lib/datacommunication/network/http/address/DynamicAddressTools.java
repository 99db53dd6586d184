/*
 * Helper for the dynamic address code whose single method decrypts one host string and never lets
 * an Exception escape.
 */
package com.ju.lib.datacommunication.network.http.address;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The address server sends each host hex-encoded and AES/CBC/PKCS5 encrypted.
 */
class DynamicAddressTools {

    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "0000000000000005";

    /**
     * A host that does not decrypt is returned as it came.
     */
    static String AESDecrypt(String hex) {
        try {
            // Each two hex characters make one byte: "0a1F" gives bytes 10 and 31, and "ff" gives
            // 255, stored as -1. An odd final character is dropped by the integer division.
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(AES_IV.getBytes("UTF-8")));
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (Exception e) {
            // Non-hex text, bad padding and a null host all end here, and a null host comes back
            // as null.
            return hex;
        }
    }
}
