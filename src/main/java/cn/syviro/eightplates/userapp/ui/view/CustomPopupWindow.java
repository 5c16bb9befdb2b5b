/*
 * Bottom popup with four number wheels whose selections are kept as strings and reported together
 * when the finish button is tapped, while the cancel button forwards cancle. Wheel one offers 2 to
 * 10, wheel two 4 to 20, wheel three 1 to 2 and wheel four 1 to 10. Each wheel's listener
 * overwrites its own field: coolDish, hotDish, customerDish and stapleDish in that order. Sizing
 * and placement follow the same steps as the other bottom pickers, and neither button dismisses
 * the popup.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupWindow extends PopupWindow {

    public interface OnPopWindowClickListener {
        void customerDish(String firstnum, String secondnum, String thirdnum, String fournum);
        void cancle();
    }

    private View mMenuView;
    private Activity mContext;
    private OnPopWindowClickListener listener;
    /**
     * Defaults match the first option of each wheel (2, 4, 1, 1), so the reported values are ones
     * the wheels offer even before they are moved.
     */
    private String coolDish = "2";
    private String hotDish = "4";
    private String customerDish = "1";
    private String stapleDish = "1";

    public CustomPopupWindow(Activity context, OnPopWindowClickListener listener) {
        super();
        //初始化View
        initView(context, listener);
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // Uses Gravity.BOTTOM with y equal to decor height minus visible frame bottom, so a frame
        // ending 100 pixels above the decor bottom raises the popup by 100.
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = mContext.getWindow().getDecorView().getHeight();

        this.showAtLocation(mContext.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, screenHeight - rect.bottom);
    }

    /**
     * Listener and activity are stored before inflating, since the button lambdas and show read
     * them later.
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
        mMenuView = inflater.inflate(R.layout.customer_popwindow_picker, null);

        ImageView iv_cancel = mMenuView.findViewById(R.id.iv_cancel);
        TextView tv_finish = mMenuView.findViewById(R.id.tv_finish);
        iv_cancel.setOnClickListener(v -> {
            if (null != listener)
                listener.cancle();
        });
        // Reports the four fields in wheel order; with no listener set, neither button does
        // anything.
        tv_finish.setOnClickListener(v -> {
            if (null != listener)
             listener.customerDish(coolDish, hotDish, customerDish, stapleDish);
        });
        List<String> optionstwo = new ArrayList<String>();
        List<String> optionsthree = new ArrayList<String>();
        List<String> optionsfour = new ArrayList<String>();
        List<String> optionsfive = new ArrayList<String>();

        // These loops build 9 texts from 2 to 10, then 17 from 4 to 20, 2 from 1 to 2 and 10 from
        // 1 to 10; the first of each list must stay equal to its field's default.
        for (int i = 2; i <= 10; i++) {
            optionstwo.add("" + i);
        }
        for (int i = 4; i <= 20; i++) {
            optionsthree.add("" + i);
        }
        for (int i = 1; i <= 2; i++) {
            optionsfour.add("" + i);
        }
        for (int i = 1; i <= 10; i++) {
            optionsfive.add("" + i);
        }

        WheelView first = mMenuView.findViewById(R.id.wheelview_one);
        WheelView second = mMenuView.findViewById(R.id.wheelview_two);
        WheelView three = mMenuView.findViewById(R.id.wheelview_three);
        WheelView four = mMenuView.findViewById(R.id.wheelview_four);
        first.setData(optionstwo);
        second.setData(optionsthree);
        three.setData(optionsfour);
        four.setData(optionsfive);
        // Index 0 is selected first so each wheel shows the value its field already holds.
        first.setDefault(0);
        second.setDefault(0);
        three.setDefault(0);
        four.setDefault(0);
        // Both callbacks store the text, so the field is current during a scroll as well as after
        // it settles; the other three wheels work the same way.
        first.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                coolDish = text;
            }
            @Override
            public void selecting(int id, String text) {
                coolDish = text;
            }
        });
        second.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                hotDish = text;
            }
            @Override
            public void selecting(int id, String text) {
                hotDish = text;
            }
        });
        three.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                customerDish = text;
            }
            @Override
            public void selecting(int id, String text) {
                customerDish = text;
            }
        });
        four.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                stapleDish = text;
            }
            @Override
            public void selecting(int id, String text) {
                stapleDish = text;
            }
        });

    }

}
