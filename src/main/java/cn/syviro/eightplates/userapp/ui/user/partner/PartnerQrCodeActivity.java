/*
 * Shows the user's partner promotion QR code with an avatar and a share button. onCreate sets the
 * layout and shows the logged-in user's avatar, then creates and starts a PromotionPresenter whose
 * callbacks fill the screen. initPromotionData encodes the user's uidMd5 into the QR image, and
 * initPartnerCode replaces the avatar image with the returned code image URL. The share button
 * opens the inherited share popup with fixed texts, anchored on the share label, and errors from
 * the presenter appear as toasts.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;
import cn.syviro.eightplates.userapp.mvp.contract.PromotionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PromotionPresenter;
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.zxing.encode.QRCodeEncoder;

import java.util.List;

public class PartnerQrCodeActivity extends BaseShareActivity implements PromotionContract.View {

    @BindView(R.id.image_qrcode)
    ImageView mQrCodeImage;

    @BindView(R.id.sdv_image)
    SimpleDraweeView imageAvatar;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private PromotionContract.Presenter mPresenter;

    public static void startUI(Context context) {
        context.startActivity(new Intent(context, PartnerQrCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_qrcode);
        ButterKnife.bind(this);
        setTitleText("我的推广码");
        initView();
        // The "codeUrl" extra is read but the code shown is built from the promotion data.
        String codeUrl = getIntent().getStringExtra("codeUrl");
        mPresenter = new PromotionPresenter(this);
        mPresenter.start();

    }

    private void initView() {
        // Shows the stored user's avatar until initPartnerCode replaces it.
        imageAvatar.setImageURI(LoginManager.getUser().avatar);

    }
    private void initQrCode(String qrCodeContent) {
        // The bitmap side is 280 dp converted to pixels for this screen's density.
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(DensityUtil.dp2px(this, 280), this, qrCodeContent);
        try {
            mQrCodeImage.setImageBitmap(qrCodeEncoder.encodeAsBitmap());
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title and the description are the same text; the last argument is the view the popup is
     * shown against.
     */
    @OnClick(R.id.tv_share)
    public void Onclick() {
        //合伙人招募
        showSharePopwin("悦食坊私宴定制合伙经销商招募","悦食坊私宴定制合伙经销商招募",
                "http://app.host.example/images/app_logo.png","http://app.host.example/common/checkinSuccess.html",tvShare);

    }
    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initArticleData(List<ArticleBean> articleBeanList) {

    }

    /**
     * Encodes uidMd5 from the promotion response into the QR image.
     */
    @Override
    public void initPromotionData(PromotionBean responseDTO) {
        //二维码
        initQrCode(responseDTO.uidMd5);
    }

    @Override
    public void showMoney(BaseResp resp) {

    }

    /**
     * Both overloads open the same screen; this one adds the codeUrl extra that onCreate reads.
     */
    public static void newInstance(Context context, String codeUrl) {
        Intent intent = new Intent(context, PartnerQrCodeActivity.class);
        intent.putExtra("codeUrl", codeUrl);
        context.startActivity(intent);
    }
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PartnerQrCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean bean) {
        // The URL goes into the avatar view, not the QR image view.
        String codeUrl = bean.qrcode_url;
        imageAvatar.setImageURI(codeUrl);
    }

    @Override
    public void initEnterPriseCode(EnterPriseCodeBean bean) {

    }
}
