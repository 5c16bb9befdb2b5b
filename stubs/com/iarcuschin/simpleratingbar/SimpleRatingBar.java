// Stand-in for SimpleRatingBar (not served by Maven Central): five drawn stars; a touch sets the rating when the view is enabled.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the XML attributes: it always has five stars, fixed colours and whole-star
     * steps, and only disabling the view blocks touch, not the library's indicator attribute.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(0xFFFFB300);
        off.setColor(Color.LTGRAY);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            setRating(Math.max(1, (float) Math.ceil(event.getX() * STARS / getWidth())));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) STARS;
        float r = Math.min(w, getHeight()) / 2f;
        for (int i = 0; i < STARS; i++) {
            // A fractional rating is rounded to whole stars, so 3.5 fills four; the library fills
            // part of a star.
            canvas.drawPath(star(w * i + w / 2, getHeight() / 2f, r), i < Math.round(rating) ? on : off);
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path p = new Path();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float d = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (d * Math.cos(a));
            float y = cy + (float) (d * Math.sin(a));
            if (k == 0) {
                p.moveTo(x, y);
            } else {
                p.lineTo(x, y);
            }
        }
        p.close();
        return p;
    }
}
