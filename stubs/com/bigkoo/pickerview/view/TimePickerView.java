// Stand-in for Android-PickerView (not served by Maven Central): a bottom dialog with the caller's layout above plain NumberPicker wheels (year..second, as set by setType); returnData() reports the picked Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final Dialog dialog;
    private final LinearLayout content;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar picked;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        picked = (Calendar) b.date.clone();
        content = new LinearLayout(b.context);
        content.setOrientation(LinearLayout.VERTICAL);
        // With no layout resource this stub shows only the wheels, unlike Android-PickerView,
        // which then uses its own layout with confirm and cancel buttons.
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(b.context).inflate(b.layoutRes, content, false);
            content.addView(custom);
            if (b.customListener != null) {
                b.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(b.context);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            final String label = b.labels[i] == null ? "" : b.labels[i];
            final boolean pad = i > 0;
            NumberPicker wheel = new NumberPicker(b.context);
            wheel.setFormatter(v -> (pad && v < 10 ? "0" + v : String.valueOf(v)) + label);
            wheel.setOnValueChangedListener((p, oldVal, newVal) -> {
                read();
                fitDays(picked);
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setRange(0, b.start != null ? b.start.get(Calendar.YEAR) : 1900, b.end != null ? b.end.get(Calendar.YEAR) : 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        content.addView(row);
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setRange(int i, int min, int max) {
        if (wheels[i] != null) {
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
        }
    }

    private void fitDays(Calendar c) {
        setRange(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Copies the wheels into the picked date; a day past the month's end becomes its last day. */
    private void read() {
        int day = wheels[2] != null ? wheels[2].getValue() : picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                picked.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
            }
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void show() {
        Calendar c = (Calendar) picked.clone();
        fitDays(c);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(i == 1 ? c.get(FIELDS[i]) + 1 : c.get(FIELDS[i]));
            }
        }
        dialog.show();
    }

    /** Reports the wheels' date, kept within the range given to the builder. */
    public void returnData() {
        read();
        if (b.start != null && picked.before(b.start)) {
            picked.setTimeInMillis(b.start.getTimeInMillis());
        }
        if (b.end != null && picked.after(b.end)) {
            picked.setTimeInMillis(b.end.getTimeInMillis());
        }
        b.listener.onTimeSelect(picked.getTime(), content);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
