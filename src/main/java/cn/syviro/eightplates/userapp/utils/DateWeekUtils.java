/*
 * Formats an epoch-second timestamp as date, weekday and 24-hour time.
 */
package cn.syviro.eightplates.userapp.utils;

import com.code19.library.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateWeekUtils {
    public static String date(long date) {
        date = date * 1000;
        Date date1 = new Date(date);
        String timeStr = DateUtils.formatDateCustom(date1, "hh:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat f = new SimpleDateFormat("EEEE");

        String orderTime = simpleDateFormat.format(date);
        String weekday = f.format(date);
        // Characters 0 to 9 are the date and 11 onward the HH:mm time. In a Chinese locale the
        // full weekday name is shortened by replacing 星期 with 周.
        return orderTime.substring(0, 10) + " (" + weekday.replace("星期","周") + ") " + orderTime.substring(11);
    }
}
