/*
 * Shows a party's details from the starting intent and lets the user pick a head count and a
 * per-person reward before paying to join. The reward comes from four preset buttons or from free
 * text. Every path sets mReward, recomputes TotalCost as head count times reward and refreshes the
 * total label. A text watcher keeps the preset highlight in step with what was typed. onPay checks
 * login and the minimum, then hands TotalCost to the presenter, and toPay opens the payment screen
 * with that same total.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.mvp.contract.JoinPartyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.JoinPartyPresenter;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.NormalDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JoinPartyActivity extends BaseToolbarActivity implements JoinPartyContract.View {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.text_theme)
    TextView text_theme;
    @BindView(R.id.text_money)
    TextView text_fee;
    @BindView(R.id.text_person)
    TextView text_person;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.edit_other_reward)
    EditText edit_other_reward;
    @BindView(R.id.text_pay_total)
    TextView text_pay_total;
    @BindView(R.id.switch_setting)
    Switch switch_setting;
    @BindView(R.id.text_reward_min)
    TextView text_reward_min;
    @BindView(R.id.text_reward_normal)
    TextView text_reward_normal;
    @BindView(R.id.text_reward_large)
    TextView text_reward_large;
    @BindView(R.id.text_reward_big)
    TextView text_reward_big;
    @BindView(R.id.text_reward_tip)
    TextView text_reward_tip;
    @BindView(R.id.text_number)
    TextView text_number;

    /**
     * Always shows two decimals and at least one integer digit, e.g. 88 becomes "88.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    private PartyInfo partyInfo;

    private JoinPartyContract.Presenter mPresenter;

    /**
     * The per-person cost parsed from the party. It is the floor for the reward and the base the
     * presets are built from.
     */
    private double mPerCost;
    /**
     * 1 while the switch is checked and 0 otherwise; it is sent unchanged with the join request.
     */
    private int anonymous;
    /**
     * Starts at 1. image_minus keeps it at 1 or more, and image_plus keeps it at or below the
     * party's free seats.
     */
    private int mPersonNumber = 1;
    private double mReward;
    /**
     * The four preset amounts are compared by exact equality against mReward in the text watcher
     * to decide which button to highlight.
     */
    private double minReward;
    private double normalReward;
    private double largeReward;
    private double bigReward;

    private LoginDialog loginDialog;

    private NormalDialog mOvertimeDialog;
    /**
     * The amount sent to the presenter and later to the payment screen. It is rewritten wherever
     * mReward or mPersonNumber changes.
     */
    private double TotalCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_join);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.party_join));
        loginDialog = new LoginDialog(getContext());

        // Requires the intent to carry extras with a PartyInfo under "partyInfo", as newInstance
        // provides.
        partyInfo = (PartyInfo) getIntent().getExtras().getSerializable("partyInfo");

        initView(partyInfo);

        mPresenter = new JoinPartyPresenter(this);
        switch_setting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                anonymous = 1;
            }else {
                anonymous = 0;
            }
        });
    }

    private void initView(PartyInfo info) {
        mPerCost = StringUtils.toDouble(info.costPer);
        text_theme.setText(info.theme + "");
        text_fee.setText("¥" + info.costPer + "/人");
        text_person.setText(info.partyNumber + "人");
        // partyTime is in seconds. Multiplying by 1000L makes it long milliseconds, so a large
        // timestamp does not overflow int.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(info.partyTime * 1000L));
        String week = WeekUtils.getWeekday(info.partyTime * 1000L);
        // Characters 0 to 9 of the pattern are yyyy-MM-dd, index 10 is the space and from 11 on is
        // HH:mm. The weekday is spliced in to give "yyyy-MM-dd <weekday> HH:mm".
        time = time.substring(0, 10) + " " + week + " " + time.substring(11);
        text_time.setText(time + "");
        // Free seats, e.g. partyNumber 10 with hasNumber 4 shows 6. image_plus uses the same
        // difference as its cap.
        text_num.setText((info.partyNumber - info.hasNumber) + "");
        text_address.setText(info.partyAddress + "");

        mReward = minReward = TotalCost = mPerCost;
        // Presets step 50 above the cost, e.g. a cost of 88 gives 138, 188 and 238, while the
        // minimum preset equals the cost itself.
        normalReward = mPerCost + 50.00;
        largeReward = mPerCost + 100.00;
        bigReward = mPerCost + 150.00;
        text_reward_min.setText("¥" + df.format(minReward));
        text_reward_normal.setText("¥" + df.format(normalReward));
        text_reward_large.setText("¥" + df.format(largeReward));
        text_reward_big.setText("¥" + df.format(bigReward));

        if (info.ownerAvatar != null) {
            sdv.setImageURI(info.ownerAvatar);
        }
        // This setText runs before the watcher is added below, so it does not trigger a
        // recalculation.
        edit_other_reward.setText(df.format(mReward) + "");

        TotalCost = mPersonNumber * mReward;
        // With mPersonNumber 1 and mReward equal to mPerCost, TotalCost equals mPerCost here, so
        // showing mPerCost gives the same text.
        text_pay_total.setText("¥" + df.format(mPerCost));

        text_reward_tip.setText("(最低" + df.format(mPerCost) + "元)");

        edit_other_reward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reparses the box on every edit, so typed text and the preset handlers' setText
                // both flow through here.
                mReward = StringUtils.toDouble(edit_other_reward.getText().toString());
                TotalCost = mPersonNumber * mReward;
                text_pay_total.setText("¥" + df.format(TotalCost));
                // Exact double comparison: "138.00" typed with a normal preset of 138 parses to
                // 138.0 and matches. Any other amount falls to the last branch.
                if(mReward == minReward){
                    seleReward(text_reward_min, text_reward_normal, text_reward_large, text_reward_big);
                }else if(mReward == normalReward){
                    seleReward(text_reward_normal, text_reward_min, text_reward_large, text_reward_big);
                }else if(mReward == largeReward){
                    seleReward(text_reward_large, text_reward_normal, text_reward_min, text_reward_big);
                }else if(mReward == bigReward){
                    seleReward(text_reward_big, text_reward_normal, text_reward_large, text_reward_min);
                }else {
                    seleReward(text_reward_min, text_reward_normal, text_reward_large, text_reward_big);
                    text_reward_min.setTextColor(getResources().getColor(R.color.font_light_gray));
                    text_reward_min.setBackgroundResource(R.drawable.btn_light_grey_stroke);
                }
            }
        });
    }

    @OnClick(R.id.image_plus)
    void image_plus() {
        // With 6 free seats the count can rise from 1 to 6; a seventh tap shows the toast instead.
        if (mPersonNumber < partyInfo.partyNumber - partyInfo.hasNumber) {
            mPersonNumber++;
            text_number.setText(mPersonNumber + "");
            TotalCost = mPersonNumber * mReward;
            text_pay_total.setText("¥" + df.format(TotalCost));
        } else {
            Toast.makeText(getContext(), "报名人数不能再多了~", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.image_minus)
    void image_minus() {
        if (mPersonNumber > 1) {
            mPersonNumber--;
            text_number.setText(mPersonNumber + "");
            TotalCost = mPersonNumber * mReward;
            text_pay_total.setText("¥" + df.format(TotalCost));
        } else {
            Toast.makeText(getContext(), "报名人数不能再少了~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callers put the chosen button first: t1 gets the money color and red outline, and the other
     * three turn grey.
     */
    private void seleReward(TextView t1, TextView t2, TextView t3, TextView t4) {
        t1.setTextColor(ContextCompat.getColor(getContext(), R.color.font_money));
        t2.setTextColor(ContextCompat.getColor(getContext(), R.color.font_light_gray));
        t3.setTextColor(ContextCompat.getColor(getContext(), R.color.font_light_gray));
        t4.setTextColor(ContextCompat.getColor(getContext(), R.color.font_light_gray));
        t1.setBackgroundResource(R.drawable.btn_bg_red_stroke);
        t2.setBackgroundResource(R.drawable.btn_light_grey_stroke);
        t3.setBackgroundResource(R.drawable.btn_light_grey_stroke);
        t4.setBackgroundResource(R.drawable.btn_light_grey_stroke);
    }

    @OnClick(R.id.text_reward_min)
    void text_reward_min() {
        mReward = minReward;
        // setText also fires the watcher from initView, which reparses this formatted text and
        // recomputes the total before the lines below repeat that work.
        edit_other_reward.setText(df.format(mReward) + "");
        TotalCost = mPersonNumber * mReward;
        text_pay_total.setText("¥" + df.format(TotalCost));
        seleReward(text_reward_min, text_reward_normal, text_reward_large, text_reward_big);
        // Hides the keyboard the free-text box may have opened, since a preset has just filled it.
        SystemUtils.closeSoftInputMethod(JoinPartyActivity.this,edit_other_reward);
    }

    @OnClick(R.id.text_reward_normal)
    void text_reward_normal() {
        mReward = normalReward;
        edit_other_reward.setText(df.format(mReward) + "");
        TotalCost = mPersonNumber * mReward;
        text_pay_total.setText("¥" +  df.format(TotalCost));
        seleReward(text_reward_normal, text_reward_min, text_reward_large, text_reward_big);
        SystemUtils.closeSoftInputMethod(JoinPartyActivity.this,edit_other_reward);
    }

    @OnClick(R.id.text_reward_large)
    void text_reward_large() {
        mReward = largeReward;
        edit_other_reward.setText(df.format(mReward) + "");
        TotalCost = mPersonNumber * mReward;
        text_pay_total.setText("¥" +  df.format(TotalCost));
        seleReward(text_reward_large, text_reward_normal, text_reward_min, text_reward_big);
        SystemUtils.closeSoftInputMethod(JoinPartyActivity.this,edit_other_reward);
    }

    @OnClick(R.id.text_reward_big)
    void text_reward_big() {
        mReward = bigReward;
        edit_other_reward.setText(df.format(mReward) + "");
        TotalCost = mPersonNumber * mReward;
        text_pay_total.setText("¥" +  df.format(TotalCost));
        seleReward(text_reward_big, text_reward_normal, text_reward_large, text_reward_min);
        SystemUtils.closeSoftInputMethod(JoinPartyActivity.this,edit_other_reward);
    }

    @OnClick(R.id.btn_pay)
    void onPay() {
        if (!userLogin()) {
            return;
        }

        // Blocks amounts under the per-person cost, e.g. 50 against a cost of 88. The cast drops
        // decimals, so a cost of 88.5 is shown as 88.
        if(mReward < mPerCost){
            ToastUtils.showToast("打赏金额最低"+(int)mPerCost+"元");
            return;
        }

        // Sends the total for all heads, not the per-person reward, together with the head count
        // and the party id.
        mPresenter.joinParty(anonymous
                , TotalCost
                , mPersonNumber
                , partyInfo.id);
    }

    /**
     * Shows the login dialog when logged out, then reads the login state again to decide whether
     * onPay goes on.
     */
    private boolean userLogin() {
        if (!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    /**
     * Stores the party under the same "partyInfo" key that onCreate reads back.
     */
    public static void newInstance(Context context, PartyInfo partyInfo) {
        Intent intent = new Intent(context, JoinPartyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("partyInfo", partyInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initReward(List<String> list) {
        // Presets are replaced only when the list has at least four entries. Otherwise the label
        // falls back to the per-person cost and the initial presets stay.
        if (list == null || list.size() <= 3) {
            text_pay_total.setText("¥" + df.format(mPerCost));
        } else {
            // The total shown is the one charged: the head count times the selected reward.
            text_pay_total.setText("¥" +  df.format(TotalCost));

            // Entries are taken in order as min, normal, large and big. mReward and the edit box
            // are not changed here, so the current selection keeps its old value.
            minReward = StringUtils.toDouble(list.get(0));
            normalReward = StringUtils.toDouble(list.get(1));
            largeReward = StringUtils.toDouble(list.get(2));
            bigReward = StringUtils.toDouble(list.get(3));
            text_reward_min.setText("¥" + df.format(minReward));
            text_reward_normal.setText("¥" + df.format(normalReward));
            text_reward_large.setText("¥" + df.format(largeReward));
            text_reward_big.setText("¥" + df.format(bigReward));
        }
    }

    @Override
    public void toPay(int payType) {
        // Passes the same TotalCost that was sent to the presenter, so the payment screen shows
        // the amount chosen here.
        PartyPayActivity.newInstance(getContext(), partyInfo, TotalCost, payType);
    }

    @Override
    public void showPayOvertimeDialog() {

    }


}
