/*
 * Lists shops near the device through ShopListPresenter: first with an empty keyword once a
 * location fix arrives, then again for each search term. Tapping a row's child view posts
 * LuDishNearShopEvent with the shop and true on RxBus and closes the screen. Tapping the row
 * itself opens LuDishAddActivity for that shop, passing checkLudish and addressId on from the
 * intent. mLocation is shared between the location callback and every search. The presenter is
 * released in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.ShopListAdapter;
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishNearShopEvent;
import cn.syviro.eightplates.userapp.ui.ludish.pst.ShopListContract;
import cn.syviro.eightplates.userapp.ui.ludish.pst.ShopListPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress;
import cn.syviro.eightplates.userapp.ui.ludish.wight.LuDishSearchLayout;
import cn.syviro.eightplates.userapp.utils.GDLocationUtil;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.amap.api.location.AMapLocation;

import java.util.List;

/**
 * 附近门店: shops around the current location, searchable by keyword. "选择" makes a shop the
 * ludish home's shop; tapping a row orders from that shop straight away.
 */
public class ShopListActivity extends BaseActivity implements ShopListContract.View {

    private ShopListContract.Presenter mPresenter;
    private ShopListAdapter mAdapter;
    /**
     * Null until the location callback runs; a search made before then sends empty coordinates.
     */
    private AMapLocation mLocation;
    /**
     * Both values come from the starting intent and are only passed on to LuDishAddActivity.
     */
    private String checkLudish;
    private int addressId;

    public static void newInstance(Context context, String checkLudish, int addressId) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("checkLudish", checkLudish);
        intent.putExtra("addressId", addressId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        checkLudish = getIntent().getStringExtra("checkLudish");
        // Defaults to 0 when the caller gave no addressId.
        addressId = getIntent().getIntExtra("addressId", 0);
        mPresenter = new ShopListPresenter(this);

        mAdapter = new ShopListAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any child click the adapter reports triggers this, not one specific button; the
            // event carries the whole NearByAddress.
            RxBus.getDefault().post(new LuDishNearShopEvent(mAdapter.getItem(position), true));
            finish();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                LuDishAddActivity.startUi(this, 0, checkLudish, StringUtils.toInt(mAdapter.getItem(position).getId()), addressId));

        LuDishSearchLayout searchLayout = findViewById(R.id.luDishSearchLayout);
        searchLayout.setOnSearchListener(text -> {
            // Empty input is ignored, but whitespace is trimmed only after that check: "  abc "
            // searches "abc", while "   " sends "" and reloads the unfiltered list.
            if (!TextUtils.isEmpty(text)) searchShops(text.trim());
        });
        // The first list waits for this callback, so nothing loads until a location arrives.
        GDLocationUtil.getCurrentLocation(location -> {
            mLocation = location;
            searchShops("");
        });
    }

    private void searchShops(String keyword) {
        // Longitude is passed before latitude, each as String.valueOf of the double, or both as ""
        // when there is no fix.
        mPresenter.getNearByAddressList(keyword,
                mLocation == null ? "" : String.valueOf(mLocation.getLongitude()),
                mLocation == null ? "" : String.valueOf(mLocation.getLatitude()));
    }

    @Override
    public void showNearByAddressList(List<NearByAddress> list) {
        // Replaces the whole list with each result, so a search shows only its own matches.
        mAdapter.setNewData(list);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showCookList(List<CustomeCook> cookList, int size) {
    }

    @Override
    public void showAddress(AddressBean data) {
    }

    @Override
    public void showVip(CheckVip checkVip) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
    }
}
