/*
 * Builds a screen's root view: a full-size FrameLayout that holds the caller's layout with a
 * toolbar layout layered above it. The constructor runs three steps in a fixed order. It creates
 * the frame, then inflates and adds the user layout with a top margin, then inflates the toolbar
 * into the same frame, so the toolbar is added last and sits on top. The margin comes from the
 * theme, so content starts below the toolbar unless the theme asks for an overlaid action bar.
 * Getters expose the frame and the toolbar's child views so the hosting screen can fill them in.
 */
package cn.syviro.eightplates.library.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.utils.PixelUtils;

public class ToolBarHelper {

    private Context mContext;
    private LayoutInflater mInflater;
    // 包含整个ToolBar 的布局
    private FrameLayout mContentView;
    // 实际内容View的布局
    private View mUserView;

    RelativeLayout mAppbarLayout;
    Toolbar mToolBar;
    TextView mTitleTextView;
    TextView mRightTextView;
    ImageView mRightImageView;

    public boolean haveShadow;

    public ToolBarHelper(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initContentView();
        initUserView(layoutId);
        initToolBar();
    }

    // 1.初始化整体内容布局
    private void initContentView() {

        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(layoutParams);

    }

    // 2.初始化Toolbar原始布局
    private void initToolBar() {
        //将toolbar布局添加到内容布局中
        View view = mInflater.inflate(R.layout.layout_toolbar, mContentView);
        //Toolbar 父容器
        mAppbarLayout = view.findViewById(R.id.layout_toolbar);
        // Inflating with mContentView as parent attaches the toolbar layout and returns the frame
        // itself, so these lookups search the whole frame.
        mToolBar = view.findViewById(R.id.toolbar);
        mTitleTextView = view.findViewById(R.id.text_title);
        mRightTextView = view.findViewById(R.id.text_right_nav);
        mRightImageView = view.findViewById(R.id.img_right);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP && haveShadow) {
            mAppbarLayout.setElevation(10.6f);
        }
    }

    // 3.初始化用户定义的主体布局
    private void initUserView(int layoutId) {
        // Inflating with a null parent drops the layout root's own XML layout params, which is why
        // explicit MATCH_PARENT params are built and passed to addView.
        mUserView = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        TypedArray actionbarSizeTypedArray = mContext.getTheme().obtainStyledAttributes(ATTRS);
        // Indexes follow ATTRS: 0 is the overlay flag and 1 the action bar height; when the theme
        // sets no height, the 55dp fallback is used.
        boolean overlay = actionbarSizeTypedArray.getBoolean(0, false);
        int toolbarSize = (int) actionbarSizeTypedArray.getDimension(1, PixelUtils.dp2px(55.f, mContext));
        actionbarSizeTypedArray.recycle();
        // With overlay true the margin is 0 and content runs under the toolbar; otherwise content
        // is pushed down by the toolbar height.
        layoutParams.topMargin = overlay ? 0 : toolbarSize;
        //主体布局添加进来
        mContentView.addView(mUserView, layoutParams);

    }

    /**
     * Order matters, because initUserView reads these attributes by index.
     */
    private static int[] ATTRS = {
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };

    public void sethaveShadow(boolean haveshadow) {
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public RelativeLayout getAppbarLayout() {
        return mAppbarLayout;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }
}
