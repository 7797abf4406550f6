package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncoder {

    private static final String KEY_ALGORITHM = "AES/CBC/PKCS5Padding";

    public static byte[] encrypt(byte[] data, String password) throws Exception {
        byte[] raw = password.getBytes(StandardCharsets.UTF_8);
        IvParameterSpec iv = new IvParameterSpec(raw);//使用CBC模式，需要一个向量iv
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, String password) throws Exception {

        byte[] enCodeFormat = password.getBytes(StandardCharsets.UTF_8);

        IvParameterSpec iv = new IvParameterSpec(enCodeFormat);

        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");

        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }
}
