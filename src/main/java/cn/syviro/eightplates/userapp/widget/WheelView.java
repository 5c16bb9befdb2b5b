/*
 * Implements the picker with one scroll state: mSelected is the resting item and mOffset the pixel
 * shift from it. The item under the middle line is therefore mSelected - mOffset / mItemHeight.
 * Touch moves change only mOffset. settleTo animates mOffset until that position is a whole index,
 * then folds it back into mSelected with mOffset 0. Drawing, tap and fling targets and the
 * selecting callback all come from that same position, and any new touch, data change or detach
 * first cancels a running settle while keeping the items where they are.
 */
package cn.syviro.eightplates.userapp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel drawn on a View: the selected item sits between two lines in the middle, the
 * neighbours fade out above and below. Drag or fling to move, tap an item to move to it; the
 * wheel always settles on an item. selecting() reports the item passing the middle while moving,
 * endSelect() the item it settled on.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    /**
     * Number of rows in the measured height; drawing also uses it for the distance at which items
     * fade and are skipped.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private final List<String> mData = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private final int mMaxFlingVelocity;
    private final float mTextSize;
    private final float mSelectedTextSize;

    /**
     * Resting index. While dragging or settling it still holds the index from before the gesture,
     * so the visible item is centerPosition, not this.
     */
    private int mSelected;
    /** Pixels the items are moved down from their resting place (positive shows earlier items). */
    private float mOffset;
    /**
     * The last index sent to selecting(), so each index is reported once as it passes the middle;
     * -1 after a data change forces the next one to be sent.
     */
    private int mLastReported = -1;
    private OnSelectListener mListener;

    private VelocityTracker mVelocityTracker;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the items (the list is copied) and selects the first one.
     */
    public void setData(List<String> data) {
        replaceData(data);
        mSelected = 0;
        invalidate();
    }

    /**
     * Replaces the items (the list is copied) and keeps the selected index where it still exists.
     */
    public void refreshData(List<String> data) {
        replaceData(data);
        mSelected = clamp(mSelected);
        invalidate();
    }

    private void replaceData(List<String> data) {
        // Cancelled before the list changes, because cancelling recomputes mSelected from the
        // current items.
        cancelAnimation();
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mOffset = 0;
        mLastReported = -1;
        // The measured width depends on the widest text, so new items need a new layout.
        requestLayout();
    }

    /**
     * Selects the item at index without notifying the listener; out-of-range indexes are clamped.
     */
    public void setDefault(int index) {
        cancelAnimation();
        mSelected = clamp(index);
        mOffset = 0;
        invalidate();
    }

    /** Index of the selected item, or -1 when the wheel is empty. */
    public int getSelected() {
        return mData.isEmpty() ? -1 : mSelected;
    }

    /** Text of the selected item, or "" when the wheel is empty. */
    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    private int clamp(int index) {
        if (mData.isEmpty()) return 0;
        return Math.max(0, Math.min(mData.size() - 1, index));
    }

    /** The (fractional) item position currently in the middle. */
    private float centerPosition() {
        // Example: mSelected 3 and mOffset 60 with 40 px items give 1.5, halfway between items 1
        // and 2.
        return mSelected - mOffset / mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        mTextPaint.setTextSize(mSelectedTextSize);
        for (String item : mData) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(item == null ? "" : item));
        }
        // One item height is added to the widest text, which is measured at the larger selected
        // size.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + mItemHeight;
        int height = VISIBLE_ITEMS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        float center = centerPosition();
        for (int i = 0; i < mData.size(); i++) {
            float distance = i - center;
            // Skips items more than 3.5 positions from the middle, outside the five rows of the
            // measured height.
            if (Math.abs(distance) > VISIBLE_ITEMS / 2f + 1) continue;
            boolean selected = Math.abs(distance) < 0.5f;
            mTextPaint.setTextSize(selected ? mSelectedTextSize : mTextSize);
            mTextPaint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            // Alpha falls linearly with distance: 255 at the middle, 159 at 1.5 positions and 63
            // at three positions away.
            float fade = 1f - Math.min(1f, Math.abs(distance) / (VISIBLE_ITEMS / 2f + 0.5f));
            mTextPaint.setAlpha((int) (255 * (0.25f + 0.75f * fade)));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the glyphs' vertical middle on the
            // row's centre line.
            float baseline = centerY + distance * mItemHeight - (fm.ascent + fm.descent) / 2f;
            String text = mData.get(i);
            canvas.drawText(text == null ? "" : text, centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                if (getParent() != null) {
                    // Keeps an enclosing scroll view from taking over vertical drags on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Motion within the touch slop is never applied, because mLastY follows every
                // move; a tap therefore does not nudge the wheel.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveBy(y - mLastY);
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // Items keep travelling about a quarter of a second's worth of fling speed.
                    float travel = mVelocityTracker.getYVelocity() * 0.25f;
                    // Fling example with 40 px items: an upward velocity of -2000 px/s gives
                    // travel -500, so centre 2.0 targets round(2 + 12.5) = 15, which is then
                    // clamped to the last index.
                    target = Math.round(centerPosition() - travel / mItemHeight);
                } else {
                    // Tap: the distance from the view's middle, in item heights, picks the row; 50
                    // px below the middle with 40 px items is 1.25, which rounds to the next item.
                    target = Math.round(centerPosition() + (event.getY() - getHeight() / 2f) / mItemHeight);
                }
                releaseTracker();
                settleTo(clamp(target));
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                // A cancelled gesture settles on the nearest item, with no fling.
                settleTo(clamp(Math.round(centerPosition())));
                return true;
        }
        return true;
    }

    private void releaseTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDragging = false;
    }

    private void moveBy(float dy) {
        // These bounds keep centerPosition between 0 and size-1: the minimum puts the last item in
        // the middle, the maximum the first.
        float min = (mSelected - (mData.size() - 1)) * (float) mItemHeight;
        float max = mSelected * (float) mItemHeight;
        mOffset = Math.max(min, Math.min(max, mOffset + dy));
        reportSelecting();
        invalidate();
    }

    private void reportSelecting() {
        int current = clamp(Math.round(centerPosition()));
        if (current != mLastReported) {
            mLastReported = current;
            if (mListener != null) {
                mListener.selecting(current, mData.get(current));
            }
        }
    }

    private void settleTo(final int target) {
        // At endOffset the centre position equals target exactly.
        float endOffset = (mSelected - target) * (float) mItemHeight;
        mAnimator = ValueAnimator.ofFloat(mOffset, endOffset);
        // The duration grows by 1 ms per 4 px of travel over a 150 ms base, capped at 600 ms; 480
        // px takes 270 ms.
        mAnimator.setDuration(Math.min(600, 150 + (long) Math.abs(endOffset - mOffset) / 4));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            reportSelecting();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                // onAnimationEnd also runs after a cancel; the flag stops a cancelled settle from
                // committing its target or calling endSelect.
                if (mCancelled) return;
                // Folding the offset into mSelected leaves the drawn position unchanged. endSelect
                // fires even when the target is already selected, as after a tap on the middle
                // row.
                mSelected = target;
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.endSelect(target, mData.get(target));
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
            // A touch that interrupts settling keeps the items where they are.
            float position = centerPosition();
            // Example: position 2.3 becomes mSelected 2 with an offset of -0.3 item heights, so
            // centerPosition is still 2.3.
            mSelected = clamp(Math.round(position));
            mOffset = (mSelected - position) * mItemHeight;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the settle so its update callbacks do not keep running for a detached view.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
