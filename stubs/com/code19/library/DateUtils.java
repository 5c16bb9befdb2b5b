// Stand-in for code19 AndroidCommon (not served by Maven Central): date formatting and parsing with SimpleDateFormat in the device time zone.
package com.code19.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** @param millis milliseconds since the epoch, as text */
    public static String formatDateCustom(String millis, String pattern) {
        return formatDateCustom(new Date(Long.parseLong(millis)), pattern);
    }

    public static String formatDateCustom(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return formatDateCustom(new Date(millis), "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDataTime(long millis) {
        return formatDateCustom(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    /** null when the text is empty or does not match the pattern */
    public static Date string2Date(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
