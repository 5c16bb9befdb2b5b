/*
 * Shows the user's avatar beside a QR code. When the screen is started with a non-empty "codeUrl"
 * extra, the code encodes that text directly. Otherwise a PromotionPresenter is started, and the
 * code is drawn from the uidMd5 value of the returned promotion data. Of the presenter callbacks,
 * only initPromotionData and showError act.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;
import cn.syviro.eightplates.userapp.mvp.contract.PromotionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PromotionPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.zxing.encode.QRCodeEncoder;

import java.util.List;

public class PromotionQrCodeActivity extends BaseToolbarActivity implements PromotionContract.View {


    @BindView(R.id.sdv_avatar)
    SimpleDraweeView mAvatarSdv;

    @BindView(R.id.image_qrcode)
    ImageView mQrCodeImage;

    /**
     * Stays null when a codeUrl was given, since no data is fetched in that case.
     */
    private PromotionContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_qrcode);
        ButterKnife.bind(this);
        setTitleText(R.string.my_promote_qrCode);
        setRightImage(R.mipmap.regular_question_icon);
        // Runs before the QR branch, so the avatar is shown whether or not a fetch follows.
        initView();

        String codeUrl = getIntent().getStringExtra("codeUrl");
        // Both a missing extra and an empty string take the fetch path.
        if(TextUtils.isEmpty(codeUrl)){
            mPresenter = new PromotionPresenter(this);
            mPresenter.start();
        }else{
            initQrCode(codeUrl);
        }
    }


    private void initView() {
        // Reads the logged-in user from LoginManager, and the next line uses it without a null
        // check.
        UserBean user = LoginManager.getUser();
        mAvatarSdv.setImageURI(user.avatar);
    }

    private void initQrCode(String codeUrl) {
        // The encoder is given 280 dp converted to pixels for the current screen density.
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(DensityUtil.dp2px(this, 280), this, codeUrl);
        try {
            mQrCodeImage.setImageBitmap(qrCodeEncoder.encodeAsBitmap());
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPromotionData(PromotionBean result) {
        // Uses the same drawing path as a codeUrl supplied in the intent.
        initQrCode(result.uidMd5);
    }


    @Override
    public void initArticleData(List<ArticleBean> data) {

    }



    @Override
    public void initEnterPriseCode(EnterPriseCodeBean result) {

    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean result) {

    }


    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showMoney(BaseResp result) {

    }


    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PromotionQrCodeActivity.class));
    }

    /**
     * Supplying codeUrl skips the presenter and its request entirely.
     */
    public static void newInstance(Context context, String codeUrl) {
        Intent intent = new Intent(context, PromotionQrCodeActivity.class);
        intent.putExtra("codeUrl", codeUrl);
        context.startActivity(intent);
    }
}
