// Stand-in for FlycoDialog (not served by Maven Central): a bottom sheet listing items plus a cancel row; a click on an item calls OnOperItemClickL. Built in code.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class ActionSheetDialog extends BaseAlertDialog<ActionSheetDialog> {

    private final String[] mItems;
    private TextView mTitleView;
    private ListView mListView;
    private boolean mTitleShow = true;
    private OnOperItemClickL mOnOperItemClickL;

    /** @param animateView the view the sheet was opened from; this sheet plays no animation from it */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items;
        mWidthScale = 0.95f;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(CornerUtils.cornerDrawable(mBgColor, dp2px(5)));
        // The title text and the title, item and cancel colours are fixed in this stub, unlike
        // FlycoDialog, whose ActionSheetDialog has setters to change them.
        mTitleView = row(context, "提示", Color.parseColor("#8F8F8F"));
        sheet.addView(mTitleView);
        mListView = new ListView(context);
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.length;
            }

            @Override
            public Object getItem(int position) {
                return mItems[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView != null ? (TextView) convertView : row(parent.getContext(), "", Color.parseColor("#303030"));
                view.setText(mItems[position]);
                return view;
            }
        });
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOperItemClickL != null) {
                mOnOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        sheet.addView(mListView);
        root.addView(sheet);

        TextView cancel = row(context, "取消", Color.parseColor("#303030"));
        cancel.setBackground(CornerUtils.cornerDrawable(mBgColor, dp2px(5)));
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp2px(8);
        root.addView(cancel, lp);
        return root;
    }

    private TextView row(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp2px(48));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
    }
}
