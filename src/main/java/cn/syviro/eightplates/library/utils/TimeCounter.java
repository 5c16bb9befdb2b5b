/*
 * Counts down in one-second ticks, and each tick disables the view and writes the formatted
 * seconds. onFinish restores the text captured at construction, so the view must hold its normal
 * text before the counter is built.
 */
package cn.syviro.eightplates.library.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS resend countdown on a text view: disabled and showing the seconds left, then restored.
 */
public class TimeCounter extends CountDownTimer {

    private final TextView mView;
    private final String mFormat;
    private final CharSequence mText;

    public TimeCounter(TextView view, long millisInFuture, String format) {
        super(millisInFuture, 1000);
        mView = view;
        mFormat = format;
        mText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        // Integer division rounds down, so 59,400 ms left shows 59. mFormat must take one integer
        // argument.
        mView.setText(String.format(mFormat, millisUntilFinished / 1000));
    }

    /**
     * Also called directly to stop the countdown, so it cancels the timer too.
     */
    @Override
    public void onFinish() {
        cancel();
        mView.setEnabled(true);
        mView.setText(mText);
    }
}
