/*
 * One page of the cook filter pager, showing a cook's cover image, two auto-scrolling image
 * carousels and two buttons: one opens the custom cook filter popup, the other books a cook.
 * initView only looks up views, and initData, which depends on those lookups, fills them and
 * starts the carousels. For a logged-in user, initData also asks FilterCustomePresenter for VIP
 * status. showVip stores the reported flag in isvip, which the booking button checks. Before any
 * report, or when not logged in, isvip stays 0 and the user is treated as a non-member.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syviro.eightplates.library.ui.BaseLazyFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.mvp.contract.FilterCustomeContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FilterCustomePresenter;
import cn.syviro.eightplates.userapp.adapter.viewholder.SimpleDVSiewHolder;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.view.CustomCookFilter;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipsActivity;
import cn.syviro.eightplates.userapp.widget.CommonDialog;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragment extends BaseLazyFragment implements FilterCustomeContract.View {
    /**
     * The cook travels as a Serializable argument, so it is kept when the fragment is re-created;
     * initData reads it back under the same key.
     */
    public static CommonFragment newInstance(CustomeCook customeCook) {
        CommonFragment fragment = new CommonFragment();
        Bundle args = new Bundle();
        args.putSerializable("customeCook",customeCook);
        fragment.setArguments(args);
        return fragment;
    }

    private SimpleDraweeView imageView;
    /**
     * Membership flag set by showVip; 0 means not a member and is also the value before any
     * report.
     */
    private int isvip;
    private EfficientPagerAdapter<String> mAdAdapter,mAdAdapter2;
    private AutoScrollViewPager viewPager,viewPager2;
    private ImageView tvAppointmentOne,tvAppointmentTwo;
    private CustomCookFilter customCookFilter;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    protected void initView(View view) {
        imageView= view.findViewById(R.id.sdv);
        tvAppointmentOne=view.findViewById(R.id.iv_select_all);
        tvAppointmentTwo=view.findViewById(R.id.iv_select_cook);
        viewPager=view.findViewById(R.id.view_pager);
        viewPager2=view.findViewById(R.id.view_pager2);


    }

    @Override
    protected void initData() {
        // A page made with the plain constructor (FilterCustomeActivity) has no cook: its cover stays empty.
        CustomeCook customeCook= getArguments() == null ? new CustomeCook() : (CustomeCook) getArguments().getSerializable("customeCook");
        imageView.setImageURI(customeCook.getIndex_image());


        List<String> banners = new ArrayList<>();
        List<String> banners2 = new ArrayList<>();


        // Numbers 1 to 57 are split by parity into two lists of image paths under one base path:
        // the odd ones (29 images, f1, f3 up to f57) feed the first carousel and the even ones (28
        // images, f2 up to f56) the second.
        for (int i = 1; i <= 57; i++) {
            if (i%2==0){
                String banner2="http://app.example/images/food/"+"f"+i+".jpg";
                banners2.add(banner2);
            }else {
                String banner="http://app.example/images/food/"+"f"+i+".jpg";
                banners.add(banner);

            }
        }

        // The null checks make each carousel get its adapter and start scrolling only once per
        // fragment instance, even if initData runs again.
        if (mAdAdapter == null) {
            mAdAdapter = new EfficientPagerAdapter<>(R.layout.item_simpledrawview, SimpleDVSiewHolder.class, banners);
            viewPager.setAdapter(mAdAdapter);
            viewPager.setScrollFactgor(5.0);
            viewPager.setOffscreenPageLimit(4);
            viewPager.startAutoScroll(2000);
        }
        if (mAdAdapter2 == null) {
            mAdAdapter2 = new EfficientPagerAdapter<>(R.layout.item_simpledrawview, SimpleDVSiewHolder.class, banners2);
            viewPager2.setAdapter(mAdAdapter2);
            viewPager2.setScrollFactgor(5.0);
            viewPager2.setOffscreenPageLimit(4);
            viewPager2.startAutoScroll(2000);
        }


        // The VIP query is sent only when logged in, so a logged-out user keeps isvip at 0 and is
        // always offered the membership dialog.
        FilterCustomePresenter filterCustomePresenter=new FilterCustomePresenter(this);
        if(LoginManager.isLogin()){
            filterCustomePresenter.vipFund();

        }

        tvAppointmentOne.setOnClickListener(v -> {
            showCustomerFilter();
        });


        tvAppointmentTwo.setOnClickListener(v -> {
            showCommDialog();
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (viewPager != null)
            viewPager.startAutoScroll();
        if (viewPager2 != null)
            viewPager2.startAutoScroll();
    }


    @Override
    public void showCookList(List<CustomeCook> list, int count) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void showCommDialog() {
        // Non-members get a dialog whose confirm button opens OpenVipsActivity; members go
        // straight to MainActivity with 2.
        if (isvip==0){
            new CommonDialog()
                    .setTvMessage("预约厨师的功能只针对会员用户")
                    .setCommonListener(new CommonDialog.OnCommonClickListener() {
                        @Override
                        public void doCertain(TextView training_dialog_certain) {
                            if (isvip==0){
                                OpenVipsActivity.startUI(getContext());
                            }
                        }

                        @Override
                        public void doCancel() {

                        }
                    })
                    .show(this);
        }else {
            MainActivity.newInstance(getContext(), 2);
        }

    }

    private void showCustomerFilter(){
        // The popup is kept in a field so that both callbacks can dismiss it.
        customCookFilter = new CustomCookFilter(getActivity(), new CustomCookFilter.OnPopWindowClickListener() {
            @Override
            public void customerDish(String peopleNum, String cleanIng, String dishNum) {
                customCookFilter.dismiss();
            }

            @Override
            public void cancle() {
                customCookFilter.dismiss();
            }
        }).show();
    }

    @Override
    public void showVip(CheckVip data) {
        // Each report replaces the flag, so the latest reply decides what the booking button does.
        isvip=data.isvip;
    }
}
