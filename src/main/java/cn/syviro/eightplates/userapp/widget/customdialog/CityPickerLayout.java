/*
 * Three linked wheels for province, city and area, filled from RxRegion streams. After inflation
 * the province wheel is loaded and preset to the stored default province. That province's id
 * drives the city load, and the selected city drives the area load. mProvinceList, mCityList and
 * mAreaList mirror the wheels' rows by index, so the getters map each wheel's selected index back
 * to a Region. Ending a scroll on a different province or city reloads the levels below it.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.dao.RxRegion;
import cn.syviro.eightplates.userapp.model.entity.Region;
import cn.syviro.eightplates.userapp.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityPickerLayout extends LinearLayout {

    @BindView(R.id.province_wv)
    WheelView mProvincePicker;
    @BindView(R.id.city_wv)
    WheelView mCityPicker;
    @BindView(R.id.area_wv)
    WheelView mAreaPicker;

    /**
     * Last index handled by each wheel's listener; starting at -1 makes any first endSelect with
     * an index of 0 or more count as a change.
     */
    private int mCurrProvinceIndex = -1;
    private int mCurrCityIndex = -1;

    /**
     * Kept index-aligned with the wheels' rows; getProvince, getCity and getArea depend on this.
     */
    private ArrayList<Region> mProvinceList = new ArrayList<>();
    private ArrayList<Region> mCityList = new ArrayList<>();
    private ArrayList<Region> mAreaList = new ArrayList<>();

    /**
     * Stays -1 until the first city load finishes choosing a row; after that it marks every later
     * load as not the first.
     */
    private int defaultCityIndex = -1;

    public CityPickerLayout(Context context) {
        this(context, null);
    }

    public CityPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are inflated into this layout itself and bound before loading starts, because
        // the load callbacks use the wheels.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);
        ButterKnife.bind(this, child);
        initRegionData();
        initRegionListener();
    }

    private void initRegionData(){
        // Read once so the same index both presets the wheel and picks the province whose cities
        // load.
        final int defaultProvince = RxRegion.getInstance().getDefaultProvinceIndex();
        // Names load on the io scheduler, then the wheel is filled and preset on the main thread.
        // The full Region list follows so mProvinceList lines up with those names. E.g. a default
        // of 3 selects row 3 and loads the cities of mProvinceList.get(3).
        RxRegion.getInstance().getAllProvinceName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(regions -> mProvincePicker.setData(regions))
                .doOnNext(regions -> mProvincePicker.setDefault(defaultProvince))
                .flatMap(regions -> RxRegion.getInstance().getAllProvinces())
                .doOnNext(regions -> mProvinceList.addAll(regions))
                .map(regions -> regions.get(defaultProvince).getId())
                .subscribe(p -> setCitiesList((long) p));
    }

    /**
     * Loads the cities under province pid. An empty result clears the city wheel and loads areas
     * using the province id itself.
     */
    private void setCitiesList(long pid){
        RxRegion.getInstance().findCitiesByParentId(pid)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(list -> {
                    // mCityList is replaced even by an empty list, so getCity returns null in that
                    // case.
                    addCities(list);
                    if (list == null || list.size() == 0){
                        mCityPicker.refreshData(new ArrayList<>());
                        setAreaList(pid);
                    }
                    return list != null && list.size() > 0;
                })
                .doOnNext(list -> {
                    // The stored default city is used only on the first load; later loads move to
                    // index 0. If that city is missing from the list, index 0 is used.
                    if (defaultCityIndex < 0){
                        Region defaultCity = RxRegion.getInstance().getDefaultCity();
                        if (defaultCity != null){
                            defaultCityIndex = list.indexOf(defaultCity);
                        }
                        if (defaultCityIndex < 0) defaultCityIndex = 0;
                    }else{
                        defaultCityIndex = 0;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(list -> RxRegion.getInstance().findCityNameByParentId(pid))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(strings -> mCityPicker.setData(strings))
                .doOnNext(strings -> mCityPicker.setDefault(defaultCityIndex))
                .doOnNext(strings -> mCurrCityIndex = defaultCityIndex)
                .subscribe((strings) -> setAreaList(mCityList.get(defaultCityIndex).getId()), Throwable::printStackTrace);
    }

    private void setAreaList(long pid){
        // Areas go into mAreaList before the filter, so an empty result clears it and getArea
        // returns null.
        RxRegion.getInstance().findAreasByParentId(pid)
                .doOnNext(list -> addAreas(list))
                .filter(list -> {
                    if (list == null || list.size() == 0){
                        mAreaPicker.refreshData(new ArrayList<>());
                    }
                    return list != null && list.size() > 0;
                })
                .flatMap(list -> RxRegion.getInstance().findAreaNameByParentId(list.get(0).getFid()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(strings -> mAreaPicker.setData(strings))
                .subscribe((strings) -> mAreaPicker.setDefault(0), Throwable::printStackTrace);
    }

    private void addCities(List<Region> list){
        mCityList.clear();
        if (list != null) mCityList.addAll(list);
    }

    private void addAreas(List<Region> list){
        mAreaList.clear();
        if (list != null) mAreaList.addAll(list);
    }

    private void initRegionListener() {
        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                // End events on the same index are ignored, so settling where the wheel already
                // was causes no reload.
                if (mCurrProvinceIndex != id) {
                    mCurrProvinceIndex = id;
                    setCitiesList(mProvinceList.get(id).getId());
                }
            }
        });
        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                if (mCurrCityIndex != id) {
                    mCurrCityIndex = id;
                    setAreaList(mCityList.get(id).getId());
                }
            }
        });

    }

    /**
     * Assumes the provinces have loaded; the index comes straight from the wheel.
     */
    public Region getProvince(){
        return mProvinceList.get(mProvincePicker.getSelected());
    }

    public Region getCity(){
        if (mCityList != null && mCityList.size() > 0){
            return mCityList.get(mCityPicker.getSelected());
        }
        return null;
    }

    public Region getArea(){
        if (mAreaList != null && mAreaList.size() > 0){
            return mAreaList.get(mAreaPicker.getSelected());
        }
        return null;
    }

}
