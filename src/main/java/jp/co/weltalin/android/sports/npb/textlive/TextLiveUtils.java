/*
 * Date, time and hashing helpers. formatDateJapanese parses a yyyyMMdd string, as produced by
 * getTodayDate, and uses toZeroBasedMonth to build a Calendar for the weekday lookup. The time
 * helpers read the current Asia/Tokyo clock, while getTodayDate uses the device's default time
 * zone.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TextLiveUtils {

    public static final String[] SCOPES = {"openid", "profile", "email", "address"};

    /**
     * The input needs at least eight leading digits, or substring or parsing throws. Parsing to
     * int drops leading zeros, so month "03" and day "05" are printed as 3月5日.
     */
    public static String formatDateJapanese(String date) {
        int year = Integer.valueOf(date.substring(0, 4)).intValue();
        int month = Integer.valueOf(date.substring(4, 6)).intValue();
        int day = Integer.valueOf(date.substring(6, 8)).intValue();
        String result = String.valueOf(month) + "月" + String.valueOf(day) + "日";
        // Only YEAR (1), MONTH (2) and DAY_OF_MONTH (5) are set. get(7) reads DAY_OF_WEEK, where 1
        // is Sunday and 7 is Saturday, which picks the kanji.
        Calendar c = Calendar.getInstance();
        c.set(1, year);
        c.set(2, toZeroBasedMonth(month));
        c.set(5, day);
        String result2 = result + "(";
        switch (c.get(7)) {
            case 1:
                result2 = result2 + "日";
                break;
            case 2:
                result2 = result2 + "月";
                break;
            case 3:
                result2 = result2 + "火";
                break;
            case 4:
                result2 = result2 + "水";
                break;
            case 5:
                result2 = result2 + "木";
                break;
            case 6:
                result2 = result2 + "金";
                break;
            case 7:
                result2 = result2 + "土";
                break;
        }
        return result2 + ")";
    }

    /**
     * Converts 1 to 12 into Calendar's 0 to 11. January and any out-of-range value, such as 0 or
     * 13, fall to default 0.
     */
    public static int toZeroBasedMonth(int month) {
        switch (month) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return 10;
            case 12:
                return 11;
            default:
                return 0;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String getTodayDate() {
        Calendar cal = Calendar.getInstance();
        // Format with no time zone set, so the date follows the device default rather than Tokyo.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateString = sdf.format(cal.getTime());
        return dateString;
    }

    public static String formatCurrentTime() {
        Time time = new Time("Asia/Tokyo");
        time.setToNow();
        // Seconds are rounded down to a multiple of 3; for example, 47 becomes 47 - 2 = 45, giving
        // "09:05:45".
        return String.format(Locale.JAPAN, "%02d:%02d:%02d", Integer.valueOf(time.hour), Integer.valueOf(time.minute), Integer.valueOf(time.second - (time.second % 3)));
    }

    public static String formatCurrentHourMinute() {
        Time time = new Time("Asia/Tokyo");
        time.setToNow();
        // No zero padding here, so nine hours five minutes becomes 9時5分.
        return String.valueOf(time.hour) + "時" + String.valueOf(time.minute) + "分";
    }

    /**
     * Returns null for null or empty input, or if hashing throws. getBytes uses the platform
     * default charset.
     */
    public static String md5(String password) {
        if (password == null || password.length() == 0) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(password.getBytes());
            String pwd = "";
            for (byte b2 : md5.digest()) {
                // Adding 256 to a negative byte gives 0 to 255, and single hex digits get a
                // leading zero. The 16 bytes therefore give a 32-character lowercase hex string.
                int i = b2;
                if (i < 0) {
                    i += 256;
                }
                String time = Integer.toHexString(i);
                if (time.length() == 1) {
                    time = "0" + time;
                }
                pwd = pwd + time;
            }
            return pwd;
        } catch (Exception e) {
            e.toString();
            Long l = DeliveryUtils.DEFAULT_TIMEOUT;
            return null;
        }
    }
}
