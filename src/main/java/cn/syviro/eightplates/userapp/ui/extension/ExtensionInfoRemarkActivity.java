/*
 * Shows the remarks for one user id, lets the user add a remark and calls a phone number.
 * newInstance puts the id and phone in the launching intent, and onCreate reads them back before
 * building the list and asking ExtensionRemarkPresenter for the remarks. Saving a remark goes
 * through the presenter, whose success callback reloads the list. The list callback then replaces
 * the rows, clears the input and stops the refresh spinner. An AssetEvent subscription is
 * registered in onStart and released through RxBus in onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.extension;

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
import cn.syviro.eightplates.userapp.mvp.contract.ExtensionRemarkContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ExtensionRemarkPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.user.partner.adapter.PartnerInfoAdapter;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ExtensionInfoRemarkActivity extends BaseActivity implements
        ExtensionRemarkContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.setOnRefreshListener)
    SwipeRefreshLayout setOnRefreshListener;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.et_remark)
    EditText etMark;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    /**
     * The user whose remarks are listed and to whom new remarks are added; it is 0 when the intent
     * carries no such extra.
     */
    private int remarkUid;
    /**
     * The number dialed by the call icon; it is null when the intent carries no such extra.
     */
    private String phone;
    private ExtensionRemarkPresenter mPresenter;

    private PartnerInfoAdapter partnerInfoAdapter;
    /**
     * The extra keys written here must match the keys read back in onCreate.
     */
    public static void newInstance(Context context,int remarkUid,String phone){
        Intent intent = new Intent(context,ExtensionInfoRemarkActivity.class);
        intent.putExtra("remarkUid",remarkUid);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_inforemark_activity);
        ButterKnife.bind(this);
        remarkUid = getIntent().getIntExtra("remarkUid",0);
        phone = getIntent().getStringExtra("phone");
        // initView must run before setRefresh, because setRefresh calls the presenter that
        // initView creates.
        initView();
        initListener();
        setRefresh();
    }
    private void initListener() {
        setOnRefreshListener.setOnRefreshListener(this);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String mark = etMark.getText().toString();
                    // Sends the text exactly as typed, including an empty string. The result comes
                    // back through addRemarkSuccess.
                    mPresenter.agentRemarkAdd(remarkUid,mark);
            }
        });
        ivCall.setOnClickListener(v -> {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // ACTION_CALL needs the CALL_PHONE permission, and without it startActivity would
            // throw a SecurityException. In that case a toast is shown instead, and no permission
            // request is made here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast("请到设置里面打开拨打电话的权限！");
            } else {
                //已经拥有权限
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
        mPresenter = new ExtensionRemarkPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partnerInfoAdapter = new PartnerInfoAdapter(this,new ArrayList<>());
        recyclerView.setAdapter(partnerInfoAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * The subscription is keyed by this activity, so onDestroy's unSubscribe(this) releases it
     * along with anything else added under the same key.
     */
    private void registerAssetEvent() {
        Subscription subscription = RxBus.getDefault()
                .toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {

                });
        RxBus.getDefault().addSubscription(this, subscription);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    @Override
    public void addRemarkSuccess(BaseResp baseResp) {
        // Reloads the list so the new remark appears; the input field is cleared later, in
        // InfomarkBeanList.
        setRefresh();
    }

    @Override
    public void InfomarkBeanList(List<InfomarkBeanList.DataBean> dataBeans) {
        // A null list keeps the current rows, but the input is still cleared and the spinner is
        // still stopped.
        if(dataBeans!=null){
            partnerInfoAdapter.setNewData(dataBeans);
        }
        etMark.setText("");
        closeRefresh();
    }


    @Override
    public void onRefresh() {
        setRefresh();
    }
    /**
     * Starts the request at once but shows the spinner only after 500 ms. closeRefresh also waits
     * 500 ms after the response, so the order holds: a request at 0 ms answered at 100 ms shows
     * the spinner at 500 ms and hides it at 600 ms.
     */
    private void setRefresh(){
        setOnRefreshListener.postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnRefreshListener.setRefreshing(true);
            }
        },500);
        mPresenter.agentRemarkList(remarkUid);
    }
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
