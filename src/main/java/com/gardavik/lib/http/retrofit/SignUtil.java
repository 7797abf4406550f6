/*
 * Computes lowercase hex MD5 and SHA-1 fingerprints of the app's first signing certificate through
 * PackageManager, then compares them against hard-coded debug and release pairs. Each check needs
 * both digests to match. Any failure while reading the signature produces an empty string, which
 * matches neither pair, so the check returns false.
 */
package com.gardavik.lib.http.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * APP签名工具类
 */
@SuppressWarnings("ALL")
public class SignUtil {


    /**
     * Expected debug fingerprints, written as lowercase hex in the same format that getMD5 and
     * getSHA produce.
     */
    public static final String DEBUG_MD5_VAL = "7e2a19122d39f5ecd44c8baf530add36";
    public static final String DEBUG_SHA1_VAL = "fc2d7a7fc755e04099b5996907811ac2982ffbbc";
    /**
     * Expected release fingerprints, in the same lowercase hex format.
     */
    public static final String MD5_VAL = "235722645a623619f8cb671e7b46ed0c";
    public static final String SHA1_VAL = "40d580f23db61eeb55d4e97655a8d286eae0949c";


    public static boolean checkDebugVersion(Context context){
        String md5 = SignUtil.getMD5(context);
        String sha = SignUtil.getSHA(context);
        // Both the MD5 and the SHA-1 value must match; if either lookup failed and returned an
        // empty string, the result is false.
        return DEBUG_MD5_VAL.equals(md5) && DEBUG_SHA1_VAL.equals(sha);
    }

    public static boolean checkReleaseVersion(Context context) {
        String md5 = SignUtil.getMD5(context);
        String sha = SignUtil.getSHA(context);
        return MD5_VAL.equals(md5) && SHA1_VAL.equals(sha);
    }

    /**
     * 获取签名的md5的值
     */
    public static String getMD5(Context context) {
        try {
            PackageManager pack = context.getPackageManager();
            PackageInfo packageInfo = pack.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first certificate is hashed. An empty array throws here and falls into the
            // catch, so the method returns an empty string.
            Signature sign = signs[0];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(sign.toByteArray());
            byte[] messageDigestBytes = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int j = 0; j < messageDigestBytes.length; ++j) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff") instead of a
                // sign-extended "ffffffff". Single-digit results get a leading zero, so 0x0A
                // becomes "0a" and the 16 MD5 bytes always give 32 chars.
                if (Integer.toHexString(0xFF & messageDigestBytes[j]).length() == 1) {
                    md5StrBuff.append("0").
                            append(Integer.toHexString(0xFF & messageDigestBytes[j]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & messageDigestBytes[j]));
                }
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a missing package or algorithm, is printed and reported as an
            // empty string.
            return "";
        }

    }

    /**
     * 获取签名的sha的值
     */
    public static String getSHA(Context context) {
        Signature sign;
        // Starts out empty, so a failure inside the try returns empty, the same failure result as
        // getMD5.
        String sha = "";
        try {
            PackageManager pack = context.getPackageManager();
            PackageInfo packageInfo = pack.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            sign = signs[0];
            // SHA-1 gives 20 bytes, so the zero-padded loop below produces 40 hex chars.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(sign.toByteArray());
            byte[] digest = md.digest();
            StringBuffer shaHex = new StringBuffer();
            for (int j = 0; j < digest.length; ++j) {
                if (Integer.toHexString(0xFF & digest[j]).length() == 1) {
                    shaHex.append("0").
                            append(Integer.toHexString(0xFF & digest[j]));
                } else {
                    shaHex.append(Integer.toHexString(0xFF & digest[j]));
                }
            }
            sha = shaHex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha;
    }


}
