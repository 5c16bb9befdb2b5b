// Stand-in for haibin CalendarView (not served by Maven Central): one day (month 1-12) with its mark colour and the app's lunch/dinner statuses; toString() is the yyyyMMdd key of scheme maps.
package com.haibin.calendarview;

import java.util.Locale;

/**
 * This stub keeps Object.equals, so two objects for the same day are unequal; the library's
 * Calendar is equal when year, month and day match.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private int lunchStatus;
    private int dinnerStatus;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public int getLunchStatus() {
        return lunchStatus;
    }

    public void setLunchStatus(int lunchStatus) {
        this.lunchStatus = lunchStatus;
    }

    public int getDinnerStatus() {
        return dinnerStatus;
    }

    public void setDinnerStatus(int dinnerStatus) {
        this.dinnerStatus = dinnerStatus;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
