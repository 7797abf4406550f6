/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, taking both the key
 * and the IV from the UTF-8 bytes of one string.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncoder {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * An AES IV must be 16 bytes, so only a key string that encodes to exactly 16 UTF-8 bytes
     * works here; any other length makes init throw.
     */
    public static byte[] encrypt(byte[] data, String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        IvParameterSpec iv = new IvParameterSpec(raw);//使用CBC模式，需要一个向量iv
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {

        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

        IvParameterSpec iv = new IvParameterSpec(keyBytes);

        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(data);
    }
}
