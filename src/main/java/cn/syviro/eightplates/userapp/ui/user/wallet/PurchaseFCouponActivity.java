/*
 * Screen for buying coupons with an entered amount. The user picks a preset from a four-column
 * grid or types a number, and the pay button label shows that number divided by five. Selecting a
 * preset writes into the edit field, and a text-change stream recomputes the label. Submit opens
 * PayActivityCoupon with the divided amount and type 8. A banner image comes from the "foodStamps"
 * ad list.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.TextAmountAdapter;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.feast.PayActivityCoupon;
import cn.syviro.eightplates.userapp.utils.FrescoUtils;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购买食券
 */

public class PurchaseFCouponActivity extends BaseToolbarActivity {
    @BindView(R.id.sdv_icon)
    SimpleDraweeView mIconSdv;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView mAvatarSdv;
    @BindView(R.id.rv_amount)
    RecyclerView mAmountRv;
    @BindView(R.id.edit_coupon_amount)
    EditText mAmountEdit;
    @BindView(R.id.button_submit)
    Button mSubmitButton;

    /**
     * Holds the preset strings; initSelectIndex reads from it, so it must be filled before any
     * selection.
     */
    private TextAmountAdapter mAdapter;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PurchaseFCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_coupon);
        // Must run before any annotated field is used, since all of them are null until bound.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.purchase_coupon));
        // Assumes LoginManager.getUser() returns a logged-in user; a null user would fail here.
        mAvatarSdv.setImageURI(LoginManager.getUser().avatar);
        // Runs before the text subscription, so its setText does not reach the watcher; RxTextView
        // emits the current text on subscribe, which recomputes the same label.
        initAmountAdapter();
        initADs();
        // Uses integer division by five: typing 23 shows 4 and typing 3 shows 0.
        RxTextView.textChanges(mAmountEdit).map(CharSequence::toString)
                .subscribe(s ->
                    Phrase.from(getContext(), R.string.button_pay_amount)
                        .put("amount", String.valueOf(StringUtils.toInt(s) / 5))
                        .into(mSubmitButton));
    }

    private void initADs() {
        RetrofitServices.getUserAppRepository().getADS("foodStamps")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only response code "S000" is acted on; stream errors are only printed.
                    if (resp.respcode.equals("S000")) {
                        if(resp.data != null && resp.data.list != null) {
                            // Shows the first ad's image, scaled to the window width.
                            String imageUrl = resp.data.list.get(0).imageUrl;
                            FrescoUtils.setControllerListener(mIconSdv, imageUrl, PixelUtils.getWindowWidth(this));
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void initAmountAdapter() {
        // Each preset string ends with one unit character, which initSelectIndex strips.
        String[] amounts = this.getResources().getStringArray(R.array.couponAmount);
        Drawable div = ContextCompat.getDrawable(this, R.drawable.div_trans_10dp);
        mAdapter = new TextAmountAdapter();
        mAdapter.setOnItemClickListener((parent, holder, item, position) -> initSelectIndex(position));
        mAmountRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The divider decoration gets the same column count as the layout manager, so spacing
        // matches the grid.
        mAmountRv.addItemDecoration(new GridDividerItemDecoration(div, div, 4));
        mAdapter.addAll(amounts);
        mAmountRv.setAdapter(mAdapter);
        // Preselects the first preset so the field and button start filled.
        initSelectIndex(0);
    }

    private void initSelectIndex(int index) {
        String temp = mAdapter.get(index);
        // Drops the last character, so a preset of 50 plus a unit character gives 50; the field
        // then shows 50 and the label shows 10.
        String amount = temp.substring(0, temp.length() - 1);
        int money = StringUtils.toInt(amount);
        mAdapter.setSelectIndex(index);
        mAmountEdit.setText(String.valueOf(money));
        Phrase.from(getContext(), R.string.button_pay_amount)
                .put("amount", String.valueOf(money / 5)).into(mSubmitButton);
    }

    @OnClick(R.id.button_submit)
    void onSubmitClick() {
        String amount = mAmountEdit.getText().toString();
        // Only emptiness is checked here; any non-empty text goes on to the integer conversion.
        if(TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入购买粮票数量");
            return;
        }
        // Sends the typed value divided by five as a string with type 8; for example, 23 becomes
        // "4".
        PayActivityCoupon.newInstance(this, String.valueOf(StringUtils.toInt(amount) / 5), 8);
    }
}
