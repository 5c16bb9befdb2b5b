/*
 * Shows the user's promotion code screen. On creation it asks a CommunityHeadPresenter for partner
 * code data, and it acts as that presenter's CommunityHeadContract.View. initPartnerCode loads an
 * image by URL into the avatar view, and initPromotionData turns the bean's uidMd5 into a QR code
 * bitmap. Of the other callbacks, only showError does anything, showing a toast. Tapping the share
 * text opens BaseShareActivity's share popup with fixed title, image and page values.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadContract;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.zxing.encode.QRCodeEncoder;

import java.util.List;

public class CommunityHeadQrCodeActivity extends BaseShareActivity implements CommunityHeadContract.View {
    @BindView(R.id.image_qrcode)
    ImageView mQrCodeImage;
    @BindView(R.id.image_avatar)
    SimpleDraweeView imageAvatar;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Starts the activity with no extras, the same as the one-argument newInstance.
     */
    public static void startUI(Context mContext) {
        Intent mIntent =  new Intent(mContext, CommunityHeadQrCodeActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_head_qrcode_activity);
        // Must follow setContentView, because the annotated fields are looked up in the layout
        // just set, and the presenter callbacks below use those fields.
        ButterKnife.bind(this);
        setTitleText("我的推广码");
        initView();
        // Reads the extra set by newInstance(Context, String); it is null when the activity is
        // started through startUI or the one-argument newInstance.
        String codeUrl = getIntent().getStringExtra("codeUrl");
        // The presenter gets this activity as its view and answers through the interface methods
        // below.
        CommunityHeadPresenter communityHeadPresenter = new CommunityHeadPresenter(this);
        communityHeadPresenter.getPartnerCode();
    }

    private void initView() {
        LoginManager.getUser();
    }

    /**
     * The size is 280 dp converted to pixels for this screen's density, so the code keeps the same
     * on-screen size across devices.
     */
    private void initQrCode(String uidMd5) {
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(DensityUtil.dp2px(this,280),this, uidMd5);
        try {
            mQrCodeImage.setImageBitmap(qrCodeEncoder.encodeAsBitmap());
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPromotionData(PromotionBean bean) {
        initQrCode(bean.uidMd5);
    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean bean) {
        // setImageURI on a SimpleDraweeView hands the URL to Fresco, which loads the image
        // asynchronously.
        String qrcode_url = bean.qrcode_url;
        imageAvatar.setImageURI(qrcode_url);
    }

    @Override
    public void initArticleData(List<ArticleBean> articles) {

    }

    @Override
    public void initEnterPriseCode(EnterPriseCodeBean bean) {

    }

    @Override
    public void showMoney(BaseResp wallet) {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.tv_share)
    public void Onclick(){
        showSharePopwin("八个盘子私宴定制合伙经销商招募","八个盘子私宴定制合伙经销商招募",
                "http://app.sharehost.example/images/app_logo.png",
                "http://app.sharehost.example/common/checkinSuccess.html", tvShare);
    }


    public static void newInstance(Context context){
        Intent intent = new Intent(context, CommunityHeadQrCodeActivity.class);
        context.startActivity(intent);
    }

    public static void newInstance(Context context,String codeUrl){
        Intent intent = new Intent(context, CommunityHeadQrCodeActivity.class);
        // Uses the same key that onCreate reads back.
        intent.putExtra("codeUrl",codeUrl);
        context.startActivity(intent);
    }
}
