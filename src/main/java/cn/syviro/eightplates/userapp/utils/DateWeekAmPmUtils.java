/*
 * Formats epoch-second timestamps as local date and time strings, with a weekday name between them
 * or without one.
 */
package cn.syviro.eightplates.userapp.utils;

import cn.syviro.eightplates.library.utils.WeekUtils;

import com.code19.library.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateWeekAmPmUtils {
    public static String date(long date) {
        // Input is in seconds; multiplying by 1000 gives the milliseconds that Date and
        // SimpleDateFormat expect, e.g. 1 becomes 1000.
        date = date * 1000;
        Date date1 = new Date(date);
        String timeStr = DateUtils.formatDateCustom(date1, "HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);

        String orderTime = simpleDateFormat.format(date);
        String weekday = WeekUtils.getWeekday(date);
        // The first 10 characters of the yyyy-MM-dd HH:mm:ss text are the date, giving "yyyy-MM-dd
        // (weekday) HH:mm".
        return orderTime.substring(0, 10) + " (" + weekday + ") " + timeStr;
    }

    public static String getWeekDayTime(long date) {
        date = date * 1000;
        Date date1 = new Date(date);
        String timeStr = DateUtils.formatDateCustom(date1, "HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);

        String orderTime = simpleDateFormat.format(date);
        String weekday = WeekUtils.getWeekday(date);
        // Same result as date, but with two spaces on each side of the weekday.
        return orderTime.substring(0, 10) + "  (" + weekday + ")  " + timeStr;
    }

    public static String dateSimple(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // SimpleDateFormat.format accepts the millisecond count directly as a Number.
        return simpleDateFormat.format(date * 1000);
    }
}
