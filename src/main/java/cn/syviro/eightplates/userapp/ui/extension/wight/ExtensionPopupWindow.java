/*
 * Shows a small menu popup with three entries next to an anchor view and reports taps to a
 * listener. The constructor inflates the menu layout, sizes the window to its content and wires
 * the entries through initView. show then asks calculatePopWindowPos for a spot below the anchor,
 * or above it when the space under the anchor is shorter than the menu, aligned to the right
 * screen edge, and nudges that spot 15 px left and 10 px up before displaying. The listener may be
 * set at any time before a tap, because each click reads it only then.
 */
package cn.syviro.eightplates.userapp.ui.extension.wight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.syviro.eightplates.userapp.R;

public class ExtensionPopupWindow extends PopupWindow{
    /**
     * Menu content view; calculatePopWindowPos measures it to learn the popup's size before it is
     * shown.
     */
    private final View mMenuView;
    private View view;
    public onPopupWindowListener listener;

    public void setOnPopupWindowListener(onPopupWindowListener listener) {
        this.listener = listener;
    }

    public ExtensionPopupWindow(Context context, View view) {
        super(context);
        this.view = view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.extension_popup_item, null);
        //导入布局
        this.setContentView(mMenuView);
        //设置宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可获取焦点
        this.setFocusable(true);
        //设置动画
        this.setAnimationStyle(R.style.dialog_style);
        //设置颜色
        this.setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    private void initView() {
        mMenuView.findViewById(R.id.ll_create_activities).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap made before any listener is set does nothing, and the popup stays open.
                if (listener != null) {
                    listener.newActivities();
                }
            }
        });
        mMenuView.findViewById(R.id.ll_view_activities).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.viewActivities();
                }
            }
        });
        mMenuView.findViewById(R.id.ll_view_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.viewQrCode();
                }
            }
        });

    }

    public void show(){
        int[] location =calculatePopWindowPos(view);
        // With a computed spot of (680, 1400) the popup is drawn at (665, 1390).
        location[0] = location[0] - 15;
        location[1] = location[1] - 10;
        showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * 计算PopWindow的位置
     * 考虑到弹出的位置下方没有空间时，应该向上移动PopupWindow的高度
     */
    public int[] calculatePopWindowPos(final View anchorView) {
        // Returns {x, y}: x is screenWidth minus the menu width in both branches, so the popup's
        // right edge meets the screen's right edge; only y depends on the free space under the
        // anchor.
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());

        // Two zero specs mean UNSPECIFIED with size 0, so the menu measures to its natural size
        // even though it is not attached yet.
        mMenuView.measure(0, 0);
        final int pwMeasureHeight = mMenuView.getMeasuredHeight();
        final int pwMeasuredWidth= mMenuView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < pwMeasureHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - pwMeasuredWidth;
            windowPos[1] = anchorLoc[1] - pwMeasureHeight;
        } else {
            windowPos[0] = screenWidth - pwMeasuredWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    public interface onPopupWindowListener {
        void newActivities();
        void viewActivities();
        void viewQrCode();
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;

    }
    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
