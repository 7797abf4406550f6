/*
 * Pins down StringUtil's conversions the way the screens rely on them. Money is kept in cents and
 * shown in yuan, and typed text is checked for numbers. It also covers timestamp and date strings,
 * ages from birthdays, distances, large counts and play times. Every test calls static methods
 * only, and the class runs without the Robolectric runner.
 */
package com.lornenex.xinfeng.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** StringUtil as the screens use it: money, numbers typed in, times, ages, distances. */
public class StringUtilTest {

    @Test
    public void moneyIsCentsShownAsYuan() {
        assertEquals("12.50", StringUtil.intToString(1250));
        // Two decimals are always kept, so 5 cents shows as "0.05".
        assertEquals("0.05", StringUtil.intToString(5));
        assertEquals(1250, StringUtil.stringToInt("12.5"));
        assertEquals(800, StringUtil.stringToInt("8"));
        // the return dialog is prefilled with intToString and read back with stringToInt
        assertEquals(999, StringUtil.stringToInt(StringUtil.intToString(999)));
        // Text that is not a number turns into 0 rather than throwing.
        assertEquals(0, StringUtil.stringToInt("abc"));
    }

    @Test
    public void numberChecksOfTypedText() {
        assertTrue(StringUtil.isFloatNum("12.5"));
        assertTrue(StringUtil.isFloatNum("12"));
        // A trailing dot or a minus sign makes the text not a number.
        assertFalse(StringUtil.isFloatNum("12."));
        assertFalse(StringUtil.isFloatNum("-3"));
        assertFalse(StringUtil.isFloatNum(""));
        assertTrue(StringUtil.isIntNum("170"));
        assertFalse(StringUtil.isIntNum("17.5"));
        assertFalse(StringUtil.isIntNum("abc"));
    }

    @Test
    public void updateTimesRoundTrip() {
        long t = 1700000000123L;
        assertEquals(t, StringUtil.stringToLong(StringUtil.longToString(t)));
        // null and "0" both give 0.
        assertEquals(0, StringUtil.stringToLong(null));
        assertEquals(0, StringUtil.stringToLong("0"));
    }

    @Test
    public void vipRunsUntilItsExpiryTime() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // 86400000 ms is one day: an expiry a day ahead counts as VIP, and one a day behind does
        // not.
        assertTrue(StringUtil.isVip(f.format(now + 86400000L)));
        assertFalse(StringUtil.isVip(f.format(now - 86400000L)));
        assertFalse(StringUtil.isVip(""));
        // 1700000000000 has no milliseconds, so the second-precision format parses back to exactly
        // the same value.
        assertEquals(1700000000000L, StringUtil.stringToLong2(f.format(1700000000000L)));
    }

    @Test
    public void ageFromBirthday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -20);
        String birthday = StringUtil.dateToString(c.getTime());
        assertEquals(20, StringUtil.getAgeByBirth(StringUtil.stringToDate(birthday)));
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Moving the birthday one day later means the 20th birthday is tomorrow, so the age is 19.
        assertEquals(19, StringUtil.getAgeByBirth(c.getTime()));
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DAY_OF_MONTH, 2);
        // A birthday in the future gives -1.
        assertEquals(-1, StringUtil.getAgeByBirth(future.getTime()));
        assertNull(StringUtil.stringToDate("not a date"));
        assertEquals(30, StringUtil.getAgeByBirth(StringUtil.stringToDate(StringUtil.getDateByAge(30))));
    }

    @Test
    public void distances() {
        double oneDegreeLat = StringUtil.getDistance(114.0, 22.0, 114.0, 23.0);
        // Two points one degree apart in latitude are about 111319 m apart, checked to within 100
        // m.
        assertEquals(111319, oneDegreeLat, 100);
        // Under 1000 m the distance is shown in whole metres with the fraction cut off, so 523.7
        // gives "523". 1520 m shows as "1.5" kilometres.
        assertEquals("523", StringUtil.getDistance(523.7));
        assertEquals("1.5", StringUtil.getDistance(1520.0));
    }

    @Test
    public void countsAndDurations() {
        assertEquals("999", StringUtil.getFansNum(999));
        assertEquals("1.2万", StringUtil.getFansNum(12345));
        assertEquals("01:05", StringUtil.stringForTime(65000));
        // 3723000 ms is 1 h 2 min 3 s. The hour field appears only when there are hours, as
        // "01:05" for 65 s shows.
        assertEquals("1:02:03", StringUtil.stringForTime(3723000));
    }
}
