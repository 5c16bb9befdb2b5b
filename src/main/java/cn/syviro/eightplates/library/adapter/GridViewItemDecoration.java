/*
 * Passes the one drawable as both dividers and reads the span count from the list on every offset
 * call, so a changed span count is picked up.
 */
package cn.syviro.eightplates.library.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider that takes the span count from the GridLayoutManager and draws the same drawable
 * between rows and columns.
 */
public class GridViewItemDecoration extends GridDividerItemDecoration {

    public GridViewItemDecoration(Context context, Drawable divider) {
        super(divider, divider, 1);
    }

    @Override
    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every item is the last column and gets
        // no right gap.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
