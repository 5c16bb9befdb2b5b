/*
 * Shows the detail of one PackageTaoCan: a swipe-to-refresh list whose two headers hold the price,
 * name, subtitle, image and a horizontal preview of dishes, whose rows group the dishes by
 * category, and whose footer holds a reservation button and a dial button. onCreate builds the
 * views and starts the first load through the presenter. The presenter answers in showListPreview,
 * which fills the headers, splits the dishes by category id and hands the groups to the adapter.
 * Refreshing repeats the same request, and the price, subtitle, name and image saved from the last
 * response are what the reservation screen receives.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCan;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCanListBean;
import cn.syviro.eightplates.userapp.model.feast.PromoteReverse;
import cn.syviro.eightplates.userapp.mvp.contract.PackageTaocanContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PackageTaocanPresenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PackageTaocanActivity extends BaseToolbarActivity implements PackageTaocanContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Created in onCreate with this activity as its view; its results arrive in showListPreview.
     */
    private PackageTaocanPresenter packageTaocanPresenter;
    private TextView tvPrice;
    private TextView tvPromotReverse;
    private PackageTaocanAdapter packageTaocanAdapter;

    /**
     * These lists and listBeanList are cleared at the start of each load, so a refresh replaces
     * what an earlier load added.
     */
    List<PackageTaoCan.ListBeanX.ListBean> hotDishs = new ArrayList<>();
    List<PackageTaoCan.ListBeanX.ListBean> coolDishs = new ArrayList<>();
    List<PackageTaoCan.ListBeanX.ListBean> principalDishs = new ArrayList<>();
    private RecyclerView secondHeaderRecyclerview;
    private PackageTaocanSecondChildAdapter packageTaocanSecondChildAdapter;
    private TextView tvTaocanName;
    private SimpleDraweeView imageAvatar;
    /**
     * pirce, subTitle, taocanName and imageUrl keep the last response's values and stay null until
     * showListPreview has run with a response; the reservation click passes them on as they are.
     */
    private String pirce;
    private String subTitle;
    private String imageUrl;
    private String taocanName;
    private TextView tvCallPhone;
    private TextView tvSubtitle;

    /**
     * After a load it holds three entries, for category ids 1, 2 and 6 in that order, each with
     * its title and dishes; the outer adapter shows one row per entry.
     */
    List<PackageTaoCanListBean> listBeanList = new ArrayList<>();
    private View headerOne;
    private View headerSecond;
    private View footer;

    /**
     * Starts the screen with no extras; the request id is fixed in onCreate and onRefresh.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PackageTaocanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_taocan_activity);
        ButterKnife.bind(this);
        setTitleText("套餐详情");
        packageTaocanPresenter = new PackageTaocanPresenter(this);
        swipe_refresh_layout.setOnRefreshListener(this);
        // Shows the spinner for the first load; showListPreview turns it off.
        swipe_refresh_layout.setRefreshing(true);
        // The initial load and onRefresh pass the same id.
        packageTaocanPresenter.foodListPreview(2079);
        initAdapter();
        // Must run after initAdapter, because tvPromotReverse and tvCallPhone are found in the
        // footer that initAdapter inflates.
        initListener();
    }

    private void initListener() {
        tvPromotReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptyReverseActivity.newInstance(PackageTaocanActivity.this, pirce, subTitle, taocanName, imageUrl);
            }
        });
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already turned the spinner on, so only the request is repeated
        // here.
        packageTaocanPresenter.foodListPreview(2079);
    }

    private void initAdapter() {
        headerOne = LayoutInflater.from(PackageTaocanActivity.this).inflate(R.layout.package_taocan_firstheader_item, null);
        tvPrice = headerOne.findViewById(R.id.tv_price);
        tvSubtitle = headerOne.findViewById(R.id.tv_subtitle);
        tvTaocanName = headerOne.findViewById(R.id.tv_taocan_name);
        imageAvatar = headerOne.findViewById(R.id.image_avatar);
        headerSecond = LayoutInflater.from(PackageTaocanActivity.this).inflate(R.layout.package_taocan_second_header, null);
        // Must run after headerSecond is inflated, since it looks up the preview list inside that
        // header.
        initSeconHeaderView();
        footer = LayoutInflater.from(PackageTaocanActivity.this).inflate(R.layout.package_taocan_fooder, null);
        tvPromotReverse = footer.findViewById(R.id.tv_promot_reverse);
        tvCallPhone = footer.findViewById(R.id.tv_call_phone);

        LinearLayoutManager layoutManager = new LinearLayoutManager(PackageTaocanActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        packageTaocanAdapter = new PackageTaocanAdapter(PackageTaocanActivity.this, new ArrayList<>());
        recyclerView.setAdapter(packageTaocanAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(PackageTaocanActivity.this, 30)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initSeconHeaderView() {
        // This view becomes the footer of the horizontal preview, so it appears after the last
        // previewed dish.
        View view = LayoutInflater.from(PackageTaocanActivity.this).inflate(R.layout.package_taocan_second_footer_item, null);
        secondHeaderRecyclerview = headerSecond.findViewById(R.id.second_header_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PackageTaocanActivity.this);
        secondHeaderRecyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        packageTaocanSecondChildAdapter = new PackageTaocanSecondChildAdapter(PackageTaocanActivity.this, new ArrayList<>());
        secondHeaderRecyclerview.setAdapter(packageTaocanSecondChildAdapter);
        secondHeaderRecyclerview.addItemDecoration(new SpaceItemDecoration(10));
        packageTaocanSecondChildAdapter.addFooterView(view);
    }

    @Override
    public void showListPreview(PackageTaoCan resp) {
        // Stops the spinner before anything else, so it also stops when resp is null.
        swipe_refresh_layout.setRefreshing(false);
        // With a null resp nothing below runs, so the adapter is given the previous listBeanList
        // again.
        if (resp != null) {
            pirce = resp.getList().getPrice();
            tvPrice.setText("￥" + pirce);
            subTitle = resp.getList().getSub_title();
            tvSubtitle.setText(subTitle);
            taocanName = resp.getList().getTitle();
            tvTaocanName.setText(resp.getList().getTitle());

            // The new beans reuse these same three list objects, so clearing them here drops the
            // previous load's dishes instead of appending to them.
            coolDishs.clear();
            hotDishs.clear();
            principalDishs.clear();
            listBeanList.clear();
            PackageTaoCanListBean coolBean = new PackageTaoCanListBean();
            PackageTaoCanListBean hotBean = new PackageTaoCanListBean();
            PackageTaoCanListBean principalBean = new PackageTaoCanListBean();

            List<PackageTaoCan.ListBeanX.ListBean> list = resp.getList().getList();
            // Index 0 is read only when the dish list is not empty.
            imageUrl = list.isEmpty() ? null : list.get(0).getImage();

            // preview shows at most the first five dishes
            packageTaocanSecondChildAdapter.setNewData(list.subList(0, Math.min(5, list.size())));
            // A dish whose category id is not 1, 2 or 6 joins no group but still counts for the
            // preview above; for ids 1, 2, 1, 6, 3 the groups get 2, 1 and 1 dishes and the dish
            // with id 3 is left out.
            for (PackageTaoCan.ListBeanX.ListBean dish : list) {
                // imageUrl does not change inside the loop, so each pass sets the header image to
                // the first dish's image; with an empty list the loop never runs and the image is
                // left as it was.
                imageAvatar.setImageURI(imageUrl);
                if (dish.getCategory_id() == 1) {
                    coolDishs.add(dish);
                } else if (dish.getCategory_id() == 2) {
                    hotDishs.add(dish);
                } else if (dish.getCategory_id() == 6) {
                    principalDishs.add(dish);
                }
            }

            coolBean.setTitle("冷菜");
            coolBean.setListBean(coolDishs);
            hotBean.setTitle("热菜");
            hotBean.setListBean(hotDishs);
            principalBean.setTitle("主食水果");
            principalBean.setListBean(principalDishs);
            // The order added here is the row order on screen; each group is added even when it is
            // empty, so a load with a response always gives three rows.
            listBeanList.add(coolBean);
            listBeanList.add(hotBean);
            listBeanList.add(principalBean);

        }
        // headerOne, headerSecond and footer are added on the first call only; a refresh reuses them.
        if (packageTaocanAdapter.getHeaderLayoutCount() == 0) {
            packageTaocanAdapter.addHeaderView(headerOne);
            packageTaocanAdapter.addHeaderView(headerSecond);
            packageTaocanAdapter.addFooterView(footer);
        }
        packageTaocanAdapter.setNewData(listBeanList);
    }

    @Override
    public void showListOrderDetail(PromoteReverse orderResp) {

    }
}
