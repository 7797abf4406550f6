package com.lornenex.xinfeng.util;

/**
 * Input checks.
 */
public class ValidateUtil {

    /**
     * A mainland mobile number: 11 digits, "1" then 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
