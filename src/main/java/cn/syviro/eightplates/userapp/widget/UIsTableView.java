/*
 * Builds a settings-style list in two phases. addBasicItem calls only append Item records, and
 * commit turns the whole list into row views with a divider between rows. The Item list is the
 * model. Each row's lambdas keep their Item and insertion index, and each Item keeps its subtitle
 * view so setItemSubTitle can change the text after commit. The click and check listeners are read
 * when an event happens, so they may be set before or after commit.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped table of rows ("UITableView" style). Rows are added with addBasicItem, built by commit()
 * and addressed by their insertion index. A row shows an optional icon, a title, a subtitle and
 * either an arrow or a switch; rows are separated by thin dividers.
 */
public class UIsTableView extends LinearLayout {

    public interface ClickListener {
        void onClick(int position);
    }

    public interface CheckListener {
        void onCheck(int index, boolean checked);
    }

    private static final int TITLE_COLOR = 0xFF333333;
    private static final int SUBTITLE_COLOR = 0xFF999999;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    /**
     * Model of one row; the defaults give a row with an arrow, no icon and an empty grey subtitle.
     */
    private static class Item {
        int iconRes;
        String title;
        String subTitle = "";
        int subTitleColor = SUBTITLE_COLOR;
        boolean showArrow = true;
        boolean isSwitch;
        boolean checked;
        /**
         * Filled by buildRow; null until commit has run.
         */
        TextView subTitleView;
    }

    private final List<Item> mItems = new ArrayList<>();
    private ClickListener mClickListener;
    private CheckListener mCheckListener;

    public UIsTableView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public UIsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addBasicItem(String title) {
        // An icon resource of 0 means the row gets no icon.
        addItem(0, title);
    }

    public void addBasicItem(int iconRes, String title) {
        addItem(iconRes, title);
    }

    public void addBasicItem(String title, String subTitle, int subTitleColor) {
        Item item = addItem(0, title);
        item.subTitle = subTitle == null ? "" : subTitle;
        item.subTitleColor = subTitleColor;
    }

    public void addBasicItem(String title, String subTitle, boolean showArrow) {
        Item item = addItem(0, title);
        item.subTitle = subTitle == null ? "" : subTitle;
        item.showArrow = showArrow;
    }

    public void addBasicItem(String title, boolean isSwitch, boolean checked) {
        Item item = addItem(0, title);
        item.isSwitch = isSwitch;
        // A switch row never shows an arrow. With isSwitch false this is a plain row with an
        // arrow, and checked has no effect.
        item.showArrow = !isSwitch;
        item.checked = checked;
    }

    private Item addItem(int iconRes, String title) {
        Item item = new Item();
        item.iconRes = iconRes;
        item.title = title;
        mItems.add(item);
        return item;
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    public void setCheckListener(CheckListener listener) {
        mCheckListener = listener;
    }

    public String getTitle(int position) {
        // Positions are insertion order; a position outside 0 to size-1 throws
        // IndexOutOfBoundsException from List.get.
        return mItems.get(position).title;
    }

    public String getSubTitle(int position) {
        return mItems.get(position).subTitle;
    }

    public void setItemSubTitle(int position, String text) {
        Item item = mItems.get(position);
        // Before commit only the model changes; the new text appears when commit builds the row.
        item.subTitle = text == null ? "" : text;
        if (item.subTitleView != null) {
            item.subTitleView.setText(item.subTitle);
        }
    }

    /**
     * Builds one row per added item, replacing any rows built before.
     */
    public void commit() {
        // Rows from an earlier commit are dropped and each Item's subtitle view is pointed at its
        // new row, so commit can be run again after adding items.
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(DIVIDER_COLOR);
                // The divider is one raw pixel tall, not one dp, and is indented 15 dp on the
                // left; no divider goes before the first row.
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = dp(15);
                addView(divider, lp);
            }
            addView(buildRow(i, mItems.get(i)), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View buildRow(final int index, final Item item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(48));
        row.setPadding(dp(15), dp(8), dp(15), dp(8));
        StateListDrawable background = new StateListDrawable();
        // The pressed state must come first: StateListDrawable picks the first matching entry, and
        // the empty state set matches everything.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEEEEEE));
        background.addState(new int[0], new ColorDrawable(Color.WHITE));
        row.setBackground(background);

        if (item.iconRes != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.iconRes);
            LayoutParams lp = new LayoutParams(dp(24), dp(24));
            lp.rightMargin = dp(10);
            row.addView(icon, lp);
        }

        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setTextColor(TITLE_COLOR);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setSingleLine(true);
        // Weight 1 with zero width gives the title all the space left after the icon, the subtitle
        // and the trailing control.
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView subTitle = new TextView(getContext());
        subTitle.setText(item.subTitle);
        subTitle.setTextColor(item.subTitleColor);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTitle.setSingleLine(true);
        subTitle.setGravity(Gravity.END);
        row.addView(subTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.subTitleView = subTitle;

        if (item.isSwitch) {
            final Switch sw = new Switch(getContext());
            sw.setChecked(item.checked);
            sw.setOnCheckedChangeListener((button, isChecked) -> {
                item.checked = isChecked;
                if (mCheckListener != null) {
                    mCheckListener.onCheck(index, isChecked);
                }
            });
            row.addView(sw, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Tapping anywhere on a switch row toggles the switch, which fires the check listener;
            // the click listener is never called for switch rows.
            row.setOnClickListener(v -> sw.toggle());
        } else {
            if (item.showArrow) {
                TextView arrow = new TextView(getContext());
                arrow.setText("\u203A");
                arrow.setTextColor(SUBTITLE_COLOR);
                arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.leftMargin = dp(6);
                row.addView(arrow, lp);
            }
            // The click listener gets the insertion index; rows built with showArrow false are
            // still clickable.
            row.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onClick(index);
                }
            });
        }
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels by truncation, e.g. 15 dp at density 2.75 gives 41 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
