/*
 * Shows an adapter's items as wrapped tag views and tracks which positions are selected.
 * setAdapter and every data change rebuild all children through reloadData. As a result, child
 * index always equals adapter position, and the selection restarts from the adapter's
 * preselection. Taps go to onTagClick, which updates mSelected, repaints the affected children and
 * reports a copy to the listener. onMeasure and onLayout walk the children with the same
 * line-break rule, so the measured size and the laid-out positions agree.
 */
package cn.syviro.eightplates.userapp.widget.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Lays out the views of a ListAdapter as tags in lines, wrapping to a new line when the width is
 * used up. In single mode a tap selects that tag and clears the others (tapping the selected tag
 * keeps it); in multi mode a tap toggles the tag. Selected tags have setSelected(true) (and
 * setChecked for Checkable views). Tags whose adapter position is not enabled cannot be tapped.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    public interface OnTagSelectListener {
        /**
         * @param selected     whether the tapped tag is selected now
         * @param selectedList adapter positions of all selected tags, ascending
         */
        void onItemSelect(boolean selected, List<Integer> selectedList);
    }

    /**
     * Adapter positions of selected tags; the TreeSet keeps them unique and ascending for the
     * listener.
     */
    private final TreeSet<Integer> mSelected = new TreeSet<>();
    /**
     * Both a change and an invalidation rebuild every tag and drop the current selection.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    private ListAdapter mAdapter;
    private int mCheckedMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read when tags are rebuilt (preselection and click listeners) and on every tap. Switching
     * away from NONE after setAdapter therefore adds no listeners until the data reloads.
     */
    public void setTagCheckedMode(int mode) {
        mCheckedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer rebuild this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Also runs for a null adapter, which leaves the layout empty with nothing selected.
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        mSelected.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // Passes no convertView, so each reload creates new views rather than reusing the
            // removed ones.
            View tag = mAdapter.getView(position, null, this);
            addView(tag);
            // In single mode only the first preselected position is taken, because later ones find
            // mSelected non-empty. Example: with positions 2 and 5 preselected, only 2 is
            // selected. NONE mode preselects nothing.
            if (mCheckedMode != FLOW_TAG_CHECKED_NONE && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(position)
                    && (mCheckedMode == FLOW_TAG_CHECKED_MULTI || mSelected.isEmpty())) {
                mSelected.add(position);
            }
            setTagState(tag, mSelected.contains(position));
            // Disabled positions and NONE mode get no click listener, so tapping those tags does
            // nothing here.
            if (mCheckedMode != FLOW_TAG_CHECKED_NONE && mAdapter.isEnabled(position)) {
                tag.setOnClickListener(v -> onTagClick(position));
            }
        }
    }

    private void onTagClick(int position) {
        boolean selected;
        if (mCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
            // Tapping the already selected tag in single mode changes nothing and does not call
            // the listener.
            if (mSelected.contains(position)) {
                return;
            }
            // Clears each earlier tag by position; this works because child index equals adapter
            // position.
            for (Integer old : mSelected) {
                setTagState(getChildAt(old), false);
            }
            mSelected.clear();
            mSelected.add(position);
            selected = true;
        } else {
            selected = !mSelected.contains(position);
            if (selected) {
                mSelected.add(position);
            } else {
                mSelected.remove(position);
            }
        }
        setTagState(getChildAt(position), selected);
        if (mOnTagSelectListener != null) {
            // A new list on each call, so the listener can keep or change it without touching
            // mSelected.
            mOnTagSelectListener.onItemSelect(selected, new ArrayList<>(mSelected));
        }
    }

    private static void setTagState(View tag, boolean selected) {
        // getChildAt returns null for an index with no child, so such a position is skipped.
        if (tag == null) return;
        tag.setSelected(selected);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without a width limit every tag fits on one line.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // No width is counted as used, so each tag may be as wide as the whole content width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Breaks only when the line already holds a tag, so a tag wider than maxLine sits
            // alone on its own line. Example: with maxLine 300 and three tags 120 wide, the first
            // line is 240 and the third tag starts a second line.
            if (lineWidth > 0 && lineWidth + w > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Padding is added once at the end. resolveSize then caps the result at an AT_MOST size or
        // replaces it with an EXACTLY size.
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        usedHeight += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(usedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same break test as onMeasure, written as x + w against the right edge. Both
        // must stay in step, or tags would be placed below the measured height.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot and are counted in the slot width w.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
