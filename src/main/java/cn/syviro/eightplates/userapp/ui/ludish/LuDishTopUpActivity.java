/*
 * Lets the user choose or type a balance top-up amount and go on to payment. Presets from a string
 * array fill a four-column grid; picking one marks it, writes it without its first character into
 * the amount field, and relabels the submit button. Typing in the field relabels the button as
 * well. A banner image is loaded from the ads service in the background. Submitting hands the
 * field's text to PayActivityCoupon.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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

public class LuDishTopUpActivity extends BaseToolbarActivity {

    @BindView(R.id.sdv_icon) SimpleDraweeView mIconSdv;
    @BindView(R.id.sdv_avatar) SimpleDraweeView mAvatarSdv;
    @BindView(R.id.rv_amount) RecyclerView mAmountRv;
    @BindView(R.id.edit_coupon_amount) EditText mAmountEdit;
    @BindView(R.id.button_submit) Button mSubmitButton;

    private TextAmountAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_balance);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.topUp_balance));
        // getUser must return a user here, since its avatar is read directly.
        mAvatarSdv.setImageURI(LoginManager.getUser().avatar);
        initAmountAdapter();
        initAdvImage();

        // The label follows every non-empty edit; clearing the field leaves the last amount on the
        // button.
        RxTextView.textChanges(mAmountEdit)
                .map(CharSequence::toString)
                .subscribe(amount -> {
                    if (!TextUtils.isEmpty(amount)) {
                        Phrase.from(getContext(), R.string.button_pay_amount)
                                .put("amount", amount)
                                .into(mSubmitButton);
                    }
                });
    }

    private void initAdvImage() {
        RetrofitServices.getUserAppRepository().getADS("foodStamps")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only a response coded "S000" with a non-null list shows a banner, and it
                    // uses the first item's image sized to the window width; errors are only
                    // printed.
                    if (resp.respcode.equals("S000") && resp.data != null && resp.data.list != null) {
                        String imageUrl = resp.data.list.get(0).imageUrl;
                        FrescoUtils.setControllerListener(mIconSdv, imageUrl, PixelUtils.getWindowWidth(this));
                    }
                }, Throwable::printStackTrace);
    }

    private void initAmountAdapter() {
        String[] amounts = getResources().getStringArray(R.array.ludishTopUpAmount);
        Drawable divVertical = ContextCompat.getDrawable(this, R.drawable.div_trans_10dp);
        mAdapter = new TextAmountAdapter();
        // A tap on any preset reuses initSelectIndex, the same path as the default selection.
        mAdapter.setOnItemClickListener((adapter, view, value, position) -> initSelectIndex(position));

        mAmountRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The decoration's column count matches the grid's span of 4.
        mAmountRv.addItemDecoration(new GridDividerItemDecoration(divVertical, divVertical, 4));
        mAdapter.addAll(amounts);
        mAmountRv.setAdapter(mAdapter);
        // Runs after addAll, so the array must have at least one entry.
        initSelectIndex(0);
    }

    private void initSelectIndex(int position) {
        String text = mAdapter.get(position);
        // Drops the first character, so each preset needs at least one; for an entry "#50" the
        // field gets "50".
        String coupon = text.substring(1, text.length());
        mAdapter.setSelectIndex(position);
        mAmountEdit.setText(coupon);
        Phrase.from(getContext(), R.string.button_pay_amount)
                .put("amount", coupon)
                .into(mSubmitButton);
    }

    @OnClick(R.id.button_submit)
    void onSubmitClick() {
        String amount = mAmountEdit.getText().toString();
        // The amount is passed on as typed; only an empty field is refused, with a toast.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入购买充值金额");
            return;
        }

        PayActivityCoupon.newInstance(this, amount, 1);
    }

    /**
     * Starts the screen; it puts no extras into the intent.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, LuDishTopUpActivity.class);
        context.startActivity(intent);
    }
}
