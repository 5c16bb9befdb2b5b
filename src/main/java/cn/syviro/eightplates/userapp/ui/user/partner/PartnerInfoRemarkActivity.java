/*
 * Lets the user read and add remarks about one partner, identified by the remarkUid and phone
 * passed through newInstance, and call that partner's phone. onCreate binds the views, builds the
 * presenter and the list, wires the listeners and then starts a load. That order matters because
 * setRefresh calls the presenter right away. Saving sends the typed text to the presenter, and
 * addRemarkSuccess reloads the list; the list then arrives in InfomarkBeanList, which fills the
 * adapter, clears the input and hides the spinner. Of the PartnerContract callbacks, only those
 * two have bodies here.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBillBean;
import cn.syviro.eightplates.userapp.mvp.contract.PartnerContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PartnerPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBillBean;
import cn.syviro.eightplates.userapp.ui.user.partner.adapter.PartnerInfoAdapter;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>Desc：我的团队>合伙人详情>备注</p>
 */
public class PartnerInfoRemarkActivity extends BaseActivity implements PartnerContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview_extension_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_extension_list)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.et_remark)
    EditText etMark;
    @BindView(R.id.iv_call)
    ImageView ivCall;

    private PartnerPresenter mPresenter;
    private PartnerInfoAdapter partnerInfoAdapter;

    /**
     * Id of the partner whose remarks are shown; it is 0 when the extra is missing.
     */
    private int remarkUid;
    private String phone;

    public static void newInstance(Context context, int remarkUid, String phone) {
        Intent intent = new Intent(context, PartnerInfoRemarkActivity.class);
        intent.putExtra("remarkUid", remarkUid);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_inforemark_activity);
        ButterKnife.bind(this);
        remarkUid = getIntent().getIntExtra("remarkUid", 0);
        phone = getIntent().getStringExtra("phone");
        //进入页面初始化
        initView();
        //进入底部点击监听
        initListener();
        //首次进页面自动更新列表数据
        setRefresh();
    }

    private void initListener() {
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(this);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent as typed, including an empty string.
                String content=etMark.getText().toString();
                mPresenter.agentRemarkAdd(remarkUid, content);

            }
        });
        ivCall.setOnClickListener(view -> {
            // Dialing needs the CALL_PHONE permission; without it, only a toast appears and no
            // call is placed.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast("请到设置里面打开拨打电话的权限！");
            }else {
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any earlier subscription keyed to this screen is released before registering again;
        // the current one is cleared in onDestroy.
        RxBus.getDefault().unSubscribe(this);
        registerAssetEvent();
    }


    private void initView() {
        // Created here because setRefresh, called at the end of onCreate, uses it immediately.
        mPresenter = new PartnerPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partnerInfoAdapter = new PartnerInfoAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(partnerInfoAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    private void registerAssetEvent() {
        // Events are delivered on the main thread. The subscription is registered under this
        // activity, so unSubscribe(this) in onStart and onDestroy can release it.
        Subscription subWebView = RxBus.getDefault().toObserverable(AssetEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(webevent -> {
        });
        RxBus.getDefault().addSubscription(this, subWebView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }


    @Override
    public void initExtentionList(List<ExtentionList.DataBean> extentionList) {

    }

    @Override
    public void initPageData(List<EarningBillBean> EarningBillList) {

    }

    @Override
    public void setMoreData(List<EarningBillBean> earningBillList) {

    }

    @Override
    public void setTotalIncome(String totalIncome) {

    }

    @Override
    public void initPromotePageData(List<PromoteBillBean> promotePageData) {

    }

    @Override
    public void setMorePromoteData(List<PromoteBillBean> promoteList) {

    }

    @Override
    public void InfomarkBeanList(List<InfomarkBeanList.DataBean> data) {
        if (data != null) {
            // A null list keeps the current rows, but the input is still cleared and the spinner
            // still closed.
            partnerInfoAdapter.setNewData(data);
        }
        etMark.setText("");
        closeRefresh();
    }

    @Override
    public void addRemarkSuccess(BaseResp resp) {
        // A saved remark triggers a fresh load, so the new entry appears in the list.
        setRefresh();
    }

    @Override
    public void onRefresh() {
        setRefresh();
    }


    /**
     * The request starts at once, while the spinner appears 500 ms later. Because closeRefresh
     * also waits 500 ms after the reply, a reply at 200 ms hides the spinner at 700 ms, after it
     * was shown at 500 ms.
     */
    private void setRefresh() {
        //先延迟500ms
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        }, 500);
        mPresenter.agentRemarkList(remarkUid);

    }


    /**
     * Uses the same 500 ms delay that setRefresh uses for showing the spinner, so the hide always
     * lands after the show.
     */
    private void closeRefresh() {
        //先延迟500ms
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExtentionList.DataBean bean = (ExtentionList.DataBean) adapter.getData().get(position);
    }


}
