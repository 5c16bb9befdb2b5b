/*
 * Shows a newly created party and lets the user share it to WeChat Moments. onCreate reads the
 * party id and share URL from the launch extras and asks the presenter for the party's details.
 * The presenter answers through initPartyInfo, which fills the views and prepares the share
 * content. Later the activity listens on RxBus for WxShareEvent and, on the first one, asks the
 * presenter to open the party. showSuccess and showError report that request's outcome.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.WxShareEvent;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.mvp.contract.SharePartyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.SharePartyPresenter;
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 组局创建成功后，展示组局信息并分享
 *
 */

public class SharePartyActivity extends BaseShareActivity implements SharePartyContract.View {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.text_party_name)
    TextView text_party_name;
    @BindView(R.id.text_party_host)
    TextView text_party_host;
    @BindView(R.id.text_party_host_tip)
    TextView text_party_host_tip;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.text_person_have)
    TextView text_person_have;
    @BindView(R.id.text_person_total)
    TextView text_person_total;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.text_address)
    TextView text_address;
    /**
     * The layout's text_person_state view is bound under a different field name, and initPartyInfo
     * always hides it.
     */
    @BindView(R.id.text_person_state)
    TextView mPartyStatus;

    /**
     * The presenter is created in onCreate, and the RxBus callback uses it later, so it must exist
     * before any share event arrives.
     */
    private SharePartyContract.Presenter mPresenter;
    private int partyId;
    private String shareUrl;
    /**
     * Set while an openParty request is pending so repeated share events start only one request,
     * and cleared by showError so a failure allows a retry.
     */
    private boolean mPartyOpening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_share);
        ButterKnife.bind(this);

        // The extras are expected to come from newInstance; a missing partyId reads as 0 and a
        // missing shareUrl as null.
        Bundle bundle = getIntent().getExtras();
        partyId = bundle.getInt("partyId");
        shareUrl = bundle.getString("shareUrl");

        setTitleText(getString(R.string.party_share));

        mPresenter = new SharePartyPresenter(this);
        mPresenter.getPartyInfo(partyId);
    }

    @OnClick(R.id.ll_bottom)
    void onSuccess(){
        // With no share URL the click does nothing, with no toast and no share.
        if(shareUrl != null) {
            ToastUtils.showToast("正在分享");
            doActionShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    /**
     * Packs both values under the same keys that onCreate reads, so the two methods must keep
     * those keys in step.
     */
    public static void newInstance(Context context, int partyId, String shareUrl) {
        Intent intent = new Intent(context, SharePartyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("partyId", partyId);
        bundle.putString("shareUrl", shareUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initPartyInfo(PartyInfo partyInfo) {
        Uri uri = Uri.parse(partyInfo.picTheme);
        sdv.setImageURI(uri);
        Uri uri2 = Uri.parse(partyInfo.ownerAvatar);
        sdv_avatar.setImageURI(uri2);

        mPartyStatus.setVisibility(View.GONE);

        text_party_name.setText(partyInfo.theme);
        text_party_host.setText(partyInfo.ownerName);
        text_party_host_tip.setText(partyInfo.ownerIdentity);
        // For example, a costPer of 25 shows as "¥25".
        text_money.setText("¥" + partyInfo.costPer);
        text_person_have.setText(partyInfo.hasNumber + "");
        // For example, hasNumber 3 and partyNumber 8 show as "3" and "/8", which read together as
        // 3 of 8.
        text_person_total.setText("/" + partyInfo.partyNumber);

        // Sets up the share from the party's theme, the share URL and the theme picture, so
        // sharing is only ready after the party details have arrived.
        initShareInfo(partyInfo.theme, shareUrl, partyInfo.picTheme, null);

        // partyTime is in seconds; multiplying by the long literal 1000l gives milliseconds in
        // long arithmetic, so large second counts cannot overflow int.
        String date = DateUtils.getStringByFormat(partyInfo.partyTime * 1000l, "yyyy-MM-dd");
        String week = WeekUtils.getWeekday(partyInfo.partyTime * 1000l);
        String time = DateUtils.getStringByFormat(partyInfo.partyTime * 1000l, "HH:mm:ss");

        // The three parts are joined with no separator, so the date, weekday and time appear run
        // together.
        text_time.setText(date + week + time);
        text_address.setText(partyInfo.partyAddress);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerWxShareEvent();
    }

    private void registerWxShareEvent() {
        Subscription subscription = RxBus.getDefault()
                .toObserverable(WxShareEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinct()
                .subscribe(event -> {
                    if (!mPartyOpening) {
                        mPartyOpening = true;
                        mPresenter.openParty(partyId);
                    }
                });

        // Registers the subscription under this activity so the unSubscribe(this) call in
        // onDestroy can find and release it.
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
    }

    @Override
    public void showSuccess() {
        ToastUtils.showToast("发布成功");
        // After a successful open the screen closes, so mPartyOpening is never cleared on this
        // path.
        finish();
    }

    @Override
    public void showError(String msg) {
        mPartyOpening = false;
        ToastUtils.showToast(msg);
    }
}
