/*
 * Balance top-up screen. The amount comes from a preset in a four-column grid or from typing, and
 * the pay button label shows that amount unchanged. It opens with 10000 in the field and no preset
 * highlighted. Submit passes the raw text to PayActivityCoupon with type 1. The banner image is
 * loaded from the same "foodStamps" ad list as the coupon screen.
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
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值界面
 */

public class TopUpActivity extends BaseToolbarActivity {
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
     * Filled from R.array.topUpAmount before any selection reads it.
     */
    private TextAmountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_balance);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.topUp_balance));
        mAvatarSdv.setImageURI(LoginManager.getUser().avatar);
        initAmountAdapter();
        initAdvImage();
        // Empty text leaves the previous label in place, unlike the coupon screen, which always
        // recomputes.
        RxTextView.textChanges(mAmountEdit).map(CharSequence::toString)
                .subscribe(s -> {
                    if(!TextUtils.isEmpty(s)) {
                        Phrase.from(getContext(), R.string.button_pay_amount)
                                .put("amount", s).into(mSubmitButton);
                    }
                });
    }

    private void initAdvImage() {
        RetrofitServices.getUserAppRepository().getADS("foodStamps")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Acts only on code "S000", using the first ad's image at window width; errors
                    // are printed.
                    if (resp.respcode.equals("S000")) {
                        if(resp.data != null && resp.data.list != null) {
                            String imageUrl = resp.data.list.get(0).imageUrl;
                            FrescoUtils.setControllerListener(mIconSdv, imageUrl, PixelUtils.getWindowWidth(this));
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void initAmountAdapter() {
        // Each preset string carries one leading character that initSelectIndex strips.
        String[] amounts = this.getResources().getStringArray(R.array.topUpAmount);
        Drawable div = ContextCompat.getDrawable(this, R.drawable.div_trans_10dp);
        mAdapter = new TextAmountAdapter();
        mAdapter.setOnItemClickListener((parent, holder, item, position) -> initSelectIndex(position));
        mAmountRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAmountRv.addItemDecoration(new GridDividerItemDecoration(div, div, 4));
        mAdapter.addAll(amounts);
        mAmountRv.setAdapter(mAdapter);
        // -1 means no preset is highlighted; the field starts at 10000.
        initSelectIndex(-1);
    }

    private void initSelectIndex(int index) {
        String amount;
        // The sentinel path skips setSelectIndex, so the adapter keeps its default selection
        // state.
        if(index == -1) {
            amount = "10000";
        } else {
            // Drops the first character, so a one-character prefix followed by 100 yields "100".
            amount = mAdapter.get(index).substring(1);
            mAdapter.setSelectIndex(index);
        }
        // The text subscription is created after this call in onCreate, so the initial label is
        // set directly on the next line.
        mAmountEdit.setText(amount);
        Phrase.from(getContext(), R.string.button_pay_amount)
                .put("amount", amount).into(mSubmitButton);
    }

    @OnClick(R.id.button_submit)
    void onSubmitClick() {
        String amount = mAmountEdit.getText().toString();
        // Only emptiness is rejected; the text is sent as typed.
        if(TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入购买充值金额");
            return;
        }
        // Unlike the coupon screen, passes the amount undivided, with type 1.
        PayActivityCoupon.newInstance(this, amount, 1);
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, TopUpActivity.class);
        context.startActivity(intent);
    }
}
