/*
 * getItemOffsets reserves room after each item for the divider, and onDraw paints the drawable
 * into that room beneath the items. Both read the same intrinsic size, so the gap and the drawing
 * always match. A null drawable turns both off.
 */
package cn.syviro.eightplates.library.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider with the drawable given; VERTICAL (1) draws lines between rows, HORIZONTAL (0) between
 * columns.
 */
public class DividerItem2Decoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable mDivider;
    private final int mOrientation;

    /**
     * Any orientation other than VERTICAL is treated as HORIZONTAL by both callbacks.
     */
    public DividerItem2Decoration(Context context, int orientation, Drawable divider) {
        mOrientation = orientation;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        if (mOrientation == VERTICAL) {
            // Unlike DividerItemDecoration, every item gets the gap, the last one included: a 2 px
            // drawable adds 2 px below each row.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == VERTICAL) {
                int top = child.getBottom();
                // The line spans the list's width inside its padding and starts at the child's
                // bottom edge, ignoring any margin.
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
