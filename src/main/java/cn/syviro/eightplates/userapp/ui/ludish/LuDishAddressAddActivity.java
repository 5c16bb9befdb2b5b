/*
 * Collects a name, phone, region and street address for a delivery address, either blank for a new
 * one or prefilled from an AddressBean in the intent, and hands them to AddEditAddressPresenter on
 * save. The name and phone rows open EditAddressActivity, whose reply comes back as a ProfileEvent
 * on RxBus. The region row opens CityPickerDialog, which stores the picked regionId. inputCheck
 * must pass before addEditAddress is called, and it also fills mAddress. On success the saved bean
 * is posted as an AddressEvent and returned as the activity result.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.AddressEvent;
import cn.syviro.eightplates.userapp.event.ProfileEvent;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.AddEditAddressContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AddEditAddressPresenter;
import cn.syviro.eightplates.userapp.ui.user.address.EditAddressActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.customdialog.CityPickerDialog;

import com.code19.library.SystemUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 添加地址
 */

public class LuDishAddressAddActivity extends BaseToolbarActivity implements AddEditAddressContract.View {

    @BindView(R.id.ui_table_view)
    UIsTableView mUiTableView;
    @BindView(R.id.ui_table_default)
    UIsTableView mUiTableDefault;
    @BindView(R.id.edit_address)
    EditText mAddressEdit;
    @BindView(R.id.btn_save)
    Button mSaveBtn;
    @BindString(R.string.input_please)
    String mInputPlease;
    @BindString(R.string.select_please)
    String mSelectPlease;
    @BindString(R.string.address_set_default)
    String mSetDefault;

    private AddressBean mAddressBean;  // 传过来的实体
    private int mType;
    /**
     * Row titles from R.array.addressTabs; the first three label the name, phone and region rows,
     * and the array length bounds the loop in inputCheck.
     */
    private String[] mAddressTitles;
    private AddEditAddressContract.Presenter mPresenter;
    private CityPickerDialog mCityPickerDialog;
    private String regionId;   // 选择的地区Id
    private String mAddress;
    /**
     * Follows the default switch through its check listener and is sent as 1 or 0 in onSaveClick.
     */
    private boolean mIsDefault = true;

    /**
     * With a non-null bean the screen opens in edit mode; with null no extra is put, getExtras
     * returns null, and onCreate takes the plain add branch.
     */
    public static void newInstance(Context context, AddressBean addressBean) {
        Intent intent = new Intent(context, LuDishAddressAddActivity.class);
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        context.startActivity(intent);
    }

