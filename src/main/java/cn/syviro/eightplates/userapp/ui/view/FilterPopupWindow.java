/*
 * Bottom popup that shows the filter_popwindow_picker layout at full width and content height,
 * placed and styled like the other bottom pickers. It keeps the listener and activity but attaches
 * no handlers to the layout's views.
 */
package cn.syviro.eightplates.userapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.syviro.eightplates.userapp.R;

public class FilterPopupWindow extends PopupWindow {

    public interface OnPopWindowClickListener {
        void customerDish(String firstnum, String secondnum, String thirdnum, String fournum);
        void cancle();
    }

    private View mMenuView;
    private Activity mContext;
    private OnPopWindowClickListener listener;

    public FilterPopupWindow(Activity context, OnPopWindowClickListener listener) {
        super();
        //初始化View
        initView(context, listener);
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // The y offset is decor height minus visible frame bottom, lifting the popup above
        // whatever covers the lower edge of the decor view.
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = mContext.getWindow().getDecorView().getHeight();

        this.showAtLocation(mContext.getWindow().getDecorView(),
                                                Gravity.BOTTOM, 0, screenHeight - rect.bottom);
    }

    /**
     * The layout is inflated before setContentView, which needs mMenuView to be set.
     */
    private void initView(Activity context, OnPopWindowClickListener listener) {
        this.listener = listener;
        this.mContext = context;

        //加载View
        initViewInputPsw(context);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dialog_style);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The background is a ColorDrawable with its default transparent color.
        this.setBackgroundDrawable(new ColorDrawable());
    }

    private void initViewInputPsw(final Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, since the popup window becomes its container.
        mMenuView = inflater.inflate(R.layout.filter_popwindow_picker, null);
    }

}
