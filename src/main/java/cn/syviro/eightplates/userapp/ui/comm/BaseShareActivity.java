/*
 * Wraps the layout in a toolbar from ToolBarHelper and keeps the helper and toolbar in public
 * fields for subclasses. The navigation button finishes the activity.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cn.syviro.eightplates.library.helper.ToolBarHelper;

/**
 * The sharing of BaseShareNoHeaderActivity under a toolbar, set up as BaseToolbarActivity does it:
 * subclasses use the toolbar (menu, share anchor) and its title.
 */
public abstract class BaseShareActivity extends BaseShareNoHeaderActivity {

    public ToolBarHelper mHelper;
    public Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        mHelper = new ToolBarHelper(this, layoutResID);
        mToolbar = mHelper.getToolBar();
        mToolbar.setTitle("");
        // Calls the View overload, so this does not recurse into itself.
        setContentView(mHelper.getContentView());
        mToolbar.setContentInsetsRelative(0, 0);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /** A null or empty text hides the title view. */
    public void setTitleText(String text) {
        // mHelper is set only by setContentView(int), so titles can be set only after that call.
        mHelper.getTitleTextView().setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mHelper.getTitleTextView().setText(text);
    }

    public void setTitleText(int resId) {
        setTitleText(getString(resId));
    }
}
