/*
 * Sizes a GridView by measuring its content up front. A first measure at screen width yields the
 * column count and column width. The adapter's views are then created and measured one by one. The
 * total is written into the grid's layout params, which makes the grid lay out again.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Sets the grid's height to the sum of its row heights (each row as tall as its tallest
     * cell) plus the vertical spacing, so every item shows inside a WRAP_CONTENT parent.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, Context context) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // The column count is only known after a measure; the grid spans the screen width.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        gridView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        int columns = Math.max(1, gridView.getNumColumns());
        int count = adapter.getCount();
        // Ceiling division: 7 items in 3 columns gives 3 rows; an empty adapter gives 0 rows and a
        // height of just the padding.
        int rows = (count + columns - 1) / columns;
        // Falls back to an even split of the screen width when the grid reports no column width
        // yet.
        int cellWidth = gridView.getColumnWidth() > 0 ? gridView.getColumnWidth() : width / columns;
        int cellWidthSpec = View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY);
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int col = 0; col < columns && row * columns + col < count; col++) {
                // Passing null as convertView makes the adapter build a fresh view for each item;
                // these views are only measured, never added.
                View item = adapter.getView(row * columns + col, null, gridView);
                item.measure(cellWidthSpec, heightSpec);
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            totalHeight += rowHeight;
        }
        // Spacing goes only between rows, so 3 rows add two gaps.
        totalHeight += Math.max(0, rows - 1) * gridView.getVerticalSpacing();
        totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight);
        } else {
            params.height = totalHeight;
        }
        gridView.setLayoutParams(params);
    }
}
