/*
 * For each item, getItemOffsets uses the adapter position to decide whether the item ends a column
 * and whether it lies in the last row. It reserves the divider sizes only on sides where another
 * item follows. Subclasses can override getSpanCount to take the column count from elsewhere.
 * onDraw paints both drawables around every attached child.
 */
package cn.syviro.eightplates.library.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid dividers for spanCount columns: the horizontal drawable between rows, the vertical one
 * between columns, none after the last row or column.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mHorizontal;
    private final Drawable mVertical;
    private final int mSpanCount;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int spanCount) {
        mHorizontal = horizontalDivider;
        mVertical = verticalDivider;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // An item is in the last column when position+1 is a multiple of the span count: with 3
        // columns, positions 2, 5 and 8.
        boolean lastColumn = (position + 1) % spanCount == 0;
        // The last row holds count % spanCount items, or a full spanCount when that remainder is
        // 0. So 7 items in 3 columns make positions 6 and up the last row, and 6 items make
        // positions 3 and up.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        // A null drawable reserves nothing on its side.
        outRect.set(0, 0, lastColumn || mVertical == null ? 0 : mVertical.getIntrinsicWidth(),
                lastRow || mHorizontal == null ? 0 : mHorizontal.getIntrinsicHeight());
    }

    protected int getSpanCount(RecyclerView parent) {
        return mSpanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mHorizontal != null) {
                mHorizontal.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHorizontal.getIntrinsicHeight());
                mHorizontal.draw(c);
            }
            if (mVertical != null) {
                mVertical.setBounds(child.getRight(), child.getTop(), child.getRight() + mVertical.getIntrinsicWidth(), child.getBottom());
                mVertical.draw(c);
            }
        }
    }
}
