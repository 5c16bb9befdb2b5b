/*
 * An EditText that shows a clear icon on its right while it holds text, empties itself when that
 * icon is tapped, and can swap its left icon while the clear icon shows. init() takes the right
 * drawable, or a default, and the left drawable from the XML, then registers the view as its own
 * focus and text listener. Both callbacks route through setClearIconVisible, which rebuilds the
 * four compound drawables. onTouchEvent depends on the right slot being non-null only while the
 * icon is shown. A horizontal shake animation and a keyboard-hiding helper are also offered.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import cn.syviro.eightplates.userapp.R;

public class ClearEditText extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;
    /**
     * 头部图标默认
     */
    private Drawable mDrawableLeftNormal;
    /**
     * 头部图标获取焦点
     */
    private Drawable mDrawableLeftFocused;
    /**
     * Fetched the first time hideSoftKeyboard reaches it, then reused on later calls.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Assigned after init() has run; hideSoftKeyboard casts it to Activity, so that helper needs
     * the view to be created with an Activity context.
     */
    private Context mContext;

    /**
     * Chains to the two-argument constructor, so init() runs three times in total; each run
     * re-reads the left compound drawable and re-registers this as a text listener.
     */
    public ClearEditText(Context context) {
        this(context, null);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        mContext = context;
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        if (mClearDrawable == null) {
            mClearDrawable = getCompoundDrawables()[2];
        }
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.cancel);
        }
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws each drawable at its current bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // The left drawable from XML becomes the normal icon, which is restored whenever the clear
        // icon hides.
        mDrawableLeftNormal = getCompoundDrawables()[0];
        if (mDrawableLeftNormal != null) {
            mDrawableLeftNormal.setBounds(0, 0,
                    mDrawableLeftNormal.getIntrinsicWidth(),
                    mDrawableLeftNormal.getIntrinsicHeight());
        }
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * The focused left icon only takes effect at the next setClearIconVisible(true), for example
     * on the next text change.
     */
    public void setFocusDrawableLeft(int drawableRes) {
        mDrawableLeftFocused = this.getResources().getDrawable(drawableRes);
        mDrawableLeftFocused.setBounds(0, 0,
                mDrawableLeftFocused.getIntrinsicWidth(),
                mDrawableLeftFocused.getIntrinsicHeight());
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is non-null only while setClearIconVisible(true) is in effect, so taps where a
        // hidden icon would be are ignored.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: width 600, right padding 20 and icon width 48 give a hit range of x
                // strictly between 532 and 580; y is not checked.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with an empty sequence, which hides the icon
                    // again.
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so normal cursor and focus handling run even
        // when the text is cleared.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        // When hidden, the left drawable is reset to the normal left icon and the clear icon is
        // removed.
        Drawable right = visible ? mClearDrawable : null;
        // Top and bottom drawables are read back from the current state, so only the left and
        // right slots change.
        if (visible) {
            setCompoundDrawables(
                    mDrawableLeftFocused == null ? mDrawableLeftNormal : mDrawableLeftFocused,
                    getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(mDrawableLeftNormal,
                    getCompoundDrawables()[1], right,
                    getCompoundDrawables()[3]);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Depends only on length, not on focus, so setText on an unfocused field can also show the
        // icon.
        setClearIconVisible(s.length() > 0);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // setAttachment is not used here: setAnimation attaches the animation to the view, whereas
        // startAnimation starts it at once.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts
     * @return
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator drives the fraction along a sine curve from -1 to 1, so the view
        // swings up to 10 pixels either side of rest. With counts 5 over 1000 ms, each full cycle
        // takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, or
        // when the Activity has no focused view to supply a window token.
        if (((Activity) mContext).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (((Activity) mContext).getCurrentFocus() != null) {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(((Activity) mContext)
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
