/*
 * Builds a toolbar from the base_app_toolbar layout: a left icon, a title, an optional close icon
 * and up to two views added at run time to a right-hand row. Construction first inflates the
 * layout and finds its views, then applies the XML attributes, which write into those views.
 * Clicks from every part are sent to one Listener set through setListener. A left click with no
 * listener, or with one whose onClickLeft returns false, finishes the hosting FragmentActivity.
 * The public setters return this, so calls can be chained.
 */
package cn.syviro.eightplates.library.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.utils.PixelUtils;

public class AppToolber extends ConstraintLayout implements View.OnClickListener {

    private ImageView imgLeft, imgClose;
    private TextView tvTitle;
    /**
     * Holds the right-hand views. Its child count (0, 1, at most 2) at the moment a view is added
     * decides which Listener callback that view reports to.
     */
    private LinearLayout llRight;
    /**
     * Null until setListener is called, and every click path checks it before use.
     */
    private Listener listener;

    public AppToolber(Context context) {
        super(context);
        init(null);
    }

    public AppToolber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AppToolber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Views must be found before attributes are applied, because initAttrs writes into
        // tvTitle, imgLeft, imgClose and llRight.
        initView();
        initAttrs(attrs);
    }

    private void initView() {
        inflate(getContext(), R.layout.base_app_toolbar, this);
        imgLeft = findViewById(R.id.img_left);
        imgClose = findViewById(R.id.img_close);
        tvTitle = findViewById(R.id.tv_title);
        llRight = findViewById(R.id.ll_right);

        if (imgLeft != null)
            imgLeft.setOnClickListener(this);

        if (tvTitle != null)
            tvTitle.setOnClickListener(this);
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        // Without attributes, as from the one-argument constructor, the layout's own title, icon
        // and close visibility stay, and imgClose gets no click listener.
        if (attrs == null) return;

        Theme theme = getContext().getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.AppToolber, 0, 0);
        String title = typedArray.getString(R.styleable.AppToolber_toolbar_title_text);
        // Falls back to the white color resource, so titleColor is 0 only when the attribute is a
        // fully transparent color. In that case the check below keeps the layout's color.
        @ColorInt int titleColor = typedArray.getColor(R.styleable.AppToolber_toolbar_titile_color, getResources().getColor(R.color.white));
        // Defaults to the white back icon, so leftIcon is 0 only when the attribute itself yields
        // resource id 0.
        int leftIcon = typedArray.getResourceId(R.styleable.AppToolber_toobar_lefet_icon, R.mipmap.base_back_white);

        Drawable right_icon_1 = typedArray.getDrawable(R.styleable.AppToolber_toolbar_right_icon_1);
        Drawable right_icon_2 = typedArray.getDrawable(R.styleable.AppToolber_toolbar_right_icon_2);

        String text1 = typedArray.getString(R.styleable.AppToolber_toolbar_right_text_1);
        String text2 = typedArray.getString(R.styleable.AppToolber_toolbar_right_text_2);
        @ColorInt int text_color = typedArray.getColor(R.styleable.AppToolber_toolbar_right_text_color, getResources().getColor(R.color.text_33));
        Boolean showClose = typedArray.getBoolean(R.styleable.AppToolber_toolbar_show_close, false);

        // Recycled once every value is read; the TypedArray must not be touched after this.
        typedArray.recycle();

        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);

        if (titleColor != 0)
            tvTitle.setTextColor(titleColor);

        if (leftIcon != 0)
            imgLeft.setImageResource(leftIcon);

        if (showClose) {
            imgClose.setVisibility(VISIBLE);
            imgClose.setOnClickListener(this);
        } else {
            imgClose.setVisibility(GONE);
        }

        // Each right slot prefers its icon over its text, and a slot with neither adds nothing. So
        // with only slot 2 set, its view becomes child 0 and reports through onClickRightView1.
        if (right_icon_1 != null)
            addRightIcon(right_icon_1);
        else if (!TextUtils.isEmpty(text1))
            addRightText(text1, text_color);

        if (right_icon_2 != null)
            addRightIcon(right_icon_2);
        else if (!TextUtils.isEmpty(text2))
            addRightText(text2, text_color);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_left) {
            // Runs the default back action when there is no listener or onClickLeft returns false,
            // and returning true keeps the activity open. The finish happens only when the context
            // is a FragmentActivity.
            if (listener != null ? !listener.onClickLeft(v) : true)
                if (getContext() instanceof FragmentActivity) {
                    ((FragmentActivity) getContext()).finish();
                }

        } else if (v.getId() == R.id.tv_title) {
            if (listener != null)
                listener.onClickTitle();
        } else if (v.getId() == R.id.img_close) {
            // imgClose has this listener only when toolbar_show_close was true.
            if (listener != null)
                listener.onClickClose(v);
        }
    }

    private void addRightText(String text, @ColorInt int textColor) {
        if (TextUtils.isEmpty(text)) return;

        int childCount = llRight.getChildCount();
        // At most two right views are allowed; a third call logs an error and adds nothing.
        if (childCount >= 2) {
            Log.e("AppToolberV2", "AppToolberV2 only has two child");
            return;
        }

        // 5dp vertical and 10dp horizontal padding, converted to pixels for this screen's density.
        int pading = PixelUtils.dp2px(5f, getContext());
        int padingH = PixelUtils.dp2px(10f, getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(getContext());
        tv.setPadding(padingH, pading, padingH, pading);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(14);

        // After the check above, childCount is 0 or 1 here, so the callback matches the position
        // the view is about to take.
        switch (childCount) {
            case 0:
                tv.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClickRightView1(tv);
                });
                break;

            case 1:
                tv.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClickRightView2(tv);
                });
                break;
        }

        llRight.addView(tv, params);
    }

    private void addRightIcon(Drawable drawable) {
        if (drawable == null) return;
        int childCount = llRight.getChildCount();
        if (childCount >= 2) {
            Log.e("AppToolberV2", "AppToolberV2 only has two child");
            return;
        }

        int pading = PixelUtils.dp2px(5f, getContext());
        int padingH = PixelUtils.dp2px(10f, getContext());
        // Icons get a fixed 45dp square, while text views wrap their content.
        int size = PixelUtils.dp2px(45f, getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        ImageView img = new ImageView(getContext());
        img.setPadding(padingH, pading, padingH, pading);
        img.setImageDrawable(drawable);

        switch (childCount) {
            case 0:
                img.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClickRightView1(img);
                });
                break;
            case 1:
                img.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClickRightView2(img);
                });
                break;
        }

        llRight.addView(img, params);
    }

    public AppToolber setTitle(CharSequence text) {
        tvTitle.setText(text);
        return this;
    }

    public AppToolber setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Abstract with no abstract methods, so callers subclass it and override only what they need.
     * Every callback has an empty default, and onClickLeft returns false so the default back
     * action still runs.
     */
    public abstract static class Listener {
        public boolean onClickLeft(View v) {
            return false;
        }

        public void onClickTitle() {
        }

        public void onClickRightView1(View v) {
        }

        public void onClickRightView2(View v) {
        }

        public void onClickClose(View v) {
        }
    }

    /**
     * 设置最右边某个view的 visible
     */
    public void setRightViewVisible(int viewIdx, boolean visible) {
        // viewIdx is the child position in the right row, 0 or 1. An index at or past the child
        // count is ignored.
        if (llRight.getChildCount() <= viewIdx) return;

        try {
            View view = llRight.getChildAt(viewIdx);
            if (view != null)
                view.setVisibility(visible ? VISIBLE : GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void setRightTextColor(int viewIdx, @ColorInt int color) {
        if (llRight.getChildCount() <= viewIdx) return;

        try {
            View view = llRight.getChildAt(viewIdx);
            // Only a text view changes color; an icon at that index is left as is.
            if (view instanceof TextView){
                TextView tv = ((TextView) view);
                tv.setTextColor(color);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLeftDrawableRes(@DrawableRes int left_res){
        if (imgLeft == null) return;

        try {
            // Any exception from setting the icon is printed instead of being thrown to the
            // caller.
            imgLeft.setImageResource(left_res);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
