/*
 * Encrypts and decrypts short strings for storage. Each call builds its own Cipher, so no Cipher
 * state is shared between threads, and no exception leaves either method.
 */
package com.ju.component.account.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 of the profile values kept on the device, as Base64 text. A value that does not
 * decrypt reads as an empty string.
 */
public class AesUtil {

    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "0000000000000005";

    public static String encrypt(String plain) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty result means either a failure or a stored empty value, and the caller cannot tell
     * the two apart.
     */
    public static String decrypt(String encrypted) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SecretKeySpec takes the key's UTF-8 bytes as they are, so their count selects the AES key
     * size. CBC needs an IV of exactly 16 bytes, and init throws otherwise.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(AES_IV.getBytes("UTF-8")));
        return cipher;
    }
}
