/*
 * Checks how TimeUtils.getMsgFormatTime labels a timestamp: HH:mm for today, 昨天 plus the time for
 * yesterday, MM-dd plus the time for earlier days this year, and yyyy-MM-dd plus the time for
 * another year. Each expected text is built with SimpleDateFormat in the China locale from the
 * same Calendar.
 */
package com.lornenex.xinfeng.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The time labels of chat rows, conversations and visitors. */
public class TimeUtilsTest {

    private static String format(String pattern, Calendar c) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /**
     * Fixes the clock at 12:05, so the expected labels can end in a literal " 12:05".
     */
    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 5);
        c.add(Calendar.DAY_OF_YEAR, -days);
        return c;
    }

    @Test
    public void todayShowsOnlyTheTime() {
        Calendar c = Calendar.getInstance();
        assertEquals(format("HH:mm", c), TimeUtils.getMsgFormatTime(c.getTimeInMillis()));
    }

    @Test
    public void yesterdayAndEarlierThisYear() {
        // The test is skipped on the first three days of the year, when three days back would fall
        // in the previous year and reach the full-date branch instead of MM-dd.
        assumeTrue(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 3);
        assertEquals("昨天 12:05", TimeUtils.getMsgFormatTime(daysAgo(1).getTimeInMillis()));
        Calendar c = daysAgo(3);
        assertEquals(format("MM-dd", c) + " 12:05", TimeUtils.getMsgFormatTime(c.getTimeInMillis()));
    }

    @Test
    public void otherYearsShowTheFullDate() {
        Calendar c = daysAgo(0);
        c.add(Calendar.YEAR, -1);
        assertEquals(format("yyyy-MM-dd", c) + " 12:05", TimeUtils.getMsgFormatTime(c.getTimeInMillis()));
    }
}
