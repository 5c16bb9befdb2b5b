/*
 * Subclass with no behaviour of its own, so layouts can name it under this package. All three
 * constructors pass their arguments straight to the parent.
 */
package cn.syviro.eightplates.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal progress bar with the percentage drawn on it; hands on to daimajia's bar.
 */
public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {

    public NumberProgressBar(Context context) {
        super(context);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