    /**
     * The type extra makes the bundle non-null without an address, so the title is add_address and
     * the save button reads btn_saveAndUse.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, LuDishAddressAddActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Prefills the street field with nearByAddress; the fragment gets the saved bean back under
     * "addressBean" from showSaveSuccess.
     */
    public static void newInstance(Fragment fragment, String nearByAddress, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LuDishAddressAddActivity.class);
        intent.putExtra("nearByAddress", nearByAddress);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludish_add_address);
        ButterKnife.bind(this);
        mPresenter = new AddEditAddressPresenter(this);
        Bundle bundle = getIntent().getExtras();
        // A missing extra gives null, and setText(null) leaves the field empty; in edit mode
        // initView then overwrites it with the bean's addr.
        String nearByAddress = getIntent().getStringExtra("nearByAddress");
        mAddressEdit.setText(nearByAddress);
        if (bundle != null) {
            mAddressBean = (AddressBean) bundle.getSerializable("address");
            mType = bundle.getInt("type", 0);
            if (mAddressBean != null) {
                // Only edit mode hands the existing id to the presenter; add mode never binds one.
                mPresenter.bindAddressId(String.valueOf(mAddressBean.id));
                setTitleText(R.string.edit_address);
            } else {
                setTitleText(R.string.add_address);
                mSaveBtn.setText(getString(R.string.btn_saveAndUse));
            }

        } else {
            setTitleText(R.string.add_address);

        }
        initView();
        // Consuming the action keeps Enter key events on the street field from reaching default
        // handling; IME actions that arrive without a key event fall through.
        mAddressEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // 拦截回车键，软键盘动作可能没有按键事件
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed on every onStart; the earlier subscription is released first, and the last
        // one in onDestroy.
        RxBus.getDefault().unSubscribe(this);
        subscribeAddressEditEvent();
    }

    private void initView() {
        mAddressTitles = getResources().getStringArray(R.array.addressTabs);
        // In add mode the rows show the placeholder strings, which inputCheck later treats as
        // unfilled.
        String name = mAddressBean == null ? mInputPlease : mAddressBean.name;
        String phone = mAddressBean == null ? mInputPlease : mAddressBean.phone;
        String regionSide = mSelectPlease;
        if (mAddressBean != null) {
            // Edit mode takes regionId from regionInfo only when the bean carries regionInfo.
            if (mAddressBean.regionInfo != null) {
                regionId = String.valueOf(mAddressBean.regionInfo.id);
            }
            // Joins only the parts present, e.g. state "A" and city "B" with no region give "A B
            // "; a bean with none of them shows an empty subtitle, which inputCheck does not
            // reject.
            regionSide = (mAddressBean.stateInfo == null ? "" : mAddressBean.stateInfo.name + " ") +
                    (mAddressBean.cityInfo == null ? "" : mAddressBean.cityInfo.name + " ") +
                    (mAddressBean.regionInfo == null ? "" : mAddressBean.regionInfo.name);
        }
        // New addresses start with the switch on; edited ones follow isDefault == 1.
        boolean isDefault = mAddressBean == null || mAddressBean.isDefault == 1;
        int color = ContextCompat.getColor(this, R.color.font_medium_gray);
        // This order fixes the row indices used everywhere else: 0 name, 1 phone, 2 region.
        mUiTableView.addBasicItem(mAddressTitles[0], name, color);
        mUiTableView.addBasicItem(mAddressTitles[1], phone, color);
        mUiTableView.addBasicItem(mAddressTitles[2], regionSide, color);
        if (mAddressBean != null) {
            mAddressEdit.setText(mAddressBean.addr);
        }
        // Other rows pass their title and current subtitle to EditAddressActivity; the reply is
        // matched back by that title in subscribeAddressEditEvent.
        mUiTableView.setClickListener(index -> {
            if (index != 2) {
                String type = mUiTableView.getTitle(index);
                String value = mUiTableView.getSubTitle(index);
                EditAddressActivity.newInstance(getContext(), type, value);
            } else {
                showCityPickerDialog();
            }
        });
        mUiTableView.commit();

        mUiTableDefault.addBasicItem(mSetDefault, true, isDefault);
        mUiTableDefault.setCheckListener((index, isChecked) -> mIsDefault = isChecked);
        mUiTableDefault.commit();
    }

    @OnClick(R.id.btn_save)
    void onSaveClick() {
        // Values are read at save time: name and phone from the row subtitles, region from
        // regionId, street from mAddress as just set by inputCheck.
        if (inputCheck()) {
            int isDefault = mIsDefault ? 1 : 0;
            mPresenter.addEditAddress(mUiTableView.getSubTitle(0),
                    mUiTableView.getSubTitle(1),
                    regionId,
                    mAddress,
                    isDefault);
        }
    }

    private void showCityPickerDialog() {
        // A new dialog is built on each tap; in edit mode the picked region text is also written
        // into the bean's addr.
        mCityPickerDialog = new CityPickerDialog(getContext());
        mCityPickerDialog.setOnButtonClickListener((address, regionId) -> {
            this.regionId = regionId;
            mUiTableView.setItemSubTitle(2, address);
            if (mAddressBean != null) {
                mAddressBean.addr = address;
            }
        });
        mCityPickerDialog.show();
    }

    /**
     * Fails on the first row still showing a placeholder, toasting the placeholder joined to that
     * row's title, then fails on an empty street, toasting the field's hint.
     */
    boolean inputCheck() {
        String name;
        for (int i = 0; i < mAddressTitles.length; i++) {
            name = mUiTableView.getSubTitle(i);
            if (name.equals(mInputPlease) || name.equals(mSelectPlease)) {
                ToastUtils.showToast(name + mUiTableView.getTitle(i));
                return false;
            }
        }
        // Stored in the field because onSaveClick reads mAddress after this returns.
        mAddress = mAddressEdit.getText().toString();
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showToast(mAddressEdit.getHint().toString());
            return false;
        }
        if (mAddressBean != null) {
            mAddressBean.addr = mAddress;
        }
        return true;
    }

    /**
     * Events whose objType matches neither the name nor the phone title are ignored; updates run
     * on the main thread so the rows can be changed.
     */
    private void subscribeAddressEditEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(ProfileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (mUiTableView.getTitle(0).equals(event.objType)) {
                        mUiTableView.setItemSubTitle(0, event.objContent);
                        if (mAddressBean != null) {
                            mAddressBean.name = event.objContent;
                        }
                    } else if (mUiTableView.getTitle(1).equals(event.objType)) {
                        mUiTableView.setItemSubTitle(1, event.objContent);
                        if (mAddressBean != null) {
                            mAddressBean.phone = event.objContent;
                        }
                    }
                });
        // Registered under this activity so unSubscribe(this) in onStart and onDestroy releases
        // it.
        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showSaveSuccess(AddressBean addressBean) {
        // Screens listening on the bus get the saved bean, and a caller waiting for a result gets
        // it as the "addressBean" extra.
        RxBus.getDefault().post(new AddressEvent(addressBean, true));
        Intent intent = getIntent();
        intent.putExtra("addressBean", addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit path, including back and after a save.
        SystemUtils.closeSoftInput(getContext());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscriptions and then the presenter's work.
        RxBus.getDefault().unSubscribe(this);
        mPresenter.unSubscribe();
    }

}
