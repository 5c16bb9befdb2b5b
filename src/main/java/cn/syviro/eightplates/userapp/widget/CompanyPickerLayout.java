/*
 * A picker that wraps three WheelViews from layout_company_picker but shows only the middle one,
 * which is filled with company names. Data given to setLeftData and setRightData is only stored.
 * All three lists reach their wheels when onFinishInflate runs, or when setMiddleData calls
 * initData. setMiddleData therefore needs the view to be inflated first, because initData uses the
 * wheels directly. Getters read the current selection either as the wheel's text or by indexing
 * the backing list, and return null or -1 before inflation.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Company;

import java.util.ArrayList;
import java.util.List;

public class CompanyPickerLayout extends LinearLayout {
    /**
     * The three lists are created once, then cleared and refilled in place by the setters; they
     * are never reassigned.
     */
    private ArrayList<String> leftList = new ArrayList<>();
    private ArrayList<String> middleList = new ArrayList<>();
    private ArrayList<String> rightList = new ArrayList<>();
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mAreaPicker;
    private Integer[] startT;

    public CompanyPickerLayout(Context context) {
        this(context, null);
    }

    public CompanyPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setLeftData(List<String> data) {
        leftList.clear();
        leftList.addAll(data);
    }

    /**
     * Copies only each company's name, in order, so wheel index i matches data.get(i).
     */
    public void setMiddleData(List<Company> data) {
        middleList.clear();
        for (int i = 0; i < data.size(); i++) {
            middleList.add(data.get(i).name);
        }
        initData();
    }

    // Only the middle wheel is shown; the side wheels stay hidden
    private void initData(){
        mProvincePicker.setVisibility(View.GONE);
        mAreaPicker.setVisibility(GONE);
        mCityPicker.setVisibility(VISIBLE);
        if (leftList != null) {
            mProvincePicker.setData(leftList);
        }
        if (middleList != null) {
            mCityPicker.setData(middleList);
            // Resets the selection to the first company each time new data arrives.
            mCityPicker.setDefault(0);
        }
        if (rightList != null) {
            mAreaPicker.setData(rightList);
        }
    }

    public void setRightData(List<String> data) {
        rightList.clear();
        rightList.addAll(data);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the picker layout into this view itself; the wheels exist only from this point
        // on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_company_picker, this);
        this.mProvincePicker = this.findViewById(R.id.province_wv);
        this.mCityPicker = this.findViewById(R.id.city_wv);
        this.mAreaPicker = this.findViewById(R.id.area_wv);
        mProvincePicker.setVisibility(View.GONE);
        mAreaPicker.setVisibility(GONE);
        mCityPicker.setVisibility(VISIBLE);
        if (leftList != null) {
            mProvincePicker.setData(leftList);
        }
        if (middleList != null) {
            mCityPicker.setData(middleList);
        }
        if (rightList != null) {
            mAreaPicker.setData(rightList);
        }

        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

    }

    public String getProvince() {
        if (mProvincePicker == null) {
            return null;
        }
        return mProvincePicker.getSelectedText();
    }

    /**
     * -1 signals that the layout has not been inflated yet.
     */
    public int getProvinceId() {
        if (mProvincePicker == null) {
            return -1;
        }
        return mProvincePicker.getSelected();
    }

    public String getLeftText() {
        if (mProvincePicker != null && leftList!=null && leftList.size()>0) {
            // Takes the text from the list at the wheel's selected index, so that index must stay
            // within the list's size; the middle and right getters rely on the same rule.
            return leftList.get(mProvincePicker.getSelected());
        }
        return null;
    }

    public String getMiddleText() {
        if (mCityPicker != null && middleList !=null && middleList.size()>0) {
            return middleList.get(mCityPicker.getSelected());
        }
        return null;
    }

    public String getRightText() {
        if (mAreaPicker != null && rightList !=null && rightList.size()>0) {
            return rightList.get(mAreaPicker.getSelected());
        }
        return null;
    }

    public String getCity() {
        if (mCityPicker == null) {
            return null;
        }
        return mCityPicker.getSelectedText();
    }

    public int getCityId() {
        if (mCityPicker == null) {
            return -1;
        }
        return mCityPicker.getSelected();
    }

    private void getLeftInfo() {

    }

}
