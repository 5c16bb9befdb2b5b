/*
 * Draws category bars for a dish RecyclerView laid out as a grid or a plain list. getItemOffsets
 * reserves room above each item in a category's first row, onDraw paints the bar into that room,
 * and onDrawOver pins the top category's bar over the list and reports category changes. Every
 * decision is made by comparing neighbours in mDatas, so that list must match the adapter's
 * contents, and setData must be called whenever the adapter's list is replaced.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.utils.CheckListener;

import java.util.List;

/**
 * Category headers for a dish grid: a bar with Dish.categoryName above the first row of each
 * category (dishes of a category are consecutive, keyed by category_id), the current category's
 * bar pinned at the top and pushed up by the next one. When scrolling changes the category at the
 * top, the listener gets check(categoryIndex, true), where categoryIndex counts the categories in
 * list order from 0.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private List<Dish> mDatas;
    private CheckListener mCheckListener;
    private final int mHeaderHeight;
    private final int mTextPadding;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The category index seen at the top on the last onDrawOver; -1 means none yet, so the next
     * category seen is recorded without calling the listener.
     */
    private int mCurrentCategory = -1;

    public ItemHeaderDecoration(Context context, List<Dish> datas) {
        mDatas = datas;
        // 30dp and 12dp are converted to pixels once, so at density 3 the header is 90px and the
        // text padding is 36px.
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        mBackgroundPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

    public void setData(List<Dish> datas) {
        mDatas = datas;
        // Reset so that the first category shown under the new data is not reported as a change.
        mCurrentCategory = -1;
    }

    private boolean sameCategory(int a, int b) {
        Dish first = mDatas.get(a);
        Dish second = mDatas.get(b);
        // Two dishes share a category only if both the id and the name match, so a run with the
        // same id but a different name starts a new header.
        return first.category_id == second.category_id && TextUtils.equals(first.categoryName, second.categoryName);
    }

    /** Index of the first dish of the category that the dish at position belongs to. */
    private int groupStart(int position) {
        int start = position;
        // Walks backwards one item at a time, so the cost grows with the size of the category and
        // is paid for each item on each draw.
        while (start > 0 && sameCategory(start - 1, position)) {
            start--;
        }
        return start;
    }

    private int categoryIndex(int position) {
        int index = 0;
        // Counts category boundaries up to position: with categories of 3, 2 and 4 dishes,
        // position 4 lies in the second run and gets index 1.
        for (int i = 1; i <= position; i++) {
            if (!sameCategory(i - 1, i)) index++;
        }
        return index;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout other than a grid counts as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /** True for the dishes in the first row of their category, which carry the header above them. */
    private boolean hasHeader(int position, int spanCount) {
        // With 3 columns and a category starting at 6, positions 6, 7 and 8 get header room and 9
        // does not; a dish with an empty category name never gets any.
        return !TextUtils.isEmpty(mDatas.get(position).categoryName)
                && position - groupStart(position) < spanCount;
    }

    private boolean valid(int position) {
        // Rejects RecyclerView.NO_POSITION (-1), which is returned for views being removed, as
        // well as positions past the data.
        return mDatas != null && position >= 0 && position < mDatas.size();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (valid(position) && hasHeader(position, spanCount(parent))) {
            // Every item in the first row gets the same offset, so the whole row stays aligned
            // beneath the full-width bar.
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first column draws, across the full width of the row.
            if (valid(position) && hasHeader(position, spanCount) && position == groupStart(position)) {
                drawHeader(c, parent, child.getTop() - mHeaderHeight, mDatas.get(position).categoryName);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check as well.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (!valid(first)) return;

        // categoryIndex scans from the start on every frame, so its work grows with the position
        // of the first visible item.
        int category = categoryIndex(first);
        if (category != mCurrentCategory) {
            // The first category shown after new data is the starting point, not a change.
            boolean changed = mCurrentCategory != -1;
            mCurrentCategory = category;
            if (changed && mCheckListener != null) {
                mCheckListener.check(category, true);
            }
        }

        String name = mDatas.get(first).categoryName;
        // A dish without a category name pins no bar, although the category change has already
        // been reported above.
        if (TextUtils.isEmpty(name)) return;
        int top = parent.getPaddingTop();
        // The next category's header pushes the pinned one up as it arrives.
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first attached child that starts the next category's header row is used.
            if (valid(position) && position > first && !sameCategory(first, position)
                    && hasHeader(position, spanCount)) {
                int nextHeaderTop = child.getTop() - mHeaderHeight;
                // The pinned bar stays in place until the next bar comes within one header height,
                // then moves up with it. For example, with padding 0, header 90 and a next row
                // whose top is 150, the next header top is 60 and top becomes min(0, -30) = -30,
                // so the bar is pushed up 30px.
                top = Math.min(top, nextHeaderTop - mHeaderHeight);
                break;
            }
        }
        drawHeader(c, parent, top, name);
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String name) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.drawRect(left, top, right, top + mHeaderHeight, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so the baseline lands below the middle.
        // With top 0, height 90, ascent -30 and descent 8, the baseline is 45 - (-11) = 56.
        float baseline = top + mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(name, left + mTextPadding, baseline, mTextPaint);
    }
}
