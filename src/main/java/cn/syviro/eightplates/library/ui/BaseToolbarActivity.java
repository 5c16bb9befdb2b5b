/*
 * Base activity that wraps every layout set by resource id in a ToolBarHelper frame, then offers
 * setters for the toolbar's title, right-hand text and right-hand image. setContentView(int) must
 * run before any of these setters, since they all go through mHelper, which is null until then.
 * Taps on the navigation icon finish the activity, and taps on the right text or image call
 * onRightClick, which subclasses override. canBack decides whether the navigation icon is shown at
 * all.
 */
package cn.syviro.eightplates.library.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.library.helper.ToolBarHelper;

public abstract class BaseToolbarActivity extends BaseActivity {

    public ToolBarHelper mHelper;
    public Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        mHelper = new ToolBarHelper(BaseToolbarActivity.this, layoutResID);
        mToolbar = mHelper.getToolBar();
        // The toolbar's built-in title is blanked so that only the custom title TextView from the
        // toolbar layout shows text.
        mToolbar.setTitle("");
        // This calls the View overload, not this method, so there is no recursion.
        setContentView(mHelper.getContentView());
        // This subclass hook runs after the frame is installed; the default removes the toolbar's
        // start and end content insets.
        onCreateCustomToolBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With canBack false the icon is removed, so the finish listener above has nothing to be
        // tapped on.
        if(!canBack()) {
            mToolbar.setNavigationIcon(null);
        }
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    public void setNavigationIcon(int resId) {
        if(canBack()) {
            mToolbar.setNavigationIcon(resId);
        }
    }

    protected boolean canBack() {
        return true;
    }

    protected void setToolbarBg(int resId) {
        setToolbarBg(ContextCompat.getDrawable(this, resId));
    }

    protected void setToolbarBg(Drawable drawable) {
        if (mHelper != null && drawable != null) {
            mHelper.getAppbarLayout().setBackground(drawable);
        }
    }

    public void setTitleText(String text) {
        // Null or empty text hides the title view instead of showing a blank one.
        if (!TextUtils.isEmpty(text)) {
            mHelper.getTitleTextView().setVisibility(View.VISIBLE);
            mHelper.getTitleTextView().setText(text);
        } else {
            mHelper.getTitleTextView().setVisibility(View.GONE);
        }
    }

    public void setTitleTextColor(int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        mHelper.getTitleTextView().setTextColor(color);
    }

    public void setTitleText(int resId) {
        setTitleText(getString(resId));
    }

    public void setRightImage(int resId) {
        mHelper.getRightImageView().setImageResource(resId);
        // The listener is set again each time an image is set; onRightClick does nothing unless a
        // subclass overrides it.
        mHelper.getRightImageView().setOnClickListener(view -> onRightClick());
    }

    public void setRightImage(Drawable drawable) {
        mHelper.getRightImageView().setImageDrawable(drawable);
        mHelper.getRightImageView().setOnClickListener(view -> onRightClick());

    }

    protected void onRightClick() {

    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mHelper.getRightTextView().setVisibility(View.VISIBLE);
            mHelper.getRightTextView().setText(text);
            mHelper.getRightTextView().setOnClickListener(view -> onRightClick());
        } else {
            // Hiding the view keeps any click listener set by an earlier call.
            mHelper.getRightTextView().setVisibility(View.GONE);
        }
    }

    public void setRightText(int resId) {
        setRightText(getString(resId));
    }

    public void setRightTextColor(int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        mHelper.getRightTextView().setTextColor(color);
    }

    public String getRightTitleText() {
        if (mHelper.getRightTextView() != null) {
            return mHelper.getRightTextView().getText().toString();
        }
        return "";
    }

    public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
        Activity mcontext;

        public AlixOnCancelListener(Activity context) {
            mcontext = context;
        }

        public void onCancel(DialogInterface dialog) {
            // A dialog cancel is replayed on the given activity as a Back key press with a null
            // event.
            mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(false);
        // The cast requires context to be an Activity.
        dialog.setOnCancelListener(new AlixOnCancelListener((Activity)context));
        dialog.show();
        return dialog;
    }



}
