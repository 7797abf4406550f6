/*
 * Pins down ValidateUtil.isMobileNO with sample numbers: eleven digits starting 138 or 199 pass. A
 * 12 prefix, ten or twelve digits, a trailing letter, the empty string and null all give false
 * instead of throwing.
 */
package com.lornenex.xinfeng.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone check that login, register and password reset run before posting. */
public class ValidateUtilTest {

    @Test
    public void acceptsElevenDigitMobileNumbers() {
        assertTrue(ValidateUtil.isMobileNO("13812345678"));
        assertTrue(ValidateUtil.isMobileNO("19912345678"));
    }

    @Test
    public void rejectsWrongPrefixLengthOrCharacters() {
        assertFalse(ValidateUtil.isMobileNO("12812345678"));
        assertFalse(ValidateUtil.isMobileNO("1381234567"));
        assertFalse(ValidateUtil.isMobileNO("138123456789"));
        assertFalse(ValidateUtil.isMobileNO("1381234567a"));
        assertFalse(ValidateUtil.isMobileNO(""));
        assertFalse(ValidateUtil.isMobileNO(null));
    }
}
