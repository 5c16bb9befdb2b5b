/*
 * Shows a form for creating a party, covering the host profile from the logged-in user, a photo
 * grid, a background picker, a member count that drives the table count and per-person fee, a date
 * picker, an address and a meal price. The activity is the view of a presenter: onCreate asks it
 * for backgrounds, time slots, venues and time bounds, and the presenter sends results back
 * through the init callbacks, which fill fields that the click handlers read later. Cost,
 * TableNumber and PartyNumber are shared by the member-count watcher and initPartyCost, which both
 * recompute EveryFee and the tip text from them. The SELFADDRESS flag chooses whether address and
 * price come from the user's address book and typed prices or from a chosen venue's package list.
 * onFrom gathers the fields and hands them to the presenter, and formSuccess opens the share
 * screen and closes this one.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.GridSpacingItemDecoration;
import cn.syviro.eightplates.userapp.adapter.PartyBgAdapter;
import cn.syviro.eightplates.userapp.adapter.PhotoGridAdapter;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.feast.Company;
import cn.syviro.eightplates.userapp.model.party.PackagePrice;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.mvp.contract.FromPartyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.FromPartyPresenter;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.AddressDialog;
import cn.syviro.eightplates.userapp.widget.BanquetTimeDialog;
import cn.syviro.eightplates.userapp.widget.PriceDialog;

import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Form values live in fields rather than only in the views, so values set by callbacks (times,
 * ids, cost) stay until onFrom reads them.
 */
public class FromPartyActivity extends BaseToolbarActivity implements FromPartyContract.View {

