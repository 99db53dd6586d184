/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, building a fresh Cipher per call so one
 * instance can be used from several threads.
 */
package com.ju.lib.datareport;

import com.ju.lib.utils.log.Logger2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and IV given as strings; null when the key, IV or data is not
 * valid.
 */
class AES {
    private static final String TAG = "AES";

    private final String mKey;
    private final String mIv;

    AES(String key, String iv) {
        mKey = key;
        mIv = iv;
    }

    byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV are the strings' UTF-8 bytes. AES needs a 16, 24 or 32 byte key and a 16
            // byte IV, so other lengths fail in init; then run logs and returns null, as it also
            // does for bad padding on decrypt.
            cipher.init(mode, new SecretKeySpec(mKey.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(mIv.getBytes("UTF-8")));
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return null;
        }
    }
}
