/*
 * Collects a delivery address (name, phone, region and detail text) and hands it to the add/edit
 * presenter for saving, either as a new address or as an edit of a passed-in one. The name and
 * phone rows open EditAddressActivity, whose result comes back as a ProfileEvent on RxBus and is
 * matched to a row by its title. The region row opens a city picker that supplies regionId. On
 * save, inputCheck must run before the presenter call, and success is broadcast as an AddressEvent
 * that MyAddressActivity listens for.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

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
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.customdialog.CityPickerDialog;

import com.code19.library.SystemUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AddAddressActivity extends BaseToolbarActivity implements AddEditAddressContract.View {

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

    private AddEditAddressContract.Presenter mPresenter;

    /**
     * Row labels from the addressTabs array; rows 0, 1 and 2 of the table are name, phone and
     * region, so the array needs at least three entries.
     */
    private String[] mAddressTitles;
    /**
     * Region id sent on save, taken from the edited bean's regionInfo or from the picker callback;
     * it stays null if neither supplies one.
     */
    private String regionId;
    /**
     * Detail text, filled only by inputCheck, so onSaveClick must call inputCheck before reading
     * it.
     */
    private String mAddress;
    private boolean mIsDefault = true;
    private CityPickerDialog mCityPickerDialog;
    private AddressBean mAddressBean;
    /**
     * A value of 1 means the screen was opened from the address chooser; it changes the save
     * button text and is posted back as the event's isChoose flag.
     */
    private int mType;

    /**
     * A null bean puts no extras on the intent, so onCreate takes its add-address branch.
     */
    public static void newInstance(Context context, AddressBean addressBean) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        context.startActivity(intent);
    }

    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        mPresenter = new AddEditAddressPresenter(this);

        // A bean in the extras means edit mode and binds its id to the presenter; otherwise type 1
        // means add-and-use. A missing "type" reads as 0 and keeps the plain add title.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mAddressBean = (AddressBean) bundle.getSerializable("address");
            mType = bundle.getInt("type");
            if (mAddressBean != null) {
                mPresenter.bindAddressId(String.valueOf(mAddressBean.id));
                setTitleText(R.string.edit_address);
            } else if (mType == 1) {
                setTitleText(R.string.add_address);
                mSaveBtn.setText(getString(R.string.btn_saveAndUse));
            }
        } else {
            setTitleText(R.string.add_address);
        }

        // Runs after the extras are parsed because initView reads mAddressBean to fill the rows.
        initView();

        //拦截回车键
        mAddressEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Consumes Enter key events so the detail field ignores them; a null event, as from an
            // IME action button, falls through to default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription is registered under this activity in RxBus and released by
        // unSubscribe(this) in onDestroy.
        subscribeAddressEditEvent();
    }

    private void initView() {
        mAddressTitles = getResources().getStringArray(R.array.addressTabs);
        // When editing, the current values are placed as row subtitles, and onSaveClick later
        // reads those subtitles as the values to save.
        String nameHint = mAddressBean == null ? mInputPlease : mAddressBean.name;//name
        String phoneHint = mAddressBean == null ? mInputPlease : mAddressBean.phone;//phone
        String regionHint = mSelectPlease;
        if (mAddressBean != null) {
            // regionId stays unset when the edited bean carries no regionInfo.
            if (mAddressBean.regionInfo != null) {
                regionId = String.valueOf(mAddressBean.regionInfo.id);
            }
            // Builds the region label from whichever parts exist, e.g. state "S", city "C", region
            // "R" gives "S C R"; a missing region part leaves a trailing space.
            regionHint = "";
            if (mAddressBean.stateInfo != null) {
                regionHint += mAddressBean.stateInfo.name + " ";
            }
            if (mAddressBean.cityInfo != null) {
                regionHint += mAddressBean.cityInfo.name + " ";
            }
            if (mAddressBean.regionInfo != null) {
                regionHint += mAddressBean.regionInfo.name;
            }
        }
        // New addresses start checked as default; edited ones follow the bean, where 1 means
        // default.
        mIsDefault = (mAddressBean == null || mAddressBean.isDefault == 1);

        int hintColor = ContextCompat.getColor(this, R.color.font_medium_gray);

        mUiTableView.addBasicItem(mAddressTitles[0], nameHint, hintColor);
        mUiTableView.addBasicItem(mAddressTitles[1], phoneHint, hintColor);
        mUiTableView.addBasicItem(mAddressTitles[2], regionHint, hintColor);

        //地址详情
        if (mAddressBean != null) {
            mAddressEdit.setText(mAddressBean.addr);
        }

        // Rows other than 2 open the text editor with the row title as its type and the current
        // subtitle as its content; row 2 opens the city picker instead.
        mUiTableView.setClickListener(position -> {
            if (position != 2) {
                String type = mUiTableView.getTitle(position);
                String content = mUiTableView.getSubTitle(position);
                EditAddressActivity.newInstance(getContext(), type, content);
                return;
            }
            showCityPickerDialog();
        });
        mUiTableView.commit();

        // The switch writes its state straight into mIsDefault, which onSaveClick turns into 1 or
        // 0.
        mUiTableDefault.addBasicItem(mSetDefault, true, mIsDefault);
        mUiTableDefault.setCheckListener((viewId, checkState) -> mIsDefault = checkState);
        mUiTableDefault.commit();
    }

    @OnClick(R.id.btn_save)
    void onSaveClick() {
        // Only calls the presenter when inputCheck passes, which also sets mAddress; name and
        // phone come from the table, not from the bean.
        if (inputCheck()) {
            int isDefault = mIsDefault ? 1 : 0;
            String name = mUiTableView.getSubTitle(0);
            String phone = mUiTableView.getSubTitle(1);
            mPresenter.addEditAddress(name, phone, regionId, mAddress, isDefault);
        }
    }

    /**
     * 省市区选择
     */
    private void showCityPickerDialog() {
        mCityPickerDialog = new CityPickerDialog(getContext());
        // The picker returns display text and an area id; the text is also written into the bean's
        // addr, which inputCheck later overwrites with the detail text.
        mCityPickerDialog.setOnButtonClickListener((stringBuilder, areaId) -> {
            regionId = areaId;
            mUiTableView.setItemSubTitle(2, stringBuilder);
            if (mAddressBean != null) {
                mAddressBean.addr = stringBuilder;
            }
        });
        mCityPickerDialog.show();
    }

    /**
     * 输入检查，输入格式的检查
     */
    boolean inputCheck() {
        // A row still showing a placeholder counts as unfilled; the toast joins the placeholder
        // and the row title, and the check stops at the first such row.
        for (int i = 0; i < mAddressTitles.length; i++) {
            String content = mUiTableView.getSubTitle(i);
            if (content.equals(mInputPlease) || content.equals(mSelectPlease)) {
                ToastUtils.showToast(content + mUiTableView.getTitle(i));
                return false;
            }
        }
        mAddress = mAddressEdit.getText().toString();
        // An empty detail field shows the field's own hint as the message.
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showToast(mAddressEdit.getHint().toString());
            return false;
        }
        if (mAddressBean != null) {
            mAddressBean.addr = mAddress;
        }
        return true;
    }

    private void subscribeAddressEditEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(ProfileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The event type is compared with the row titles, so it only lands in a row if
                    // EditAddressActivity was opened with that same title.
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

        RxBus.getDefault().addSubscription(this, subscription);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showSaveSuccess(AddressBean addressBean) {
        // Posts the saved bean with isChoose true only for type 1, so the chooser can take it as
        // its selection.
        RxBus.getDefault().post(new AddressEvent(addressBean, mType == 1));
        finish();
    }

    @Override
    public void finish() {
        //点击返回的时候隐藏软键盘
        SystemUtils.closeSoftInput(getContext());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's RxBus subscriptions and the presenter's.
        RxBus.getDefault().unSubscribe(this);
        mPresenter.unSubscribe();
    }

}
