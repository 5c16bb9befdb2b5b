/*
 * Shows up to three wheel pickers and fills them in one of four modes chosen by the setbX methods:
 * bNumOfMedia (1 to 100 and 1 to 10), bPrice (one price wheel), bDishCount (three wheels of 1 to
 * 15) and bTime (month, day, time of day). Every setter except setPickTimeOffset ends in initData,
 * which rebuilds the left list, then the middle list for the left selection, then the right list,
 * and reapplies chosen values. In time mode, dates come from a window of offsets from now, and the
 * caller's hour:minute strings are filtered to that window. The wheel listeners redo the dependent
 * lists when the user settles on a month or day.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CityPickerLayout extends LinearLayout {

    /**
     * Each setbX call sets one flag and clears the other three, so at most one is true. With all
     * false, only the left wheel shows, holding whatever leftList contains.
     */
    private boolean bNumOfMedia;
    private boolean bPrice;//价格
    private boolean bDishCount;//菜品数量
    private boolean bTime;//时间
    /**
     * The wheels are looked up only in onFinishInflate and initData uses them, so the layout must
     * be inflated before any setter that rebuilds.
     */
    private WheelView mProvincePicker;
    private WheelView mCityPicker;

    /**
     * In time mode rightList keeps the caller's full list of times. tempRightList holds the subset
     * allowed on the selected day, which the right wheel shows and getRightText reads.
     */
    private ArrayList<String> leftList = new ArrayList<>();
    private ArrayList<String> middleList = new ArrayList<>();
    private ArrayList<String> rightList = new ArrayList<>();
    private ArrayList<String> tempRightList = new ArrayList<>();
    private WheelView mAreaPicker;

    public CityPickerLayout(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftChoosedData(String data) {
        this.leftChoosedData = data;
        initData();
    }

    public void setMiddleChoosedData(String data) {
        this.middleChoosedData = data;
        initData();
    }

    public void setRightChoosedData(String data) {
        this.rightChoosedData = data;
        initData();
    }

    /**
     * Each rebuild searches the current lists for an exact string match, e.g. "3月" on the left or
     * "15日" in the middle.
     */
    private String leftChoosedData, middleChoosedData, rightChoosedData;

    /**
     * Offsets in milliseconds, added to System.currentTimeMillis() every time a list is computed,
     * so the window moves with the clock.
     */
    private long mMaxEndTime, mMinStartTime;

    public void setPickTimeOffset(long min, long max) {
        this.mMinStartTime = min;
        this.mMaxEndTime = max;
    }

    /**
     * Switching mode clears all three lists before the rebuild, so entries from the previous mode,
     * including lists from setLeftData or setRightData, do not carry over.
     */
    public void setbNumOfMedia(boolean b) {
        this.bNumOfMedia = b;
        this.bPrice = false;
        this.bTime = false;
        this.bDishCount = false;
        this.leftList.clear();
        this.middleList.clear();
        this.rightList.clear();
        initData();
    }

    public void setbDishCount(boolean b) {
        this.bDishCount = b;
        this.bNumOfMedia = false;
        this.bPrice = false;
        this.bTime = false;
        this.leftList.clear();
        this.middleList.clear();
        this.rightList.clear();
        initData();
    }

    public void setbTime(boolean b) {
        this.bTime = b;
        this.bNumOfMedia = false;
        this.bPrice = false;
        this.bDishCount = false;
        this.leftList.clear();
        this.middleList.clear();
        this.rightList.clear();
        initData();
    }

    public void setbPrice(boolean b) {
        this.bPrice = b;
        this.bNumOfMedia = false;
        this.bTime = false;
        this.bDishCount = false;
        this.leftList.clear();
        this.middleList.clear();
        this.rightList.clear();
        initData();
    }

    public void setLeftData(List<String> times) {
        this.leftList.clear();
        // A null argument makes addAll throw. Outside price mode, getLeftInfo replaces these
        // entries on the rebuild.
        this.leftList.addAll(times);
        initData();
    }

    public void setRightData(List<String> times) {
        this.rightList.clear();
        // In dish-count mode initData overwrites these entries with 1 to 15.
        this.rightList.addAll(times);
        initData();
    }

    public CityPickerLayout(Context context) {
        this(context, null);
    }


    /**
     * Prices run 1000, 1500, up to 8000 (i from 0 to 14, i * 500 + 1000).
     */
    private void getLeftInfo() {
        if (bNumOfMedia) {
            leftList.clear();
            for (int i = 0; i < 100; i++) {
                leftList.add(String.valueOf(i+1));
            }
        } else if (bPrice) {

            // The price list is only filled when empty, so a caller list supplied earlier survives
            // a rebuild; the other modes clear the list and refill it.
            if (leftList.size() == 0) {
                for (int i = 0; i < 15; i++) {
                    leftList.add((i * 500 + 1000) + "");
                }
            }
        } else if (bTime) {
            // The months of the window are trimmed at either end when no day in that month keeps
            // any allowed time.
            ArrayList<String> leftData = initTimeList(TIME_TYPE_MONTH, 0);
            leftList.clear();
            leftList.addAll(doWithMonthData(leftData));
        } else if (bDishCount) {
            leftList.clear();
            for (int i = 0; i < 15; i++) {
                leftList.add(String.valueOf(i+1));
            }
        }
    }

    /**
     * Only the first and last month are checked, as the window's edges fall in them. Months are
     * parsed by dropping the trailing unit character, e.g. "11月" gives 11. With no candidate times
     * yet, the list is returned untouched.
     */
    private ArrayList<String> doWithMonthData(ArrayList<String> months) {
        if (months == null || months.size() == 0 || rightList == null || rightList.size() == 0) {
            return months;
        }

        String firstDate = months.get(0);
        if (firstDate == null || firstDate.length() <= 0) {
        } else {
            int month = StringUtils.toInt(firstDate.substring(0, firstDate.length() - 1));
            ArrayList<String> days = doWithDayData(initTimeList(TIME_TYPE_DAY, month), month);
            if (days == null || days.size() == 0) {
                months.remove(0);
            }
        }

        // Removing the first month can empty a one-month list, so the last-month check is skipped
        // then.
        if (months.size() == 0) {
            return months;
        }

        String lastDate = months.get(months.size() - 1);
        if (lastDate == null || lastDate.length() <= 0) {
        } else {
            int month = StringUtils.toInt(lastDate.substring(0, lastDate.length() - 1));
            ArrayList<String> days = doWithDayData(initTimeList(TIME_TYPE_DAY, month), month);
            if (days == null || days.size() == 0) {
                months.remove(months.size() - 1);
            }
        }
        return months;
    }

    /**
     * Trims the first and last day when none of the candidate times falls inside the window on
     * that day. E.g. with the window starting at 21:00 today and times 11:30 and 18:00, today is
     * removed. An entry without "日" is removed outright, and days between the ends are not
     * checked.
     */
    private ArrayList<String> doWithDayData(ArrayList<String> days, int month) {
        if (days == null || days.size() == 0) {
            return days;
        }

        String firstDate = days.get(0);
        if (firstDate == null || !firstDate.contains("日")) {
            days.remove(0);
        } else {
            int day = StringUtils.toInt(firstDate.substring(0, firstDate.indexOf("日")));
            ArrayList<String> hours = doWithTime(month, day);
            if (hours == null || hours.size() == 0) {
                days.remove(0);
            }
        }

        if (days.size() == 0) {
            return days;
        }

        String lastDate = days.get(days.size() - 1);
        if (lastDate == null || !lastDate.contains("日")) {
            days.remove(days.size() - 1);
        } else {
            int day = StringUtils.toInt(lastDate.substring(0, lastDate.length() - 1));
            ArrayList<String> hours = doWithTime(month, day);
            if (hours == null || hours.size() == 0) {
                days.remove(days.size() - 1);
            }
        }


        return days;
    }

    /**
     * In time mode, the month and day are parsed from the left and middle wheels' selected texts
     * by dropping the last character; a text shorter than two characters gives an empty list.
     * Other modes return rightList itself, which callers copy into tempRightList.
     */
    private ArrayList<String> initRightData() {
        if (bTime) {
            String curMonthStr = mProvincePicker.getSelectedText();
            String curDayStr = mCityPicker.getSelectedText();
            if (curMonthStr.length() < 2 || curDayStr.length() < 2) {
                return new ArrayList<String>(0);
            }
            int curMonth = StringUtils.toInt(curMonthStr.substring(0, curMonthStr.length() - 1));
            int curDay = StringUtils.toInt(curDayStr.substring(0, curDayStr.length() - 1));
            return doWithTime(curMonth, curDay);
        } else {
            return rightList;
        }
    }

    /**
     * Keeps rightList entries whose time on month m, day d lies from now + mMinStartTime to now +
     * mMaxEndTime, both ends included. Only hour and minute are set, so seconds and milliseconds
     * stay those of now. E.g. at 10:20:15 with a two-hour start offset, "12:00" is dropped and
     * "12:30" kept today. An entry without ':' makes hourAndMin[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<String> doWithTime(int m, int d) {
        ArrayList<String> hourList = new ArrayList<>();
        long currentTimeMills = System.currentTimeMillis();
        long minStartTime = mMinStartTime + currentTimeMills;
        long maxEndTime = currentTimeMills + mMaxEndTime;
        Calendar calendar = Calendar.getInstance();
        // The window starts now, so a month before the current one is next year's.
        if (m < calendar.get(Calendar.MONTH) + 1) calendar.add(Calendar.YEAR, 1);
        calendar.set(Calendar.MONTH, m - 1);
        calendar.set(Calendar.DAY_OF_MONTH, d);

        for (String rawHour : rightList) {
            String[] hourAndMin = rawHour.split(":");
            calendar.set(Calendar.HOUR_OF_DAY, StringUtils.toInt(hourAndMin[0]));
            calendar.set(Calendar.MINUTE, StringUtils.toInt(hourAndMin[1]));
            if (calendar.getTimeInMillis() < minStartTime || calendar.getTimeInMillis() > maxEndTime) {
                continue;
            }
            hourList.add(rawHour);
        }
        return hourList;
    }

    static final int TIME_TYPE_MONTH = 1;
    static final int TIME_TYPE_DAY = 2;

    /**
     * @param type  1 月，2 日
     */
    private ArrayList<String> initTimeList(int type, int month) {
        ArrayList<String> timeList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long currentTimeMills = System.currentTimeMillis();
        long minStartTime = mMinStartTime + currentTimeMills;
        long maxEndTime = currentTimeMills + mMaxEndTime;
        Date date = new Date(minStartTime);
        Integer[] minTime = new Integer[4];
        // For the window start and end: index 0 year, 1 month from 1 to 12, 2 day of month, 3 days
        // in that month.
        Integer[] maxTime = new Integer[4];
        calendar.setTime(date);
        minTime[0] = calendar.get(Calendar.YEAR);
        minTime[1] = calendar.get(Calendar.MONTH) + 1;
        minTime[2] = calendar.get(Calendar.DAY_OF_MONTH);
        minTime[3] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        date = new Date(maxEndTime);
        calendar.setTime(date);
        maxTime[0] = calendar.get(Calendar.YEAR);
        maxTime[1] = calendar.get(Calendar.MONTH) + 1;
        maxTime[2] = calendar.get(Calendar.DAY_OF_MONTH);
        maxTime[3] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (type == TIME_TYPE_MONTH) {
            // From the start month to the end month; December runs on to January.
            for (int m = minTime[1]; m != maxTime[1] % 12 + 1; m = m % 12 + 1) {
                timeList.add(m + "月");
            }

        } else if (type == TIME_TYPE_DAY) {
            // A month strictly inside the window gets all its days. When the start month is later
            // than the end month the test wraps round the year, e.g. start 11 and end 2 make 12
            // and 1 inner months.
            if (minTime[1] <= maxTime[1] ? (month > minTime[1] && month < maxTime[1])
                    : (month > minTime[1] || month < maxTime[1])) {
                calendar.set(Calendar.MONTH, month - 1);
                int monthmax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < monthmax; i++) {
                    timeList.add((i + 1) + "日");
                }
            } else if (minTime[1].equals(maxTime[1])) {
                for (int i = 0; i < 31; i++) {
                    if (i + 1 < minTime[2] || i + 1 > maxTime[2]) {
                        continue;
                    }
                    timeList.add((i + 1) + "日");
                }
            } else if (month == minTime[1]) {
                for (int i = 0; i < minTime[3]; i++) {
                    if (i + 1 < minTime[2]) {
                        continue;
                    }
                    timeList.add((i + 1) + "日");
                }
            } else if (month == maxTime[1]) {
                for (int i = 0; i < maxTime[3]; i++) {
                    if (i + 1 > maxTime[2]) {
                        continue;
                    }
                    timeList.add((i + 1) + "日");
                }
            }
        }
        return timeList;
    }

    /**
     * Appends without clearing, so callers clear middleList first: initData at its start, the left
     * wheel's listener before the call. Only number mode (1 to 10) and time mode add anything, and
     * only time mode reads the month.
     */
    private void getMiddleInfo(int month) {

        if (bNumOfMedia) {
            for (int i = 0; i < 10; i++) {
                middleList.add(String.valueOf(i+1));
            }
        } else if (bTime) {
            ArrayList<String> dayTime = initTimeList(TIME_TYPE_DAY, month);
            middleList.addAll(doWithDayData(dayTime, month));
        }
    }

    private void getMiddleInfo() {
        getMiddleInfo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this layout as root attaches the wheels as its children, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        mProvincePicker = findViewById(R.id.province_wv);
        mCityPicker = findViewById(R.id.city_wv);
        mAreaPicker = findViewById(R.id.area_wv);

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                // The month is parsed by dropping the trailing "月". The day wheel resets to its
                // first day, so the times are recomputed for that day.
                if (bTime) {
                    middleList.clear();
                    getMiddleInfo(StringUtils.toInt(text.substring(0, text.length() - 1)));
                    mCityPicker.setData(middleList);
                    mCityPicker.setDefault(0);

                    tempRightList.clear();
                    tempRightList.addAll(initRightData());
                    mAreaPicker.setData(tempRightList);
                    mAreaPicker.setDefault(0);
                }
            }
        });

        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                // A new day only changes which times are allowed, so just the right wheel is
                // rebuilt.
                if (bTime) {
                    tempRightList.clear();
                    tempRightList.addAll(initRightData());
                    mAreaPicker.setData(tempRightList);
                    mAreaPicker.setDefault(0);
                }
            }
        });

    }

    /**
     * 正式显步骤
     */
    private void initData() {
        // The middle list is cleared on every rebuild; the left list is cleared by getLeftInfo in
        // every mode except price.
        middleList.clear();

        // 设置 左边数据
        getLeftInfo();
        // Index 9 in number mode selects the value 10 of 1 to 100; a matching leftChoosedData then
        // overrides either default.
        mProvincePicker.setData(leftList);
        if (bPrice) {

            mProvincePicker.setDefault(0);

        } else if (bNumOfMedia) {
            mProvincePicker.setDefault(9);
        } else {
            mProvincePicker.setDefault(0);
        }

        // Records the matched left index so time mode builds the days of the chosen month, not of
        // the first month.
        int leftDefaultPosi = 0;
        if (leftChoosedData != null && leftList != null && leftList.size() > 0) {
            for (int i = 0; i < leftList.size(); i++) {
                String leftData = leftList.get(i);
                if (leftData != null && leftData.equals(leftChoosedData)) {
                    leftDefaultPosi = i;
                    mProvincePicker.setDefault(leftDefaultPosi);
                    break;
                }
            }
        }

        // 设置中间数据
        if (bNumOfMedia || bTime || bDishCount) {
            if (bNumOfMedia) {
                getMiddleInfo();
            }

            if (bDishCount) {
                middleList.clear();
                for (int i = 0; i < 15; i++) {
                    middleList.add(String.valueOf(i+1));
                }
            }

            if (bTime && leftList.size() > 0) {
                String leftItem = leftList.get(leftDefaultPosi);
                getMiddleInfo(StringUtils.toInt(leftItem.substring(0, leftItem.length() - 1)));
            }
            mCityPicker.setData(middleList);
            mCityPicker.setVisibility(View.VISIBLE);
            // Reset to the first entry before searching for middleChoosedData, so without a match
            // the wheel starts at its first entry.
            mCityPicker.setDefault(0);
            if (middleChoosedData != null && middleList != null && middleList.size() > 0) {
                for (int i = 0; i < middleList.size(); i++) {
                    String middleData = middleList.get(i);
                    if (middleData != null && middleData.equals(middleChoosedData)) {
                        mCityPicker.setDefault(i);
                        break;
                    }
                }
            }
        } else {
            mCityPicker.setVisibility(View.GONE);
        }

        // 设置 右边数据
        if (bTime || bDishCount) {

            mAreaPicker.setVisibility(View.VISIBLE);

            // Dish-count mode rebuilds its right list as 1 to 15 on every pass, replacing anything
            // from setRightData.
            if (bDishCount) {
                rightList.clear();
                for (int i = 0; i < 15; i++) {
                    rightList.add(String.valueOf(i+1));
                }

            }
            tempRightList.clear();
            // In time mode this reads the left and middle selections set just above, so it has to
            // run after them.
            tempRightList.addAll(initRightData());
            mAreaPicker.setData(tempRightList);
            mAreaPicker.setDefault(0);

            // The match is searched in tempRightList, the list the wheel shows, so the index
            // points at the chosen hour.
            if (rightChoosedData != null && tempRightList.size() > 0) {
                for (int i = 0; i < tempRightList.size(); i++) {
                    String rightData = tempRightList.get(i);
                    if (rightData != null && rightData.equals(rightChoosedData)) {
                        mAreaPicker.setDefault(i);
                        break;
                    }
                }
            }
        } else {
            mAreaPicker.setVisibility(View.GONE);
        }

    }

    public String getLeftText() {
        // Returns the leftList entry at the wheel's selected index, or null when the list is
        // empty.
        return mProvincePicker != null && leftList != null && leftList.size() > 0 ? leftList.get(mProvincePicker.getSelected()) : null;
    }

    public String getMiddleText() {
        return mCityPicker != null && middleList != null && middleList.size() > 0 ? middleList.get(mCityPicker.getSelected()) : null;
    }

    public String getRightText() {
        // Reads tempRightList, the list the right wheel shows, not rightList.
        return mAreaPicker != null && tempRightList.size() > 0 ? tempRightList.get(mAreaPicker.getSelected()) : null;
    }

}
