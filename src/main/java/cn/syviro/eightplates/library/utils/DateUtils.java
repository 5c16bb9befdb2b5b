/*
 * Converts between date strings, Date, Calendar and epoch milliseconds. It also builds relative
 * and Chinese-language descriptions of times and durations. Every method creates its own
 * SimpleDateFormat and Calendar in the default time zone, so no formatter state is shared between
 * calls. Most failures are caught, and the method then returns null, -1 or the input string. The
 * offset methods (day, hour, minute) build on one another, and formatDateStr2Desc combines them to
 * produce labels for today.
 */
package cn.syviro.eightplates.library.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatMD = "MM/dd";
    public static final String dateFormatYMDs = "yyyy年MM月dd日";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatHMS = "HH:mm:ss";
    public static final String dateFormatHM = "HH:mm";

    public static final String AM = "AM";
    public static final String PM = "PM";

    /**
     * Uses the default locale. A ParseException prints its stack trace and null is returned, so
     * callers that dereference the result must check it.
     */
    public static Date getDateByFormat(String date, String dateFormat) {
        Date dateFormated = null;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            dateFormated = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormated;
    }

    /**
     * Unlike its neighbours this is an instance method. The calendar starts at the current time,
     * so if setTime throws on a null date, the current time is returned instead of the offset
     * date.
     */
    public Date getDateByOffset(Date date, int field, int offset) {
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(date);
            calendar.add(field, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTime();
    }

    /**
     * Parses and re-formats with the same pattern. Calendar.add carries over into larger fields,
     * so adding 1 DATE to the last day of a month yields the first of the next month. A parse
     * failure returns null.
     */
    public static String getStringByOffset(String date, String dateFormat, int field, int offset) {
        String dateFormated = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            calendar.setTime(sdf.parse(date));
            calendar.add(field, offset);
            dateFormated = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormated;
    }

    public static String getStringByOffset(Date date, String dateFormat, int field, int offset) {
        String dateFormated = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            calendar.setTime(date);
            calendar.add(field, offset);
            dateFormated = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormated;

    }

    public static String getStringByFormat(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String dateFormated = null;
        try {
            dateFormated = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormated;
    }

    public static String getStringByFormat(String date, String dateFormat) {
        String dateFormated = null;
        // The input is always read as yyyy-MM-dd whatever dateFormat is. parse(String) ignores
        // trailing text, so a full date-time string loses its time, and hour or minute fields in
        // the output come out as 00.
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(sdfInput.parse(date));
            dateFormated = new SimpleDateFormat(dateFormat).format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormated;
    }

    public static String getStringByFormat(long date, String dateFormat) {
        String dateFormated = null;
        try {
            SimpleDateFormat sdfInput = new SimpleDateFormat(dateFormat);
            // Format accepts a Long here and treats it as epoch milliseconds.
            dateFormated = sdfInput.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormated;
    }


    public static Calendar getLongToCalendar(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal;
    }

    public static String getCurrentDate(String dateformat) {
        String formatDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
            formatDate = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * 根据long值,和格式生成String 时间
     */
    public static String convertToTime(long time, String format) {
        DateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(time));
    }

    public static String getCurrentDateByOffset(String dateFormat, int field, int range) {
        String formatDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Calendar cale = new GregorianCalendar();
            // The offset is applied to the current moment, for example field DATE with range -1
            // gives this time yesterday.
            cale.add(field, range);
            formatDate = sdf.format(cale.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans. Across a year change it adds the length
     * of cTime's year. For example, day-of-year 2 against day-of-year 365 of a 365-day year gives
     * 2 - 365 + 365 = 2.
     */
    public static int getOffectDay(long time, long cTime) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        Calendar nCalendar = Calendar.getInstance();
        nCalendar.setTimeInMillis(cTime);
        int dayt = mCalendar.get(Calendar.YEAR) - nCalendar.get(Calendar.YEAR);
        int day = mCalendar.get(Calendar.DAY_OF_YEAR) - nCalendar.get(Calendar.DAY_OF_YEAR);
        if (dayt > 0) {
            day += nCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (dayt < 0) {
            day -= mCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return day;
    }

    public static int getOffectHour(long time, long cTime) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        Calendar nCalendar = Calendar.getInstance();
        nCalendar.setTimeInMillis(cTime);
        // Hour-of-day difference plus 24 per calendar day. For example, 10:00 against 22:00 the
        // previous day gives 10 - 22 + 24 = 12.
        int day = mCalendar.get(Calendar.HOUR_OF_DAY) - nCalendar.get(Calendar.HOUR_OF_DAY);
        day += getOffectDay(time, cTime) * 24;
        return day;
    }

    public static int getOffectMinutes(long time, long cTime) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        Calendar nCalendar = Calendar.getInstance();
        nCalendar.setTimeInMillis(cTime);
        // Minute difference plus 60 per hour from getOffectHour. For example, 14:05 against 13:58
        // gives 5 - 58 + 60 = 7.
        int day = mCalendar.get(Calendar.MINUTE) - nCalendar.get(Calendar.MINUTE);
        day += getOffectHour(time, cTime) * 60;
        return day;
    }

    public static String getFirstDayOfWeek(String dateFormat) {
        return getDayOfWeek(dateFormat, Calendar.MONDAY);
    }

    public static String getLastDayOfWeek(String dateFormat) {
        return getDayOfWeek(dateFormat, Calendar.SUNDAY);
    }

    /**
     * Finds the Monday or Sunday of the current Monday-to-Sunday week, keeping the current time of
     * day. With Calendar's numbering (SUNDAY=1 ... SATURDAY=7) on a Wednesday (4), Monday gives n
     * = 2 - 4 = -2. Sunday gives n = 7 - |1 - 4| = 4, the coming Sunday. On a Sunday, Monday gives
     * n = 1 - 7 = -6, the previous Monday.
     */
    private static String getDayOfWeek(String dateformat, int week) {
        String formatDate = null;
        try {
            Calendar cale = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
            int dayOfWeek = cale.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == week) {
                formatDate = sdf.format(cale.getTime());
            } else {
                int n = week - dayOfWeek;
                if (week == Calendar.SUNDAY) {
                    n = 7 - Math.abs(n);
                } else if (n > 0) {
                    n -= 7;
                }
                cale.add(Calendar.DATE, n);
                formatDate = sdf.format(cale.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    public static String getFirstDayOfMonth(String dateFormat) {
        String formatDate = null;
        try {
            Calendar cale = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            // Only the day changes, so the time of day stays at the current time.
            cale.set(Calendar.DAY_OF_MONTH, 1);
            formatDate = sdf.format(cale.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    public static String getLastDayByMonth(String dateFormat, String date) {
        String formatDate = null;
        try {
            Calendar cale = new GregorianCalendar();
            // date must match the year-month pattern with Chinese characters. Otherwise
            // getDateByFormat returns null, setTime throws, and null is returned.
            cale.setTime(getDateByFormat(date, "yyyy年MM月"));
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            cale.set(Calendar.DAY_OF_MONTH, 1);
            // roll changes only the DATE field without carrying into the month, so rolling back
            // from day 1 wraps to the last day of the same month, for example 29 for a leap-year
            // February.
            cale.roll(Calendar.DATE, -1);
            formatDate = sdf.format(cale.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    public static String getLastDayOfMonth(String dateFormat) {
        String formatDate = null;
        try {
            Calendar cale = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            cale.set(Calendar.DAY_OF_MONTH, 1);
            // Same roll technique as getLastDayByMonth, applied to the current month.
            cale.roll(Calendar.DATE, -1);
            formatDate = sdf.format(cale.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * 获取当天最开始时间戳
     */
    public static long getFirstTimeOfDay() {
        // Formats today's date, appends a midnight time and parses it back, which gives local
        // midnight in milliseconds. Any failure returns -1.
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String result = sdf2.format(new Date()) + " 00:00:00";
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf3.parse(result);
            long temp = date.getTime();
            return temp;
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getStringDate2Long(String date) {
        try {
            // Input must match yyyy-MM-dd HH:mm:ss. Parse errors and null input both return -1.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date a = sdf2.parse(date);
            return a.getTime();
        } catch (Exception e) {
            return -1;
        }
    }
    public static long getStringDate2Long(String date, String pattern) {
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat(pattern);
            Date a = sdf2.parse(date);
            return a.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获取当天最后时间戳
     */
    public static long getLastTimeOfDay() {

        // SimpleDateFormat is lenient by default, so hour 24 rolls over to 00:00:00 of the next
        // day. The value is that next midnight, not the last millisecond of today.
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String result = sdf2.format(new Date()) + " 24:00:00";
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf3.parse(result);
            long temp = date.getTime();
            return temp;
        } catch (Exception e) {
            return -1;
        }
    }
    /**
     * 验证是否闰年
     *
     * @param year 年
     */
    public static boolean isLeapYear(int year) {
        boolean result;
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 1900 gives false
        // and 2000 gives true.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            result = true;
        } else {
            result = false;
        }


        return result;
    }

    public static String formatDateStr2Desc(String dateStr, String dateFormat) {
        // dateStr must be yyyy-MM-dd HH:mm:ss. If it is not, the exception is swallowed and
        // dateStr is returned unchanged.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        try {
            c.setTime(df.parse(dateStr));
            today.setTime(new Date());
            int day = getOffectDay(today.getTimeInMillis(), c.getTimeInMillis());
            // Only a time on today's calendar date gets a relative label. For example, now 14:05
            // against 13:58 gives hh = 1, so the result is the today prefix plus 13:58. Against
            // 14:02 it gives hh = 0 and ii = 3, so the result is "3分钟前". A minute difference of 0
            // gives the just-now label.
            if (day == 0) {
                int hh = getOffectHour(today.getTimeInMillis(), c.getTimeInMillis());
                if (hh > 0) {
                    return "今天" + getStringByFormat(c.getTime(), dateFormatHM);
                } else if (hh >= 0) {
                    if (hh == 0) {
                        int ii = getOffectMinutes(today.getTimeInMillis(), c.getTimeInMillis());
                        if (ii > 0) {
                            return ii + "分钟前";
                        } else if (ii >= 0) {
                            return "刚刚";
                        }
                    }
                }
            }
            // Other days are re-formatted from the date part only, because
            // getStringByFormat(String, String) reads yyyy-MM-dd. A null or empty result leaves
            // the original string.
            String dateT = getStringByFormat(dateStr, dateFormat);
            if(!TextUtils.isEmpty(dateT)){
                dateStr = dateT;
            }
        } catch (Exception e) {
        }
        return dateStr;
    }

    public static String getWeekNumber(String date, String dateFormat) {
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        try {
            calendar.setTime(sdf.parse(date));
        } catch (Exception e) {
            return "错误";
        }
        // Sunday (1) becomes 0, which matches no case and keeps the Sunday default. Monday to
        // Saturday map to 1 to 6.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String weekDay = "星期日";
        switch (i) {
            case 1:
                weekDay = "星期一";
                break;
            case 2:
                weekDay = "星期二";
                break;
            case 3:
                weekDay = "星期三";
                break;
            case 4:
                weekDay = "星期四";
                break;
            case 5:
                weekDay = "星期五";
                break;
            case 6:
                weekDay = "星期六";
                break;
        }
        return weekDay;
    }

    public static String getTimeQuantum(String strDate, String strDateFormat) {
        String strAmPm = null;
        Date date = getDateByFormat(strDate, strDateFormat);
        // getHours reads the hour in the default time zone. Hour 12 and above gives the afternoon
        // label, 0 to 11 the morning label.
        int int_hour = date.getHours();
        if (int_hour >= 12) {
            strAmPm = "下午";
        } else {
            strAmPm = "上午";
        }
        return strAmPm;
    }

    public static String getTimeQuantum(long longMSTime) {
        Date date = new Date();
        date.setTime(longMSTime);
        String strAmPm = null;
        int int_hour = date.getHours();
        if (int_hour >= 12) {
            strAmPm = "下午";
        } else {
            strAmPm = "上午";
        }
        return strAmPm;
    }

    public static String getTimeDescription(long mss) {
        String DateTimes = "";
        long second = mss / 1000;
        // Up to and including 1000 ms the result is in milliseconds. For example, 125000 ms gives
        // 125 s, and 125/60f > 1 gives "2分5秒". Exactly 60000 ms gives 60/60f = 1, which is not
        // greater than 1, so the result is "60秒".
        if (mss > 1000) {
            if (second / 60f > 1) {
                DateTimes = (second / 60) + "分" + (second % 60) + "秒";
            } else {
                DateTimes = (second) + "秒";
            }
        } else {
            DateTimes = (mss) + "毫秒";
        }
        return DateTimes;
    }

    public static int getTimeHour(long mss) {
        // whole seconds, milliseconds are dropped first
        float second = mss / 1000;
        // Truncates to whole hours, for example 7,200,000 ms gives 7200 / 3600 = 2.
        int hour = (int) (second / (60 * 60));
        return hour;
    }

    public static int getTimeMinutes(long mss) {
        float minutes = 0;
        int result = 0;
        // Inputs of 1000 ms or less return 0.
        if (mss > 1000) {
            float second = mss / 1000;
            minutes = second / 60;
            // Only minutes above 60 are reduced modulo 60. For example, 5,400,000 ms gives 90 min
            // and returns 30, but exactly 60 min returns 60 rather than 0.
            if (minutes > 60) {
                result = (int) (minutes % 60);
            } else {
                result = (int) minutes;
            }
        }
        return result;
    }


    /**
     * 获得今天的日期
     *
     * @param dformat yyyy-MM-dd HH:mm:ss
     */
    public static String getTodayData(String dformat) {
        // The locale is fixed to China whatever the device locale is.
        SimpleDateFormat formatter = new SimpleDateFormat(dformat,
                Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());

        String date = formatter.format(curDate);
        return date;
    }


    /**
     * 转换成 MM月dd日
     */
    public static String formatDateTime() {
        // Uses the default locale and time zone and the current system time.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日");
        return mSimpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
}
