// Stand-in for FlycoDialog (not served by Maven Central): an alert with an optional title, a message and one or more buttons, each calling its OnBtnClickL (or closing the dialog when it has none); built in code.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    private LinearLayout mRoot;
    private TextView mTitleView;
    private TextView mContentView;
    private View mDivider;
    private LinearLayout mButtonRow;

    private boolean mTitleShow = true;
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    private int mContentTextColor = Color.parseColor("#383838");
    private int mDividerColor = Color.parseColor("#DCDCDC");
    private float mCornerRadiusDp = 3;
    private int mBtnNum = 2;
    private String[] mBtnTexts = new String[0];
    private float[] mBtnTextSizes = new float[0];
    private int[] mBtnTextColors = new int[0];
    private OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public NormalDialog dividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    /** @param cornerRadius in dp */
    public NormalDialog cornerRadius(float cornerRadius) {
        mCornerRadiusDp = cornerRadius;
        return this;
    }

    /**
     * Unlike the library's btnNum, this stub does not check the range, so any count is accepted
     * and zero or less draws no buttons; the library throws IllegalStateException outside 1 to 3.
     */
    public NormalDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    /** Labels from the left; a button without one reads 确定 (the last) or 取消. */
    public NormalDialog btnText(String... texts) {
        // Any number of texts is kept here, unlike the library, which throws IllegalStateException
        // when given none or more than three.
        mBtnTexts = texts;
        return this;
    }

    /** Sizes in sp, from the left. */
    public NormalDialog btnTextSize(float... sizes) {
        mBtnTextSizes = sizes;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        mBtnTextColors = colors;
        return this;
    }

    /** One listener per button, from the left. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Any number of listeners is kept here, and a button without one closes the dialog; the
        // library throws IllegalStateException for none or more than three.
        mOnBtnClickLs = listeners;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mTitleView = new TextView(context);
        mTitleView.setText("温馨提示");
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.parseColor("#222222"));
        mTitleView.setPadding(dp2px(15), dp2px(15), dp2px(15), 0);
        mRoot.addView(mTitleView);

        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentView.setMinHeight(dp2px(60));
        mContentView.setPadding(dp2px(15), dp2px(15), dp2px(15), dp2px(15));
        mRoot.addView(mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mDivider = new View(context);
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        mButtonRow = new LinearLayout(context);
        mButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        mRoot.addView(mButtonRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(45)));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        mRoot.setBackground(CornerUtils.cornerDrawable(mBgColor, dp2px(mCornerRadiusDp)));
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mContentView.setText(mContent);
        mContentView.setGravity(mContentGravity);
        mContentView.setTextColor(mContentTextColor);
        mDivider.setBackgroundColor(mDividerColor);

        mButtonRow.removeAllViews();
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(mDividerColor);
                mButtonRow.addView(line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(i < mBtnTexts.length ? mBtnTexts[i] : (i == mBtnNum - 1 ? "确定" : "取消"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, i < mBtnTextSizes.length ? mBtnTextSizes[i] : 15);
            button.setTextColor(i < mBtnTextColors.length ? mBtnTextColors[i] : Color.parseColor("#8a000000"));
            final int index = i;
            button.setOnClickListener(v -> {
                if (index < mOnBtnClickLs.length && mOnBtnClickLs[index] != null) {
                    mOnBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            mButtonRow.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
