/*
 * Shows a summary of the party the user just joined and offers to share it to WeChat or WeChat
 * Moments. onCreate reads the PartyInfo stored by newInstance, fills the labels, and passes the
 * theme, link and picture to initShareInfo so the share buttons can use them. Every call to finish
 * opens MainActivity first.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PartySuccessActivity extends BaseShareActivity {
    @BindView(R.id.text_title_tip)
    TextView text_title_tip;
    @BindView(R.id.text_party_date)
    TextView text_party_date;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_number)
    TextView text_number;
    @BindView(R.id.text_tele)
    TextView text_tele;
    private PartyInfo partyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_success);
        ButterKnife.bind(this);
        setTitleText("报名成功");
        // The key here differs from the pay screen's partyInfo key and must match newInstance
        // below. If the extra is missing, initData throws on the first field it reads.
        partyInfo = (PartyInfo) getIntent().getExtras().getSerializable("mPartyInfo");
        initData();
    }

    private void initData() {
        text_title_tip.setText("【约聚：" + partyInfo.theme + "】");
        // partyTime is in seconds and is multiplied by 1000 to get milliseconds (3600 becomes
        // 3600000), and the same millisecond value feeds the date, the weekday and the HH:mm time.
        String date = DateUtils.getStringByFormat(partyInfo.partyTime * 1000l, "yyyy-MM-dd");
        String week = WeekUtils.getWeekday(partyInfo.partyTime * 1000l);
        String time = DateUtils.getStringByFormat(partyInfo.partyTime * 1000L, "HH:mm");
        text_party_date.setText(date + "（" + week + ")" + time);
        text_address.setText(partyInfo.partyAddress);
        text_number.setText(partyInfo.partyNumber + "人");
        text_tele.setText(partyInfo.ownerPhone);
        initShareInfo(partyInfo.theme, partyInfo.url, partyInfo.picTheme, null);
    }


    @OnClick(R.id.ll_wechat)
    void ll_wechat() {
        // Both share buttons do nothing while partyInfo is null; the shared content was set by
        // initShareInfo in initData.
        if (partyInfo != null) {
            ToastUtils.showToast("正在分享");
            doActionShare(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.ll_circle)
    void ll_circle() {
        if (partyInfo != null) {
            ToastUtils.showToast("正在分享");
            doActionShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    /**
     * Any finish call, from any path, starts MainActivity with 2 before this screen closes.
     */
    @Override
    public void finish() {
        MainActivity.newInstance(this, 2);
        super.finish();
    }

    public static void newInstance(Context context, PartyInfo partyInfo) {
        Intent intent = new Intent(context, PartySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mPartyInfo", partyInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
