/*
 * Maps a timestamp to a weekday label through Calendar in the default zone.
 */
package cn.syviro.eightplates.library.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Short Chinese weekday ("周一" … "周日") of a date in the default time zone.
 */
public class WeekUtils {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getWeekday(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEKDAYS: a
        // Monday gives 2, index 1, "周一".
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatDayOfWeek(Date date) {
        return getWeekday(date.getTime());
    }
}
