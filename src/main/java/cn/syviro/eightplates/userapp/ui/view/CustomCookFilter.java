/*
 * Bottom popup picker with three wheels: an order date taken from a window of now plus two
 * configured offsets, a meal (午餐 or 晚餐) and a service type (上门服务 or 到店体验). Each wheel's listener
 * writes its current text into one of three fields. The finish button hands those fields to the
 * caller's listener, and the cancel button only forwards cancle. getTimeList builds the date
 * strings by asking initTimeList first for the window's months and then for each month's days.
 * Neither button dismisses the popup itself.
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
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCookFilter extends PopupWindow {

    public interface OnPopWindowClickListener {
        void customerDish(String date, String firstnum, String secondnum);
        void cancle();
    }

    private View mMenuView;
    private Activity mContext;
    private OnPopWindowClickListener listener;
    /**
     * Field initializers run before the constructor body, so the date list is built here once and
     * again when the wheel is filled; get(0) needs at least one date in the window, otherwise
     * construction throws IndexOutOfBoundsException.
     */
    private String date = getTimeList().get(0);
    /**
     * These start values equal the first entry of the meal and service wheels, which setDefault(0)
     * selects.
     */
    private String time = "午餐";
    private String foods = "上门服务";

    public CustomCookFilter(Activity context, OnPopWindowClickListener listener) {
        super();
        initView(context, listener);
    }

    /**
     * Lifts the popup by the part of the decor view lying below the visible display frame: for a
     * decor height of 2000 and a frame bottom of 1880 the popup is shown 120 pixels up from the
     * bottom edge. Returns this for chaining.
     */
    public CustomCookFilter show() {
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = mContext.getWindow().getDecorView().getHeight();

        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - rect.bottom);
        return this;
    }

    /**
     * Listener and activity are stored before the view is built, since show and the button
     * handlers read them later, and mMenuView must be inflated before setContentView uses it.
     */
    private void initView(Activity context, OnPopWindowClickListener listener) {
        this.listener = listener;
        this.mContext = context;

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
        mMenuView = inflater.inflate(R.layout.customer_cook_filter, null);

        ImageView iv_cancel = mMenuView.findViewById(R.id.iv_cancel);
        TextView tv_finish = mMenuView.findViewById(R.id.tv_finish);
        // Both buttons do nothing when no listener was given.
        iv_cancel.setOnClickListener(v -> {
            if (null != listener)
                listener.cancle();
        });
        tv_finish.setOnClickListener(v -> {
            // Passes whatever the wheels last reported, or the field defaults if a wheel was never
            // moved.
            if (null != listener)
             listener.customerDish(date, time, foods);
        });

        List<String> optionstwo = new ArrayList<String>();
        optionstwo.add("午餐");
        optionstwo.add("晚餐");

        List<String> optionsthree = new ArrayList<String>();
        optionsthree.add("上门服务");
        optionsthree.add("到店体验");

        WheelView first = mMenuView.findViewById(R.id.wheelview_one);
        WheelView second = mMenuView.findViewById(R.id.wheelview_two);
        WheelView three = mMenuView.findViewById(R.id.wheelview_three);
        // The date wheel gets a fresh list from getTimeList, built at this moment.
        first.setData(getTimeList());
        second.setData(optionstwo);
        three.setData(optionsthree);
        first.setDefault(0);
        second.setDefault(0);
        three.setDefault(0);
        // Both callbacks store the text, so the field follows the wheel while it scrolls and after
        // it stops.
        first.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                date = text;
            }
            @Override
            public void selecting(int id, String text) {
                date = text;
            }
        });
        second.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                time = text;
            }
            @Override
            public void selecting(int id, String text) {
                time = text;
            }
        });
        three.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                foods = text;
            }
            @Override
            public void selecting(int id, String text) {
                foods = text;
            }
        });

    }

    /**
     * 对列表进行处理
     */
    private ArrayList<String> getTimeList() {

        // The ConfigManager offsets, read with default "0", are added to the current time in
        // milliseconds to give the earliest and latest instants.
        Long mintime = StringUtils.toLong(ConfigManager.getMinordertimetostarttime("0"))+System.currentTimeMillis();
        Long maxtime = StringUtils.toLong(ConfigManager.getMaxordertimetostarttime("0"))+System.currentTimeMillis();

        ArrayList<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        Integer[] minInit = new Integer[4];
        Integer[] maxInit = new Integer[4];

        calendar.setTime(new Date(mintime));
        minInit[0] = calendar.get(Calendar.YEAR);
        minInit[1] = calendar.get(Calendar.MONTH)+1;
        minInit[2] = calendar.get(Calendar.DAY_OF_MONTH);
        // Index 3 is the number of days in that month, e.g. 30 for April.
        minInit[3] = calendar.getActualMaximum(Calendar.DATE);

        calendar.setTime(new Date(maxtime));
        maxInit[0] = calendar.get(Calendar.YEAR);
        maxInit[1] = calendar.get(Calendar.MONTH)+1;
        maxInit[2] = calendar.get(Calendar.DAY_OF_MONTH);
        maxInit[3] = calendar.getActualMaximum(Calendar.DATE);

        // Builds entries as "year:month:day" with no zero padding, e.g. 2 March gives "year:3:2".
        for (Integer month : initTimeList(1, 0,mintime,maxtime)) {
            // Example: a window from 30 December to 2 January gives months 12 then 1, days 30, 31
            // then 1, 2, and the month-1 entries take the later year.
            for (Integer day : initTimeList(2, month,mintime,maxtime)) {
                 String dateString = "";
                // Months before the min month belong to the max year once the window crosses New Year.
                if(maxInit[0]>minInit[0] && month<minInit[1]){
                    dateString = maxInit[0]+":"+month+":"+day;
                }else {
                    dateString = minInit[0]+":"+month+":"+day;
                }
                list.add(dateString);
            }
        }

        return list;
    }

    /**
     * 处理时间
     */
    private ArrayList<Integer> initTimeList(int type, int hour, long mintime, long maxtime) {
        Calendar calendar = Calendar.getInstance();
        ArrayList<Integer> list = new ArrayList<>();

        Integer[] minInit = new Integer[4];
        Integer[] maxInit = new Integer[4];

        calendar.setTime(new Date(mintime));
        minInit[0] = calendar.get(Calendar.YEAR);
        minInit[1] = calendar.get(Calendar.MONTH)+1;
        minInit[2] = calendar.get(Calendar.DAY_OF_MONTH);
        minInit[3] = calendar.getActualMaximum(Calendar.DATE);

        calendar.setTime(new Date(maxtime));
        maxInit[0] = calendar.get(Calendar.YEAR);
        maxInit[1] = calendar.get(Calendar.MONTH)+1;
        maxInit[2] = calendar.get(Calendar.DAY_OF_MONTH);
        maxInit[3] = calendar.getActualMaximum(Calendar.DATE);

        // type 1 lists the months from the min month to the max month (December runs on to
        // January); type 2 lists the days of the month passed in as hour.
        if (type == 1) {
            // The stop value is one past the max month, with 12 wrapping to 1: min 11 and max 2
            // stop at 3, giving 11, 12, 1, 2; equal months give only that month.
            for (int m = minInit[1]; m != maxInit[1] % 12 + 1; m = m % 12 + 1) list.add(m);
        } else if (type == 2) {
            int i = 0;
            // Months strictly between the min and max month by plain numeric comparison get every
            // day; the calendar still holds maxtime, so the month is set in the max year before
            // its days are counted.
            if(hour>minInit[1]&&hour<maxInit[1]){
                calendar.set(Calendar.MONTH, hour-1);
                int maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                while (i < maxday) {
                    i++;
                    list.add(i);
                }
            }else if(minInit[1].equals(maxInit[1])){
                while (i < 31){
                    i++;
                    if(i>=minInit[2]&&i<=maxInit[2]){
                        list.add(i);
                    }
                }
            }else if (hour==minInit[1]){
                while (i<minInit[3]){
                    i++;
                    if(i>=minInit[2])
                        list.add(i);
                }
            }else if (hour==maxInit[1]){
                while (i<maxInit[3]){
                    i++;
                    if(i<=maxInit[2])
                        list.add(i);
                }
            }
        }

        return list;
    }

}
