/*
 * Draws a vertical column of index letters and reports the letter under the finger while the
 * column is touched or dragged. Each letter takes a row 1.5 times the spacing_normal dimension
 * tall. onMeasure sizes the view to exactly that many rows, so touch positions map evenly onto
 * rows. choose holds the highlighted row: it is set on touch, cleared on release, and onDraw
 * paints that row in a different color and bold.
 */
package cn.syviro.eightplates.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.syviro.eightplates.library.R;

import java.util.Collections;
import java.util.List;

public class LetterView extends View {

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private List<String> letterList;
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private boolean showBkg = false;

    public LetterView(Context context) {
        super(context);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();

        if (letterList != null && letterList.size() > 0) {
            int size = letterList.size();
            int weight = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
            // Row height: a 20px spacing gives 30px rows. onMeasure uses the same value, so
            // drawing and touch mapping agree.
            int singleHeight = weight * 3 / 2;
            for (int i = 0; i < size; i++) {
                paint.setColor(getResources().getColor(R.color.color_ff7d7d));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setAntiAlias(true);
                paint.setTextSize(weight);
                String chara = letterList.get(i);
                // Centers each letter horizontally in the view's width.
                float x = width / 2.0f - paint.measureText(chara) / 2;
                // Puts the baseline near the middle of row i, roughly singleHeight * i +
                // singleHeight / 2, plus half the text size minus the descent. With 30px rows, i =
                // 2 and 20px text, this gives 45 + 30 + 10 - descent = 85 - descent, inside the
                // row spanning 60 to 90.
                float y = (singleHeight * i + singleHeight) / 2.0f + paint.getTextSize() / 2 - paint.getFontMetrics().descent + singleHeight * i / 2;
                if (i == choose) {
                    paint.setColor(Color.parseColor("#1A80C3"));
                    paint.setFakeBoldText(true);
                }
                canvas.drawText(chara, x, y, paint);
                // Clears the highlight color and fake bold so the next letter starts from a
                // default paint. Color, typeface and size are set again at the top of each pass.
                paint.reset();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int weight = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        if (letterList != null && letterList.size() > 0) {
            int size = letterList.size();
            // The width is the spec's size, and the height ignores heightMeasureSpec entirely.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (weight * 3 / 2) * size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final int c = oldChoose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        if (letterList != null && letterList.size() > 0) {
            int size = letterList.size();
            // Maps the touch to a row by its share of the height: with 10 letters in a 300px view,
            // y = 145 gives 4. Positions above or below the view fall outside 0..size-1 and are
            // skipped.
            final int pos = (int) (y / getHeight() * size);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    showBkg = true;
                    // The selection changes only when a listener is set, so without one no row is
                    // highlighted on touch.
                    if (oldChoose != pos && listener != null) {
                        if (pos >= 0 && pos < size) {
                            listener.onTouchingLetterChanged(letterList.get(pos));
                            choose = pos;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (c != pos && listener != null) {
                        if (pos >= 0 && pos < size) {
                            listener.onTouchingLetterChanged(letterList.get(pos));
                            choose = pos;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Release clears the highlight, and the listener gets no call for it.
                    showBkg = false;
                    choose = -1;
                    invalidate();
                    break;
            }
        }
        // Always reports the event as handled, even with an empty list. Because super is not
        // called, the view's own onTouchEvent and touch listeners never run.
        return true;
    }

    /**
     * 从外面设置字母列表进行填充
     */
    public void setLetterList(List<String> l) {
        if (l != null && l.size() > 0) {
            // Sorts the caller's list in place, ignoring case, and keeps a reference to it. remove
            // drops only the first "#" before one is put at the front.
            Collections.sort(l, String.CASE_INSENSITIVE_ORDER);
            if (l.contains("#")) {
                l.remove("#");
                l.add(0, "#");
            }
            letterList = l;
        }
        // A null or empty list keeps the previous letters, but a new layout is still requested.
        requestLayout();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

}
