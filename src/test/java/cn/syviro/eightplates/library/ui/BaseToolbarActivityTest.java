/*
 * Checks BaseToolbarActivity's layout and toolbar through BaseWebViewActivity, started with a
 * blank page and a chosen title. Each check builds a fully resumed activity with open and then
 * reads its helper and toolbar fields directly.
 */
package cn.syviro.eightplates.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syviro.eightplates.library.R;

/** BaseToolbarActivity through the library's own web page screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseToolbarActivityTest {

    private BaseWebViewActivity open(String title) {
        // about:blank keeps the web view from loading any remote page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("Url", "about:blank").putExtra("Title", title);
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsLayoutUnderToolbarWithTitle() {
        BaseWebViewActivity activity = open("关于我们");
        assertEquals(View.VISIBLE, activity.mHelper.getTitleTextView().getVisibility());
        assertEquals("关于我们", activity.mHelper.getTitleTextView().getText().toString());
        View webView = activity.findViewById(R.id.webView);
        View userView = activity.mHelper.getContentView().getChildAt(0);
        // The user layout is the content view's first child and is either the web view itself or
        // its direct parent.
        assertTrue(userView == webView || ((ViewGroup) userView).indexOfChild(webView) >= 0);
        TypedValue size = new TypedValue();
        // The expected top margin is the theme's actionBarSize converted to pixels, so the layout
        // starts right below the toolbar.
        activity.getTheme().resolveAttribute(R.attr.actionBarSize, size, true);
        int toolbarSize = TypedValue.complexToDimensionPixelSize(size.data, activity.getResources().getDisplayMetrics());
        assertEquals(toolbarSize, ((FrameLayout.LayoutParams) userView.getLayoutParams()).topMargin);
    }

    @Test
    public void emptyTitleHidesTitleView() {
        BaseWebViewActivity activity = open("");
        assertEquals(View.GONE, activity.mHelper.getTitleTextView().getVisibility());
    }

    @Test
    public void backArrowFinishes() {
        BaseWebViewActivity activity = open("关于我们");
        ViewGroup toolbar = activity.mToolbar;
        // Clicks every ImageButton in the toolbar, which includes the navigation arrow. A
        // finishing activity shows the arrow ends the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
