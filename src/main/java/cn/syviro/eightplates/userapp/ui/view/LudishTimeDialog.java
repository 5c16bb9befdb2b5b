/*
 * Bottom dialog built on BaseDialog with two wheels. One is an order date taken from a window of
 * now plus configured offsets, with the earliest end pulled six hours earlier. The other is a time
 * chosen from a list the caller supplies through setTimeList. Wheel listeners keep date and time
 * current. The finish button dismisses, falls back to the first supplied time if none was picked,
 * and reports both, while cancel dismisses and reports cancle. getTimeList turns the months and
 * days from initTimeList into zero-padded year-month-day strings.
 */
package cn.syviro.eightplates.userapp.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LudishTimeDialog extends BaseDialog {

    public interface OnPopWindowClickListener {
        void customerDish(String date, String time);
        void cancle();
    }

    /**
     * Built while the instance is created, so ConfigManager is read then; get(0) needs at least
     * one date, otherwise construction throws IndexOutOfBoundsException.
     */
    private String date = getTimeList().get(0);

    /**
     * Stays null until the time wheel reports a value, and the finish handler relies on that to
     * pick the default.
     */
    private String time;
    private OnPopWindowClickListener listener;

    /**
     * Holds the caller's list by reference; setTimeList swaps it, and bindView hands the current
     * one to the wheel.
     */
    List<String> optionstwo = new ArrayList<String>();

    /**
     * The time wheel shows whatever optionstwo holds when this runs, so setTimeList has to be
     * called before the views are bound.
     */
    @Override
    protected void bindView(View v, Bundle savedInstanceState) {

        ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
        TextView tv_finish = v.findViewById(R.id.tv_finish);
        // With no listener set, both buttons do nothing, not even dismiss.
        iv_cancel.setOnClickListener(v1 -> {
            if (null != listener){
                dismiss();
                listener.cancle();
            }
        });
        tv_finish.setOnClickListener(v1 -> {
            if (null != listener){
                dismiss();
                // An empty time means the wheel was never moved; optionstwo.get(0) then matches
                // the wheel's default row and needs a non-empty list.
                if (TextUtils.isEmpty(time)){
                    time = optionstwo.get(0);
                }
                listener.customerDish(date, time);
            }
        });


        WheelView first = v.findViewById(R.id.wheelview_one);
        WheelView three = v.findViewById(R.id.wheelview_three);
        first.setData(getTimeList());
        three.setData(optionstwo);
        first.setDefault(0);
        three.setDefault(0);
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
        three.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                time = text;
            }
            @Override
            public void selecting(int id, String text) {
                time = text;
            }
        });
    }

    /**
     * Returns this, so it can be chained with setLudishTimeFilterListener.
     */
    public LudishTimeDialog setTimeList(List<String> optionstwo) {
        this.optionstwo = optionstwo;
        return this;
    }

    @Override
    protected String getDialogTag() {
        return "LudishTimeDialog";
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.ludish_time_filter;
    }

    @Override
    protected DialogType getDialogType() {
        return DialogType.bottom;
    }

    public LudishTimeDialog setLudishTimeFilterListener(OnPopWindowClickListener listener){
        this.listener = listener;
        return LudishTimeDialog.this;
    }

    /**
     * 处理时间
     */
    private ArrayList<Integer> initTimeList(int i, int j, long mintime, long maxtime) {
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

        if (i == 1) {
            // months from the min month to the max month (December runs on to January)
            for (int x = minInit[1]; x != maxInit[1] % 12 + 1; x = x % 12 + 1) list.add(x);
        } else if (i == 2) {
            int x = 0;
            // Months strictly inside the window get all their days. When the window wraps past
            // December, so the min month is above the max month, a month counts as inside if it is
            // after the min month or before the max month: min 11 and max 2 make 12 and 1 full
            // months.
            if(minInit[1]<=maxInit[1] ? (j>minInit[1]&&j<maxInit[1]) : (j>minInit[1]||j<maxInit[1])){
                calendar.set(Calendar.MONTH, j-1);
                int maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                while (x < maxday) {
                    x++;
                    list.add(x);
                }
            }else if(minInit[1].equals(maxInit[1])){
                while (x < 31){
                    x++;
                    if(x>=minInit[2]&&x<=maxInit[2]){
                        list.add(x);
                    }
                }
            }else if (j==minInit[1]){
                while (x<minInit[3]){
                    x++;
                    if(x>=minInit[2])
                        list.add(x);
                }
            }else if (j==maxInit[1]){
                while (x<maxInit[3]){
                    x++;
                    if(x<=maxInit[2])
                        list.add(x);
                }
            }
        }
        return list;
    }

    /**
     * 对列表进行处理
     */
    private ArrayList<String> getTimeList() {

        // 最早时间往前移6小时
        Long mintime = StringUtils.toLong(ConfigManager.getMinordertimetostarttime("0")) + System.currentTimeMillis() - 6 * 3600 * 1000L;
        // The earliest instant above lies 21,600,000 ms (6 hours) before now plus the minimum
        // offset. When now plus the offset falls less than 6 hours after midnight, the previous
        // day becomes the first entry. The latest instant gets no such shift.
        Long maxtime = StringUtils.toLong(ConfigManager.getMaxordertimetostarttime("0"))+System.currentTimeMillis();

        ArrayList<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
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

        // Example: min on 9 March and max on 2 April give "year-03-09" through "year-03-31", then
        // "year-04-01" and "year-04-02"; hours holds the month and minuts the day, each padded to
        // two digits.
        for (Integer i : initTimeList(1, 0,mintime,maxtime)) {
            ArrayList<Integer> integerArrayList=initTimeList(2, i,mintime,maxtime);
            String hours = "";
            if (i<10){
                hours = "0"+i;
            }else {
                hours = ""+i;
            }
            for (Integer j : integerArrayList) {
                String dateString = "";
                String minuts = "";
                if (j<10){
                    minuts = "0"+j;
                }else {
                    minuts = ""+j;
                }

                // Months before the min month belong to the max year once the window crosses New Year.
                if(maxInit[0]>minInit[0] && i<minInit[1]){
                    dateString = maxInit[0]+"-"+hours+"-"+minuts;
                }else {
                    dateString = minInit[0]+"-"+hours+"-"+minuts;
                }

                list.add(dateString);
            }
        }


        return list;
    }

}
