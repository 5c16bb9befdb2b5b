/*
 * Lists the remarks recorded for one user, lets a new remark be saved, and can phone that user.
 * The uid and the phone number come from the starting intent. The list comes from
 * PartnerPresenter.agentRemarkList and arrives in InfomarkBeanList, which fills the adapter,
 * empties the input box and stops the spinner. Saving calls agentRemarkAdd, whose success callback
 * addRemarkSuccess reloads the list through setRefresh. Pull-to-refresh uses the same path. The
 * remaining overridden view callbacks have empty bodies.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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
import cn.syviro.eightplates.userapp.ui.ludish.adapter.CommunityHeadInfoAdapter;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Only two of the presenter's view callbacks do any work here: addRemarkSuccess and
 * InfomarkBeanList.
 */
public class CommunityHeadInfoRemarkActivity extends BaseActivity implements PartnerContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.setOnRefreshListener)
    SwipeRefreshLayout setOnRefreshListener;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.et_remark)
    EditText etMark;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    private CommunityHeadInfoAdapter partnerInfoAdapter;
    private PartnerPresenter mPresenter;
    /**
     * The user whose remarks are listed and to whom new remarks are added.
     */
    private int remarkUid;
    private String phone;//电话号码

    /**
     * Both values travel as intent extras under the keys that onCreate reads back.
     */
    public static void newInstance(Context context, int uid, String phone) {
        Intent intent = new Intent(context, CommunityHeadInfoRemarkActivity.class);
        intent.putExtra("remarkUid", uid);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_head_inforemark_activity);
        ButterKnife.bind(this);
        // Falls back to 0 when the intent has no remarkUid, and that 0 is then sent to the
        // presenter as the uid.
        remarkUid = getIntent().getIntExtra("remarkUid", 0);
        phone = getIntent().getStringExtra("phone");
        // Order matters: initView creates mPresenter, which the listeners and setRefresh both use.
        initView();
        initListener();
        setRefresh();
    }

    private void initListener() {
        setOnRefreshListener.setOnRefreshListener(this);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, with no trimming.
                String remark = etMark.getText().toString();
                mPresenter.agentRemarkAdd(remarkUid, remark);
            }
        });
        ivCall.setOnClickListener(v -> {
            // ACTION_CALL dials at once instead of opening the dialer, which is why the permission
            // check below is needed.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // When CALL_PHONE is not granted, the user only sees a toast and no permission request
            // is made, so no call starts.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast("请到设置里面打开拨打电话的权限！");
                return;
            } else {
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerAssetEvent();
    }

    private void initView() {
        mPresenter = new PartnerPresenter(this);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partnerInfoAdapter = new CommunityHeadInfoAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(partnerInfoAdapter);
        // The item gap of 1 is passed as raw pixels; the discount record list converts its 10 dp
        // gap instead.
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 事件
     */
    private void registerAssetEvent() {
        // The event handler body is empty, so receiving an AssetEvent changes nothing on this
        // screen.
        Subscription subscribe = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AssetEvent>() {
                    @Override
                    public void call(AssetEvent assetEvent) {

                    }
                });
        RxBus.getDefault().addSubscription(this, subscribe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every subscription stored under this activity, including each one added in
        // onStart.
        RxBus.getDefault().unSubscribe(this);
    }

    @Override
    public void initExtentionList(List<ExtentionList.DataBean> list) {

    }

    @Override
    public void addRemarkSuccess(BaseResp response) {
        // A successful save reloads the whole list from the server instead of inserting the new
        // remark locally.
        setRefresh();
    }

    @Override
    public void InfomarkBeanList(List<InfomarkBeanList.DataBean> list) {
        // A null list leaves the current rows in place, but the box is still emptied and the
        // spinner still stopped.
        if (list != null) {
            partnerInfoAdapter.setNewData(list);
        }
        // The input is cleared when the list arrives, not when Save is tapped. After a save, the
        // box empties only once the reloaded list comes back.
        etMark.setText("");
        closeRefresh();
    }

    @Override
    public void initPageData(List<EarningBillBean> list) {

    }

    @Override
    public void setMoreData(List<EarningBillBean> list) {

    }

    @Override
    public void setTotalIncome(String moneyYesterday) {

    }

    @Override
    public void initPromotePageData(List<PromoteBillBean> list) {

    }


    @Override
    public void setMorePromoteData(List<PromoteBillBean> list) {

    }

    @Override
    public void onRefresh() {
        setRefresh();
    }

    /**
     * 刷新
     * 开始刷新
     */
    private void setRefresh() {
        // Shows the spinner 500 ms after the request starts; closeRefresh uses the same delay so
        // the hide always lands after the show.
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(true);
            }
        }, 500);
        // Loads the remarks for remarkUid; the reply arrives in InfomarkBeanList.
        mPresenter.agentRemarkList(remarkUid);
    }

    /**
     * 刷新
     * 停止刷新
     */
    private void closeRefresh() {
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExtentionList.DataBean dataBean = (ExtentionList.DataBean) adapter.getData().get(position);
    }
}