    // 界面组件
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.edit_name)
    TextView edit_name;
    @BindView(R.id.edit_profession)
    TextView edit_profession;
    @BindView(R.id.edit_tele)
    TextView edit_tele;
    @BindView(R.id.edit_person_number)
    EditText edit_person_number;
    @BindView(R.id.text_table_number)
    TextView text_table_number;
    @BindView(R.id.text_percost)
    TextView text_percost;
    @BindView(R.id.text_tip)
    TextView text_tip;
    @BindView(R.id.edit_party_introduce)
    EditText edit_party_introduce;
    @BindView(R.id.text_party_date)
    TextView text_party_date;
    @BindView(R.id.text_party_time)
    TextView text_party_time;
    @BindView(R.id.text_party_date_end)
    TextView text_party_date_end;
    @BindView(R.id.text_party_time_end)
    TextView text_party_time_end;
    @BindView(R.id.text_sele_time)
    TextView text_sele_time;
    @BindView(R.id.text_deadline)
    TextView text_deadline;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_bg)
    RecyclerView bgRecyclerView;
    @BindView(R.id.text_dinner_cost)
    TextView text_dinner_cost;
    @BindView(R.id.text_address_sele)
    TextView text_address_sele;
    @BindView(R.id.edit_theme)
    EditText edit_theme;
    @BindView(R.id.text_address_detail)
    TextView text_address_detail;
    @BindView(R.id.image_address_sele)
    ImageView image_address_sele;
    @BindView(R.id.image_address_self)
    ImageView image_address_self;
    @BindView(R.id.image_address_platform)
    ImageView image_address_platform;
    // 餐价层
    @BindView(R.id.ll_dinner_cost)
    LinearLayout mLayoutPrice;
    @BindView(R.id.divide_price_view)
    View mPriceDivide;

    /**
     * Request code for the photo picker; onActivityResult matches it to rebuild the photo grid.
     */
    public static final int REQUEST_CODE_IN = 4553;
    /**
     * Multiplier applied to each member's share of the table cost to get the minimum per-person
     * fee.
     */
    private static final double RATE = 1.5;

    // 基本数据
    DecimalFormat df = new DecimalFormat("######0.00");
    private PartyBgAdapter bgAdapter;
    private PhotoGridAdapter picAdapter;
    /**
     * Upload tile; the same instance is put into and taken out of mShopInnerList beside the photo
     * paths.
     */
    private Drawable add;
    private ArrayList<String> timeList = new ArrayList<>();
    private FromPartyContract.Presenter mPresenter;
    private AddressBean addressBean;
    private List<Company> addressList = new ArrayList<>();
    /**
     * Backing list of the photo grid: String paths plus the add tile while fewer than six photos
     * are held.
     */
    private ArrayList<Object> mShopInnerList = new ArrayList<>();
    /**
     * Table price used in every fee calculation; initView seeds it from config and initPartyCost
     * replaces it.
     */
    private double Cost = 0.00D;
    private int PartyNumber;
    private int TableNumber;
    private double EveryFee = 0.00D;
    private String PartyAddress;
    /**
     * Party start in seconds; zero means no time picked yet, which rl_time checks before
     * prefilling the dialog.
     */
    private long mTime;
    /**
     * Sign-up deadline in seconds, set together with mTime.
     */
    private long mEndTime;
    private String Desc;
    private String PicTheme;
    private String Theme;
    /**
     * Background page; ll_exchange_bg advances it and initBgPic resets it to 1 when a later page
     * comes back empty.
     */
    private int page = 1;
    private int rows = 6;
    /**
     * True for the user's own address, false for a platform venue; it decides which address picker
     * and price source apply.
     */
    private boolean SELFADDRESS;
    private int REQUEST_ADDRESS_CODE = 908;
    /**
     * Date picker bounds in milliseconds, converted from the presenter's second values.
     */
    private long maxTime;
    private long minTime;
    /**
     * Venue id from the platform list; 0 in own-address mode or when no venue name matched.
     */
    private int CompanyId;
    private int mPackagePriceId;
    // 餐金额数据
    private List<PackagePrice> mPriceList = new ArrayList<>();
    /**
     * Built in initSelfPriceTexts and rebuilt whenever the package list changes.
     */
    private PriceDialog mPriceDialog;
    private PriceDialog.Builder mPriceBuilder;

    /**
     * Starts this screen with no extras, so all form state begins from initView's defaults.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context, FromPartyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_from);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.party_from));
        // The presenter gets the view so it can deliver the requested data through the init
        // callbacks below.
        mPresenter = new FromPartyPresenter(this);
        mPresenter.getBgList(page, rows);
        mPresenter.getTimeList();
        mPresenter.getAddressList();
        mPresenter.getTimeMinMax();
        initView();
    }

    private void initView() {
        // Own-address mode is the starting mode, matching the checks in address_self and
        // address_platform.
        SELFADDRESS = true;

        // Each profile field is filled only when present, so a missing value leaves the layout's
        // text.
        UserBean userBean = LoginManager.getUser();
        if (userBean.avatar != null) {
            sdv_avatar.setImageURI(Uri.parse(userBean.avatar));
        }

        if (userBean.nickname != null) {
            edit_name.setText(userBean.nickname);
        }

        if (userBean.role != null) {
            edit_profession.setText(userBean.role);
        }

        if (userBean.phone != null) {
            edit_tele.setText(userBean.phone);
        }

        // Cost starts from the configured default table price so the fee preview works before any
        // package is chosen.
        Cost = StringUtils.toDouble(ConfigManager.getBanquetdefaultprice("1200"));
        add = ContextCompat.getDrawable(this, R.mipmap.ic_upload);
        // The add tile is the grid's only item at first, so an empty form shows just the upload
        // button.
        mShopInnerList.add(add);

        picAdapter = new PhotoGridAdapter(mShopInnerList);
        picAdapter.setClose(true);
        // Tapping the add tile opens the picker with the local paths already held preselected; the
        // tile itself and entries starting with "http" are left out of the preselection.
        picAdapter.setOnItemClickListener((addClicked, position) -> {
            if (addClicked) {
                // At most six photos plus the tile keep the list below seven, so the picker opens
                // whenever the tile is shown.
                if (mShopInnerList.size() < 7) {
                    ArrayList<String> selectedList = new ArrayList<>();
                    for (Object path : mShopInnerList) {
                        if (!(path instanceof Drawable)) {
                            String string = path.toString();
                            if (!string.startsWith("http")) {
                                selectedList.add(path.toString());
                            }
                        }
                    }
                    // The picker allows six photos; its result arrives in onActivityResult under
                    // REQUEST_CODE_IN.
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setShowCamera(true)
                            .setSelected(selectedList)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(this, REQUEST_CODE_IN);
                }
            }
        });
        // Removing a photo from a full grid of six leaves five items and no tile, so the tile is
        // restored; the contains check stops a second tile when one is already there.
        picAdapter.setOnItemRemoveListener((item, pos) -> {
            mShopInnerList.remove(item);
            if (mShopInnerList.size() == 5) {
                if (!mShopInnerList.contains(add)) {
                    mShopInnerList.add(add);
                }
            }
            picAdapter.notifyDataSetChanged();
        });
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.div_trans_10dp);
        int spanCount = 3;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(divider, divider, spanCount));
        recyclerView.setAdapter(picAdapter);

        int columnNum = 2;
        bgRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnNum));
        bgRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columnNum, 10, false));
        bgAdapter = new PartyBgAdapter(new ArrayList<>(), getContext());
        bgRecyclerView.setAdapter(bgAdapter);
        // A tapped background becomes the theme picture sent with the form.
        bgAdapter.setOnBindClickListener(theme -> {
            PicTheme = theme;
        });

        edit_person_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // PartyNumber and TableNumber are kept in fields because initPartyCost and onFrom
                // reuse them.
                PartyNumber = StringUtils.toInt(edit_person_number.getText().toString());
                // 每桌 10 人，向上取整
                TableNumber = (int) Math.ceil(StringUtils.toInt(edit_person_number.getText().toString()) * 0.1);
                text_table_number.setText(TableNumber + "");
                // Without a price the fee and tip are left as they are; initPartyCost fills them
                // once a price is set.
                if (Cost > 0) {
                    // Example: 23 members give ceil(2.3) = 3 tables; with Cost 1200 the share is
                    // 1200 × 3 / 23 = 156.52, times RATE 1.5 shows "234.78" per person, and the
                    // host's gain is (int)(1200 × 3 × 0.5) = 1800.
                    String perCost = df.format((Cost * TableNumber / PartyNumber) * RATE);
                    // EveryFee is parsed back from the two-decimal text so the stored fee matches
                    // what is shown; the tip truncates it to whole yuan.
                    EveryFee = StringUtils.toDouble(perCost);
                    text_percost.setText("¥" + perCost + "元/人");
                    text_tip.setText("注：约聚成员给聚主最低打赏金额为" + (int) EveryFee + "元，此次约聚" + PartyNumber + "人，可收益" + (int) (Cost * TableNumber * 0.5) + "元");
                }
            }
        });
    }

    /**
     * A listed package pick and a typed custom price both go through initPartyCost; a package pick
     * also records its id, while a typed price keeps whatever package id was set before.
     */
    @Override
    public void initSelfPriceTexts(List<String> texts) {
        mPriceBuilder = new PriceDialog.Builder(getContext())
                .setOnPriceSelectListener((dialog, price) -> {
                    dialog.dismiss();
                    if (price != null) {
                        mPackagePriceId = price.packageId;
                        initPartyCost(price.price);
                    }
                })
                .setCertainButton((dialog, text1, text2, extra) -> {
                    if (text1 != null) {
                        double price = StringUtils.toDouble(text1);
                        initPartyCost(price);
                    }
                })
                .setPriceTexts(texts);
        // initPriceList and address_self reuse mPriceBuilder, so this callback needs to have run
        // before them.
        mPriceDialog = mPriceBuilder.create();
    }

    @Override
    public void initBgPic(List<String> picList) {
        // A non-empty page replaces the grid and makes its first picture the default theme.
        if (picList != null && picList.size() > 0) {
            bgAdapter.clear();
            bgAdapter.addAll(picList);
            PicTheme = picList.get(0);
        } else {
            // An empty page after the first means the backgrounds ran out, so paging wraps to page
            // 1 and fetches again; an empty first page leaves the grid unchanged.
            if (page > 1) {
                page = 1;
                mPresenter.getBgList(page, rows);
            }
        }
    }

    @Override
    public void initTime(ArrayList<String> list) {
        this.timeList = list;
    }

    @Override
    public void initMinTime(String result) {
        if (result != null) {
            // The presenter's value is in seconds while the picker bounds are kept in
            // milliseconds; a null result keeps the previous bound.
            minTime = StringUtils.toLong(result) * 1000;
        }
    }

    @Override
    public void initMaxTime(String result) {
        if (result != null) {
            maxTime = StringUtils.toLong(result) * 1000;
        }
    }

    @Override
    public void showMsg(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void formSuccess(int partyId, String shareUrl) {
        // Passes the new party id and share link to the share screen and closes the form so going
        // back does not return to it.
        SharePartyActivity.newInstance(getContext(), partyId, shareUrl);
        finish();
    }

    @Override
    public void initAddressList(List<Company> addressPriceList) {
        // Venue list used by AddressDialog and by getCompanyId to map a chosen name back to its
        // id.
        this.addressList = addressPriceList;
    }

    @Override
    public void initPriceList(List<PackagePrice> list) {
        // The first package becomes the default, setting both its id and the cost; a null or empty
        // list resets the cost to zero, which shows "请选择" and hides the tip.
        this.mPriceList = list;
        if (list != null && list.size() > 0) {
            mPackagePriceId = list.get(0).packageId;
            // 更新餐金额数据
            initPartyCost(list.get(0).price);
            mPriceDialog = mPriceBuilder.priceList(list).create();
        } else {
            initPartyCost(.00D);
        }
    }

    /**
     * Stores price as Cost and recomputes EveryFee with the watcher's formula. Example: price 1500
     * with 2 tables and 20 members gives 1500 × 2 / 20 × 1.5 = 225.00, shown as ¥225元/人, with a
     * gain of (int)(1500 × 2 × 0.5) = 1500.
     */
    private void initPartyCost(double price) {
        this.Cost = price;

        EveryFee = StringUtils.toDouble(df.format((Cost * TableNumber / PartyNumber) * RATE));
        if (price > 0) {
            text_dinner_cost.setText("¥" + (int) price + "/桌(10人)");
            // Unlike the watcher's two-decimal text, this shows the fee truncated to whole yuan.
            text_percost.setText("¥" + (int) EveryFee + "元/人");
            text_tip.setVisibility(View.VISIBLE);
            text_tip.setText("注：约聚成员给聚主最低打赏金额为" + (int) EveryFee + "元，此次约聚" + PartyNumber + "人，可收益" + (int) (Cost * TableNumber * 0.5) + "元");
        } else {
            text_dinner_cost.setText("请选择");
            text_percost.setText("");
            text_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the state, city and region names and the street line, skipping any null level; a null
     * bean clears the text. The bean is kept so the address book can reopen on it.
     */
    public void showAddress(AddressBean addressBean) {
        this.addressBean = addressBean;
        if (addressBean == null) {
            text_address_sele.setText("");
        } else {
            String finalAddress = "";
            if (addressBean.stateInfo != null) {
                finalAddress += addressBean.stateInfo.name;
            }
            if (addressBean.cityInfo != null) {
                finalAddress += addressBean.cityInfo.name;
            }
            if (addressBean.regionInfo != null) {
                finalAddress += addressBean.regionInfo.name;
            }
            finalAddress += addressBean.addr;
            text_address_sele.setText(finalAddress);
        }
    }

    // 切换菜谱背景
    @OnClick(R.id.ll_exchange_bg)
    void ll_exchange_bg() {
        // Asks for the next background page; initBgPic wraps to page 1 when it comes back empty.
        page += 1;
        mPresenter.getBgList(page, rows);
    }

    // 选择约聚时间
    @OnClick(R.id.rl_time)
    void rl_time() {

        // 准备默认月，默认日，默认时间数据到 BanquetTimeDialog 中
        // 以下数据初始值为 null
        String month = null;
        String day = null;
        String time = null;
        // 准备默认日期数据，默认月、日、时间数据
        if (mTime != 0) {
            Date dateOld = new Date(mTime * 1000);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateOld);
            month = (calendar.get(Calendar.MONTH) + 1) + "月";
            day = calendar.get(Calendar.DAY_OF_MONTH) + "日";
            time = DateUtils.formatDateCustom(dateOld, "HH:mm");
        }
        BanquetTimeDialog dialog = new BanquetTimeDialog.Builder(getContext())
                .setCertainButton((dialog1, month1, day1, time1) -> {
                    dialog1.dismiss();
                    // 检查
                    if (month1 == null || month1.length() <= 0) {
                        return;
                    }
                    if (day1 == null || day1.length() <= 0) {
                        return;
                    }
                    if (time1 == null || !time1.contains(":")) {
                        return;
                    }
                    // 构造时间
                    Calendar calendar = Calendar.getInstance();
                    // The last character, the 日 or 月 suffix, is stripped: "5日" becomes "5" and
                    // "12月" becomes "12", and months up to 9 gain a leading zero.
                    String day2 = day1.substring(0, day1.length() - 1);
                    String month2 = month1.substring(0, month1.length() - 1);
                    if (StringUtils.toInt(month2) <= 9) {
                        month2 = "0" + month2;
                    }
                    // The year is not picked in the dialog: a month before the current one is next year's.
                    int year = calendar.get(Calendar.YEAR) + (StringUtils.toInt(month2) < calendar.get(Calendar.MONTH) + 1 ? 1 : 0);
                    // Example: picking 1月 while the current month is March gives the current year
                    // plus one.
                    String date = year + "-" + month2 + "-" + day2;

                    Date currentDate = DateUtils.string2Date(date + " " + time1, "yyyy-MM-dd HH:mm");
                    // Stored in seconds, the unit onFrom sends and rl_time converts back.
                    mTime = currentDate.getTime() / 1000;
                    // 报名截止时间为约聚开始前 6 小时
                    mEndTime = mTime - 6 * 60 * 60;
                    // Placeholders are hidden and the chosen date shows with its weekday.
                    text_sele_time.setVisibility(View.GONE);
                    String currentDayOfWeek = WeekUtils.formatDayOfWeek(currentDate);
                    text_party_date.setText(date + "(" + currentDayOfWeek + ")");
                    text_party_time.setText(time1);
                    text_party_date.setTextColor(getResources().getColor(R.color.text_black));
                    text_deadline.setVisibility(View.GONE);

                    // Example: a party at 18:30 gets a deadline six hours earlier at 12:30 the
                    // same day, shown with its weekday.
                    String weekBegin = DateUtils.formatDateCustom(new Date(mEndTime * 1000), "yyyy-MM-dd") + "(" + WeekUtils.getWeekday(mEndTime * 1000) + ")";
                    String timeBegin = DateUtils.formatDateCustom(new Date(mEndTime * 1000), "HH:mm");
                    text_party_date_end.setText(weekBegin);
                    text_party_time_end.setText(timeBegin);
                }).setLeftChoosedData(month)
                .setMiddleChoosedData(day)
                .setRightChoosedData(time)
                .setPickTime(minTime, maxTime)
                .setRightData(timeList)
                .create();
        dialog.show();
    }

    // 选择地址
    @OnClick(R.id.text_address_sele)
    void text_address_sele() {
        // Own-address mode opens the address book on the current address, whose pick returns under
        // REQUEST_ADDRESS_CODE; platform mode shows the venue list instead.
        if (SELFADDRESS) {
            MyAddressActivity.newInstance(this, REQUEST_ADDRESS_CODE, addressBean);
        } else {
            // 展示平台地址数据到Dialog中
            new AddressDialog.Builder(getContext())
                    .setCertainButton((dialog, leftText, middleText, rightText, leftIndex) -> {
                        dialog.dismiss();
                        text_address_sele.setText(middleText + "");

                        // The chosen venue name is mapped to its id and that venue's package
                        // prices are requested; they arrive in initPriceList.
                        CompanyId = getCompanyId(middleText);
                        mPresenter.getCompanyPriceList(CompanyId);
                    }).setLeftData(addressList)
                    .create()
                    .show();
        }
    }

    // 根据选择的平台地址写入对应id
    private int getCompanyId(String word) {
        // Returns the id of the first venue whose name equals word, or 0 when none does.
        for (Company addressPrice : addressList) {
            if (addressPrice.name.equals(word)) {
                return addressPrice.id;
            }
        }
        return 0;
    }

    // 选择餐费
    @OnClick(R.id.ll_dinner_cost)
    void ll_dinner_cost() {
        // Own-address mode opens the dialog for typed prices directly; platform mode needs a
        // loaded package list first.
        if (SELFADDRESS) {
            mPriceDialog.show();
        } else {
            if (mPriceList != null && mPriceList.size() > 0) {
                mPriceDialog.show();
            } else {
                ToastUtils.showToast("暂无餐费标准");
            }
        }
    }

    @OnClick(R.id.from)
    void onFrom() {
        // Values are read fresh from the views at submit time; PartyAddress is the displayed
        // address text.
        Desc = edit_party_introduce.getText().toString().trim();
        PartyAddress = text_address_sele.getText().toString().trim();
        Theme = edit_theme.getText().toString().trim();
        PartyNumber = StringUtils.toInt(edit_person_number.getText().toString().trim());
        // The add tile is dropped from a copy so the list sent holds only photo paths while the
        // grid keeps its tile.
        ArrayList<Object> pictures = new ArrayList<>(mShopInnerList);
        pictures.remove(add);

        // Times go out in seconds, and Cost and EveryFee are whatever initPartyCost or the watcher
        // last set.
        mPresenter.fromParty(mEndTime, CompanyId, mPackagePriceId, Cost, Desc, EveryFee, PartyAddress, PartyNumber, mTime, pictures, PicTheme, TableNumber, Theme,"123","123","123");
    }

    // 自选地址
    @OnClick(R.id.address_self)
    void address_self() {
        // Switching back resets the venue and package ids to 0, clears the address label and
        // restores the configured default price, whose label is then rewritten from the raw
        // double, e.g. ¥2000.0/桌(10人).
        if (!SELFADDRESS) {
            text_address_detail.setVisibility(View.VISIBLE);
            image_address_self.setImageResource(R.mipmap.chose_red);
            image_address_platform.setImageResource(R.mipmap.unchose_red);
            SELFADDRESS = true;
            CompanyId = 0;
            mPackagePriceId = 0;
            text_address_sele.setText("请选择");
            initPartyCost(StringUtils.toDouble(ConfigManager.getBanquetdefaultprice("2000")));
            text_dinner_cost.setText("¥" + Cost +"/桌(10人)");

            mPriceDialog = mPriceBuilder.priceList(null).create();
        }
    }

    // 平台地址
    @OnClick(R.id.address_platform)
    void address_platform() {
        // Switching to platform mode clears the labels and the package list, so ll_dinner_cost
        // will not open until a venue's prices arrive; Cost keeps its old value until then.
        if (SELFADDRESS) {
            text_address_detail.setVisibility(View.INVISIBLE);
            image_address_self.setImageResource(R.mipmap.unchose_red);
            image_address_platform.setImageResource(R.mipmap.chose_red);
            text_address_sele.setText("请选择");

            text_dinner_cost.setText("请选择");
            mPriceList.clear();
            SELFADDRESS = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result replaces the grid's contents: the tile is taken out, every existing
        // path is removed, and the picked paths are added without duplicates, up to six.
        if (requestCode == REQUEST_CODE_IN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                mShopInnerList.remove(add);
                List<String> oldList = new ArrayList<>();
                for (Object path : mShopInnerList) {
                    oldList.add(path.toString());
                }
                mShopInnerList.removeAll(oldList);
                for (String path : photos) {
                    if (!mShopInnerList.contains(path)) {
                        mShopInnerList.add(path);
                    }

                    if (mShopInnerList.size() >= 6) {
                        break;
                    }
                }
                // The tile comes back only while there is room for more photos.
                if (mShopInnerList.size() < 6) {
                    mShopInnerList.add(add);
                }
                picAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_ADDRESS_CODE && resultCode == Activity.RESULT_OK) {
            // The address screen returns its pick as a serialized AddressBean under "address".
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            showAddress(bean);
        }
    }

}
