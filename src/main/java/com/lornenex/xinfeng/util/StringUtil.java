package com.lornenex.xinfeng.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers. Money is held in cents (fen) and shown in yuan; dates of birth are "yyyy-MM-dd";
 * update/create times travel as decimal epoch milliseconds or as "yyyy-MM-dd HH:mm:ss", VIP expiry as the latter.
 */
public class StringUtil {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Cents to yuan text: 1250 gives "12.50". */
    public static String intToString(int cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Yuan text to cents: "12.5" gives 1250; text that is no number gives 0. */
    public static int stringToInt(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Decimal text to a long, or a "yyyy-MM-dd HH:mm:ss" time (orders' createTime) to epoch ms; 0 when neither. */
    public static long stringToLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return stringToLong2(s);
        }
    }

    public static String longToString(long l) {
        return String.valueOf(l);
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch ms; 0 when it doesn't parse. */
    public static long stringToLong2(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Time stamp for file names: "yyyyMMddHHmmssSSS". */
    public static String longToString2(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(time));
    }

    /** True while the VIP expiry lies in the future. */
    public static boolean isVip(String vipExpireTime) {
        return isNotEmpty(vipExpireTime) && stringToLong2(vipExpireTime) > System.currentTimeMillis();
    }

    public static boolean isIntNum(String s) {
        return s != null && s.matches("\\d+");
    }

    public static boolean isFloatNum(String s) {
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }

    /** Whole years from the birth date to today; -1 for a date after today, 0 for none. */
    public static int getAgeByBirth(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (m < 0 || m == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static Date stringToDate(String birthday) {
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(birthday);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    /** Today's date that many years back, as a birthday. */
    public static String getDateByAge(int age) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -age);
        return dateToString(c.getTime());
    }

    /** Great-circle distance in metres between two points. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

    /** Metres below 1000 ("523"), kilometres from 1000 on ("1.5"); the caller adds the unit. */
    public static String getDistance(double metres) {
        if (metres < 1000) {
            return String.valueOf((int) metres);
        }
        return String.format(Locale.CHINA, "%.1f", metres / 1000);
    }

    /** Counts from 10000 on in 万: 12345 gives "1.2万". */
    public static String getFansNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1f万", num / 10000.0);
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String stringForTime(long ms) {
        long total = ms / 1000;
        long h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
