/*
 * Builds the settings screen from two tables of rows. Each table routes a tap by the row's
 * position to another screen or action. It also fills row subtitles: the masked phone number, the
 * combined cache size, the package code and the Alipay account the presenter returns. onCreate
 * binds the views, fills the tables and then creates the presenter, which onResume starts each
 * time the screen comes back. The logout button asks the presenter to log out, and showLogout
 * clears the login and restarts MainActivity in a fresh task.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.user.info.AliPayBean;
import cn.syviro.eightplates.userapp.mvp.contract.AccountContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AccountPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.user.PersonProfileActivity;
import cn.syviro.eightplates.userapp.utils.DataCleanManager;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.utils.Util;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设置
 */

public class SettingActivity extends BaseToolbarActivity implements AccountContract.View{
    /**
     * Starts the screen from any Context with no extras, since everything shown is read from
     * LoginManager, the cache folders and the presenter.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.table_modify) UIsTableView mModifyUITable;
    @BindView(R.id.table_about) UIsTableView mAboutUITable;

    @BindString(R.string.pay_password) String mPayPwd;
    @BindString(R.string.alter_binding_mobile) String mAlterMobile;
    @BindString(R.string.binding_aliPay) String mAliPay;

    @BindString(R.string.about_eight_plates) String mAboutAPP;
    @BindString(R.string.clear_cache) String mClearCache;
    @BindString(R.string.about_modify) String mAboutModify;
    @BindString(R.string.version_code) String mVersionCode;
    /**
     * Created in onCreate, so it is set before onResume, onLogoutClick or any presenter callback
     * uses it.
     */
    private AccountContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        // Binding must come before initViewAndListener, which adds rows using the bound tables and
        // strings.
        ButterKnife.bind(this);
        setTitleText(R.string.setting);
        initViewAndListener();
        mPresenter = new AccountPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only after creation, so the presenter is started again each
        // time the user returns from a child screen.
        mPresenter.start();
    }

    /**
     * The positions the click listeners receive follow the order of the addBasicItem calls.
     * Adding, removing or reordering a row here shifts both the case numbers below and the indexes
     * passed to setItemSubTitle.
     */
    private void initViewAndListener() {
        //添加条目
        mModifyUITable.addBasicItem(mPayPwd);
        mModifyUITable.addBasicItem(mAlterMobile);
        mModifyUITable.addBasicItem(mAliPay);

        mAboutUITable.addBasicItem(mAboutAPP);
        mAboutUITable.addBasicItem(mClearCache);
        mAboutUITable.addBasicItem(mAboutModify);
        mAboutUITable.addBasicItem(mVersionCode);

        mModifyUITable.setClickListener((id) -> {
            switch (id) {
                case 0: {//设置支付密码
                    SetPayPsdActivity.newInstance(getContext());
                    break;
                }
                case 1: {//修改绑定的手机号
                    PhoneSettingActivity.newInstance(getContext());
                    break;
                }
                case 2: {//绑定支付宝
                    AliPaySettingActivity.newInstance(getContext());
                    break;
                }
            }
        });

        // Only positions 0 to 2 are handled, so tapping the version row at position 3 does
        // nothing.
        mAboutUITable.setClickListener((id) -> {
            switch (id) {
                case 0: {//关于八碟
                    AboutActivity.newInstance(getContext());
                    break;
                }
                case 1: {//清除缓存
                    // Fresco's image caches and the external cache directory are cleared at once;
                    // the one-second timer below only paces the loading indicator.
                    Fresco.getImagePipeline().clearCaches();
                    DataCleanManager.cleanExternalCache(this);
                    // Observable.timer emits off the main thread, so observeOn moves the callback
                    // back before it touches views. showLoading runs when subscribe is called, on
                    // the tapping thread.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .doOnSubscribe(this::showLoading)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(c ->{
                                hideLoading();
                                // Measures the folders again so the cache row shows the size left
                                // after clearing.
                                initCacheSize();
                            });
                    break;
                }
                case 2: {
                    PersonProfileActivity.newInstance(getContext());
                    break;
                }
            }
        });
        //调用commit的方法来创建条目
        mModifyUITable.commit();
        mAboutUITable.commit();
        // Appending an empty string turns a null mobile into the text "null", which fails the
        // length check, so no subtitle is set.
        String mobile = LoginManager.getMobile()+"";
        if (mobile.length() == 11) {
            // Keeps the first three and last four digits, e.g. 13812345678 becomes 138****5678.
            mModifyUITable.setItemSubTitle(1, mobile.substring(0, 3) + "****" + mobile.substring(7));
        }
        initCacheSize();
    }

    /**
     * Sums the external cache folder, the external files folder and Fresco's main disk cache, and
     * clamps a negative total to 0 before formatting. Any exception is printed and stops the
     * remaining subtitle updates.
     */
    private void initCacheSize() {
        try {
            File fileCacheDir = getExternalCacheDir();
            File externalFileDir = getExternalFilesDir(null);
            long cachedir = DataCleanManager.getFolderSize(fileCacheDir)
                    + DataCleanManager.getFolderSize(externalFileDir);
            cachedir += Fresco.getImagePipelineFactory().getMainFileCache().getSize();
            double cache = cachedir > 0 ? cachedir : 0;
            mAboutUITable.setItemSubTitle(1, DataCleanManager.getFormatSize(cache));
            // The version row gets its subtitle here too, so it is rewritten after every cache
            // clear.
            mAboutUITable.setItemSubTitle(3, Util.packageCode(this) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void initAccountData(AliPayBean accountBean) {
        // Fills the Alipay binding row, position 2 in the modify table, with the account number.
        mModifyUITable.setItemSubTitle(2, accountBean.aliNo);
    }

    @Override
    public void showLogout() {
        // Clears the stored login before restarting. The NEW_TASK and CLEAR_TASK flags together
        // with finishAffinity drop this screen and the rest of the back stack, and MainActivity
        // receives index 1.
        LoginManager.logout();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("index", 1);
        startActivity(intent);
        finishAffinity();
    }
    @OnClick(R.id.button_logout)
    public void onLogoutClick() {
        mPresenter.logout();
    }
}
