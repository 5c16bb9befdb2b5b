// Stand-in for haibin CalendarView (not served by Maven Central): a month grid of day cells; a tap selects a day, a long press reports it, marked days take their scheme's colour and statuses.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final TextView[] cells = new TextView[42];
    private Map<String, Calendar> schemes = new HashMap<>();
    private String selected = "";
    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    private boolean preventLongPressedSelect;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout week = new LinearLayout(context);
        for (char c : "日一二三四五六".toCharArray()) {
            week.addView(cell(String.valueOf(c)), new LayoutParams(0, height, 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("");
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, height, 1));
            }
            addView(row);
        }
        render();
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** The day at grid cell i of the shown month, with its scheme merged in; null if outside the month. */
    private Calendar dayAt(int i) {
        int day = i - (shown.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY) + 1;
        // In this stub, cells before the first day or after the last day of the month stay blank
        // and cannot be tapped; the library's month view fills them with days of the neighbouring
        // months.
        if (day < 1 || day > shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return null;
        }
        Calendar c = new Calendar();
        c.setYear(shown.get(java.util.Calendar.YEAR));
        c.setMonth(shown.get(java.util.Calendar.MONTH) + 1);
        c.setDay(day);
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null) {
            c.setSchemeColor(scheme.getSchemeColor());
            c.setLunchStatus(scheme.getLunchStatus());
            c.setDinnerStatus(scheme.getDinnerStatus());
        }
        return c;
    }

    private void render() {
        for (int i = 0; i < cells.length; i++) {
            final Calendar day = dayAt(i);
            TextView cell = cells[i];
            cell.setText(day == null ? "" : String.valueOf(day.getDay()));
            boolean marked = day != null && schemes.containsKey(day.toString());
            cell.setTextColor(marked ? day.getSchemeColor() : Color.DKGRAY);
            cell.setBackgroundColor(day != null && day.toString().equals(selected) ? 0x33FF750F : Color.TRANSPARENT);
            cell.setOnClickListener(day == null ? null : v -> select(day, true));
            cell.setOnLongClickListener(day == null ? null : v -> {
                if (!preventLongPressedSelect) {
                    select(day, true);
                }
                if (longClickListener != null) {
                    longClickListener.onCalendarLongClick(day);
                }
                return true;
            });
            cell.setClickable(day != null);
            cell.setLongClickable(day != null);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day.toString();
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private void moveMonth(int by) {
        int year = shown.get(java.util.Calendar.YEAR);
        // Changing month here selects no day and calls no select listener; in its default select
        // mode the library selects a day in the new month and reports it to onCalendarSelect with
        // isClick false.
        shown.add(java.util.Calendar.MONTH, by);
        render();
        if (yearListener != null && year != shown.get(java.util.Calendar.YEAR)) {
            yearListener.onYearChange(shown.get(java.util.Calendar.YEAR));
        }
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelect) {
        longClickListener = listener;
        this.preventLongPressedSelect = preventLongPressedSelect;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }
}
