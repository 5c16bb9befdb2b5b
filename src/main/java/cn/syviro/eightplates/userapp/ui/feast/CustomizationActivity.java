/*
 * Collects the choices for a custom banquet request and submits them through
 * CustomizationPresenter. Launch extras pre-fill the form in initView, and the presenter, asked
 * for data in onCreate only when the network is up, calls back into saveTimeList, showPriceData,
 * showFoodsList, showSpecials and showAddress to supply picker data. Each row click opens a picker
 * dialog whose confirm callback updates a label and usually a field. Those fields, plus the
 * location and contact results that arrive in onActivityResult, are what tv_next packs into
 * applyBanquet. The lists filled by the callbacks have to arrive before the dialogs that read them
 * are opened.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.feast.Foods;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.mvp.contract.CustomizationContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CustomizationPresenter;
import cn.syviro.eightplates.userapp.ui.view.CustomPopupWindow;
import cn.syviro.eightplates.userapp.utils.GDLocationUtil;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.Util;
import cn.syviro.eightplates.userapp.widget.BanquetTimeDialog;
import cn.syviro.eightplates.userapp.widget.CommonDialog;
import cn.syviro.eightplates.userapp.widget.FamilyPriceDialog;
import cn.syviro.eightplates.userapp.widget.NumberOfMealsDialog;
import cn.syviro.eightplates.userapp.widget.PersonalCustomizedDialog;
import cn.syviro.eightplates.userapp.widget.PriceDialog;

import com.amap.api.location.AMapLocation;
import com.code19.library.DateUtils;
import com.code19.library.JsonUtils;
import com.code19.library.NetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomizationActivity extends BaseToolbarActivity implements CustomizationContract.View {

    @BindView(R.id.rl_family)
    RelativeLayout rl_family;
    @BindView(R.id.rl_business)
    RelativeLayout rl_business;
    @BindView(R.id.rl_styleofcooking)
    RelativeLayout rl_styleofcooking;
    @BindView(R.id.rl_num)
    RelativeLayout rl_num;
    @BindView(R.id.rl_cook)
    RelativeLayout rl_cook;
    @BindView(R.id.rl_watair)
    RelativeLayout rl_watair;
    @BindView(R.id.rl_wine_maker)
    RelativeLayout rl_wine_maker;
    @BindView(R.id.rl_addresstype)
    RelativeLayout rl_addresstype;
    @BindView(R.id.rl_special)
    RelativeLayout rl_special;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;

    @BindView(R.id.family_price)
    TextView family_price;
    @BindView(R.id.business_price)
    TextView business_price;
    @BindView(R.id.watair_num)
    TextView watair_num;
    @BindView(R.id.watair_win_num)
    TextView watair_win_num;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.tv_cook)
    TextView tv_cook;

    @BindView(R.id.address)
    TextView addressType;
    @BindView(R.id.table_people)
    TextView table_people;
    @BindView(R.id.tv_cooking)
    TextView tv_cooking;

    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Bound by a raw resource id rather than an R constant. The time picker in rl_time writes its
     * result to this view.
     */
    @BindView(2131297482)
    TextView tvTime;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_remark)
    EditText tv_remark;

    @BindView(R.id.tv_artificial)
    TextView tv_artificial;

    /**
     * Stays null until showPriceData runs initDialog, so tv_price clicks do nothing before the
     * presenter has delivered the price list.
     */
    private PriceDialog mPriceDialog;
    private List<String> priceList;
    private List<String> timeList;
    /**
     * Holds the display names from showFoodsList, in the same order as seriesList.
     */
    private List<String> cookFoodsType;
    /**
     * Holds the display names from showSpecials, in the same order as specialsList.
     * rl_styleofcooking relies on that shared order to map a picked name back to a Foods entry.
     */
    private List<String> cookSpecialsFoodsType;
    private List<Foods> seriesList = new ArrayList<>();
    private List<Foods> specialsList = new ArrayList<>();
    private Intent mIntent;
    /**
     * Counts of people and tables, and the budget per table. They start from the launch extras (0
     * when absent) and are overwritten by the number and price pickers.
     */
    private int mNumOfMedia, mNumOfTable, mBudget;
    /**
     * tableNumber keeps the raw table string from rl_num so rl_watair can compare it with the
     * waiter choice. localAddress only comes from the map screen result (request code 9).
     */
    private String mSite, mPhone, mContacts, tableNumber, localAddress;

    private ProgressDialog mProgress;
    private String dinnerParty;
    /**
     * Per-table meal standard chosen in rl_business. It is passed as the first argument of
     * applyBanquet.
     */
    private int price;
    /**
     * Feast start in epoch milliseconds. 0 means no time chosen, and tv_next converts it to
     * seconds before submitting.
     */
    private long mFeastTime;
    private String customerDishs, hotDishs, coolDishs, stapleDishs;
    /**
     * Id of the chosen special cuisine, parsed from Foods.id. It is sent under the tag
     * banquetFoodType_1.
     */
    private int series;
    private CustomizationPresenter mPresenter;
    /**
     * Starts at 1 to match the "1名" (one person) label that initView puts in tv_cook.
     */
    private int cookNum=1;
    /**
     * Starts at 0 to match the "不需要" (not needed) waiter label. rl_num resets it to the table
     * count, and rl_watair sets it to the picked count.
     */
    int waitersNum = 0;
    private CustomPopupWindow customPopupWindow;
    @BindView(R.id.tv_phone)
    TextView tv_phone_number;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CustomizationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Caller's requestCode is handed to startActivityForResult. The extra keys written here are
     * the ones initView reads back.
     */
    public static void newInstance(Activity act, long feastTime, int numOfMedia, int mNumOfTable, int budget, String site,
                                   String phone, String contants, int requestCode) {
        Intent intent = new Intent(act, CustomizationActivity.class);
        intent.putExtra("date", feastTime);
        intent.putExtra("numberOfPeople", numOfMedia);
        intent.putExtra("numberOfTable", mNumOfTable);
        intent.putExtra("fund", budget);
        intent.putExtra("site", site);
        intent.putExtra("phone", phone);
        intent.putExtra("contacts", contants);
        act.startActivityForResult(intent, requestCode);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feast_act_customization);

        ButterKnife.bind(this);
        initView();
        mPresenter = new CustomizationPresenter(this);
        // The presenter is created before this check, but when the network is down none of the
        // init calls run. In that case the picker lists and the saved address are never delivered.
        if (!NetUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            showToast("网络不通");
            return;
        }
        // Each init call answers through a view callback (saveTimeList, showPriceData,
        // showFoodsList, showSpecials, showAddress) rather than by return value.
        mPresenter.initTimeList();
        mPresenter.initAddress();
        mPresenter.initFoodsList();
        mPresenter.initSpecialList();
    }

    /**
     * Clearing the field after dismissing makes a second call a no-op. Any exception thrown by
     * dismiss is printed and swallowed.
     */
    public void closeProgress() {

        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showPro() {
        // Replaces any previous dialog reference. Only the most recent one can be closed by
        // closeProgress.
        mProgress = showProgress(this, null, "正在定位...", false);
    }

    private void initView() {
        setTitleText(R.string.customization);

        rl_family.setSelected(true);
        mIntent = getIntent();
        // Missing extras fall back to 0 or null. The checks below keep the layout's own text in
        // those cases.
        mFeastTime = mIntent.getLongExtra("date", 0);
        mNumOfMedia = mIntent.getIntExtra("numberOfPeople", 0);
        mNumOfTable = mIntent.getIntExtra("numberOfTable", 0);
        mBudget = mIntent.getIntExtra("fund", 0);
        mSite = mIntent.getStringExtra("site");
        mPhone = mIntent.getStringExtra("phone");
        mContacts = mIntent.getStringExtra("contacts");

        // Both counts must be non-zero. For example, 20 people and 2 tables show "20人、 2桌", and
        // the next button switches to the confirm label.
        if (mNumOfMedia != 0 && mNumOfTable != 0) {
            tv_num.setText(mNumOfMedia + "人、 " + mNumOfTable + "桌");
            tv_next.setText(getString(R.string.certain));
        }
        if (mBudget != 0) {
            tv_price.setText("¥" + mBudget + "/桌");
            tv_price.setTextColor(getResources().getColor(R.color.text_red));
        }
        if (mSite != null && mSite.length() > 0) {
            tv_site.setText(mSite);
        }
        if (mPhone != null && mPhone.length() > 0) {
            tv_phone_number.setText(mPhone);
        }
        if (mContacts != null && mContacts.length() > 0) {
            tv_contacts.setText(mContacts);
        }
        // The label has two lines: the clock time, then the date followed by the weekday in
        // full-width brackets.
        if (mFeastTime != 0) {
            Date date = new Date(mFeastTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            StringBuffer sb = new StringBuffer();
            sb.append(DateUtils.formatDateCustom(date, "HH:mm")).append("\n");
            sb.append(DateUtils.formatDate(mFeastTime)).append("（").append(WeekUtils.formatDayOfWeek(date)).append("）");
            tv_time.setText(sb.toString());
        }
        // These fixed defaults match the initial cookNum of 1 and waitersNum of 0.
        addressType.setText("自有场地（免费）");
        tv_cook.setText("1名");
        watair_num.setText("不需要");
        watair_win_num.setText("不需要");

    }

    private void initDialog() {
        // The confirm callback parses the picked string into mBudget and shows it with a per-table
        // suffix. The dialog opens preselected on the budget that was current when it was built.
        mPriceDialog = new PriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    mBudget = StringUtils.toInt(left);
                    tv_price.setText(left + "元/桌");
                    tv_price.setTextColor(getResources().getColor(R.color.text_red));
                })
                .setPriceTexts(priceList)
                .setLeftChoosedData(mBudget + "")
                .create();
    }

    @OnClick(R.id.rl_family)
    void rl_family(RelativeLayout rl_child) {
        rl_business.setSelected(false);
        rl_family.setSelected(true);
        // The picked banquet type goes into dinnerParty. That value decides which price array
        // rl_business offers later, and its label text is what tv_next sends as banquetSence.
        List<String> pricStrings = Arrays.asList(getResources().getStringArray(R.array.banquetType));
        new FamilyPriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dinnerParty = left;
                    dialog.dismiss();
                    family_price.setText(dinnerParty);
                }).setPriceTexts(pricStrings)
                .setLeftChoosedData(mBudget + "")
                .create().show();
    }

    @OnClick(R.id.rl_business)
    void rl_business(RelativeLayout rl_child) {
        rl_business.setSelected(true);
        rl_family.setSelected(false);
        List<String> pricStrings;
        // The three known banquet type strings each select their own price array. No type yet, or
        // any other value, falls back to the family array.
        if (TextUtils.equals(dinnerParty, "家宴")) {
            pricStrings = Arrays.asList(getResources().getStringArray(R.array.family));
        } else if (TextUtils.equals(dinnerParty, "商务宴")) {
            pricStrings = Arrays.asList(getResources().getStringArray(R.array.business));
        } else if (TextUtils.equals(dinnerParty, "约聚宴")) {
            pricStrings = Arrays.asList(getResources().getStringArray(R.array.party));
        } else {
            pricStrings = Arrays.asList(getResources().getStringArray(R.array.family));
        }
        if (pricStrings == null) {
            showToast("请先选择家宴类型");
            return;
        }
        new FamilyPriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    price = StringUtils.toInt(left);
                    business_price.setText("餐标" + left + "元");
                }).setPriceTexts(pricStrings)
                .setLeftChoosedData(mBudget + "")
                .create().show();

    }

    @OnClick(R.id.rl_styleofcooking)
    void rl_styleofcooking(RelativeLayout rl_child) {

        // The dialog lists cookSpecialsFoodsType, so showSpecials has to have run before this row
        // is tapped.
        new FamilyPriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    // The dish name picked in the dialog is matched by position: the index found
                    // in cookSpecialsFoodsType is used to read specialsList. If no name matches,
                    // series keeps its previous value, which starts at 0.
                    for (int i = 0; i < cookSpecialsFoodsType.size(); i++) {
                        String strs1 = cookSpecialsFoodsType.get(i);
                        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(strs1)) {
                            if (left.equals(strs1)) {
                                Foods mFoodsList = specialsList.get(i);
                                series = StringUtils.toInt(mFoodsList.id);
                                break;
                            }
                        }
                    }

                    tv_cooking.setText(left);
                }).setPriceTexts(cookSpecialsFoodsType)
                .setLeftChoosedData(mBudget + "")
                .create().show();
    }

    @OnClick(R.id.rl_special)
    void rl_special() {

        // A new popup is created on every tap, and the field keeps only the newest one so the
        // listener can dismiss it.
        customPopupWindow = new CustomPopupWindow(this, new CustomPopupWindow.OnPopWindowClickListener() {
            @Override
            public void customerDish(String customerCount, String hotCount, String coolCount, String stapleCount) {
                CustomizationActivity.this.customerDishs = customerCount;
                CustomizationActivity.this.hotDishs = hotCount;
                CustomizationActivity.this.coolDishs = coolCount;
                CustomizationActivity.this.stapleDishs = stapleCount;
                // Integer.valueOf unboxes each count, so they are added before the string suffix
                // is appended. For example, "2", "3", "1" and "4" give "10个". A count that is not
                // an integer string makes Integer.valueOf throw.
                tv_special.setText(Integer.valueOf(customerDishs) + Integer.valueOf(hotDishs) + Integer.valueOf(coolDishs) + Integer.valueOf(stapleDishs) + "个");
                customPopupWindow.dismiss();
            }

            @Override
            public void cancle() {
                customPopupWindow.dismiss();
            }
        });
        customPopupWindow.show();
    }

    @OnClick(R.id.rl_addresstype)
    void rl_addresstype() {

        // The progress dialog is closed only inside the success branch below.
        showPro();
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.OnLocationListener() {
            @Override
            public void onSuccess(AMapLocation location) {
                // The map screen opens only when Util.isFastClick returns false. Request code 9
                // sends its result to onActivityResult, where it becomes localAddress.
                if (!Util.isFastClick()) {
                    location.getLatitude();
                    MarkerAnimationActivity.newInstance(CustomizationActivity.this, location.getLatitude(), location.getLongitude(), 9);
                    closeProgress();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper started by rl_addresstype once the activity is torn down.
        GDLocationUtil.destroy();
    }

    @OnClick(R.id.rl_num)
    void rl_num(RelativeLayout rl_child) {

        new NumberOfMealsDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    // Keeps the table string for rl_watair and makes the waiter count follow the
                    // tables. For example, "20" and "2" give mNumOfMedia 20, mNumOfTable 2,
                    // waitersNum 2 and the label "2名".
                    tableNumber = middle;
                    mNumOfMedia = StringUtils.toInt(left);
                    mNumOfTable = StringUtils.toInt(middle);
                    waitersNum = mNumOfTable;
                    watair_num.setText(middle + "名");
                    table_people.setText(left + "人, " + middle + "桌");

                }).setLeftChoosedData(mNumOfMedia + "")
                .setMiddleChoosedData(mNumOfTable + "")
                .create().show();
    }

    @OnClick(R.id.rl_cook)
    void rl_cook(RelativeLayout rl_child) {

        List<String> pricStrings = Arrays.asList(getResources().getStringArray(R.array.waiter));
        new FamilyPriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    // The dialog is preselected from the label text, which includes the "名"
                    // suffix. The "不需要" choice is shown without a suffix.
                    cookNum = StringUtils.toInt(left);
                    if (left.equals("不需要")) {
                        tv_cook.setText(left);
                    } else {
                        tv_cook.setText(left + "名");
                    }

                }).setPriceTexts(pricStrings)
                .setLeftChoosedData(tv_cook.getText().toString())
                .create().show();
    }

    @OnClick(R.id.rl_watair)
    void rl_watair(RelativeLayout rl_child) {

        List<String> pricStrings = Arrays.asList(getResources().getStringArray(R.array.waiter));
        new FamilyPriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    // The confirmation dialog appears only when the chosen waiter count differs
                    // from the table count set in rl_num. When they match, the chosen count is
                    // stored directly.
                    if (!TextUtils.equals(tableNumber, left)) {
                        CommonDialog commonDialog = new CommonDialog();
                        commonDialog.setCommonListener(new CommonDialog.OnCommonClickListener() {
                            @Override
                            public void doCertain(TextView tv_certain) {
                                waitersNum = StringUtils.toInt(left);
                                if (left.equals("不需要")) {
                                    watair_num.setText(left);
                                } else {
                                    watair_num.setText(left + "名");
                                }
                            }

                            @Override
                            public void doCancel() {

                            }
                        }).setTvMessage("您选择的服务员人数与桌数不匹配，建议您按1桌1个服务员来选择");
                        commonDialog.show(CustomizationActivity.this);
                    } else {
                        waitersNum = StringUtils.toInt(left);
                        watair_num.setText(left + "名");
                    }

                }).setPriceTexts(pricStrings)
                .setLeftChoosedData(watair_num.getText().toString())
                .create().show();
    }

    @OnClick(R.id.rl_wine_maker)
    void rl_wine_maker(RelativeLayout rl_child) {

        // This choice only changes the watair_win_num label. No field holds it, and tv_next does
        // not send it.
        List<String> pricStrings = Arrays.asList(getResources().getStringArray(R.array.waiter));
        new FamilyPriceDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();
                    if (left.equals("不需要")) {
                        watair_win_num.setText(left);
                    } else {
                        watair_win_num.setText(left + "名");
                    }

                }).setPriceTexts(pricStrings)
                .setLeftChoosedData(watair_win_num.getText().toString())
                .create().show();
    }

    @OnClick(R.id.tv_num)
    void tv_num(TextView text_num) {

        // Updates the same counts as rl_num but leaves tableNumber and waitersNum untouched, so
        // the waiter comparison still uses the last rl_num value.
        NumberOfMealsDialog numberOfMealsDialog = new NumberOfMealsDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, others) -> {
                    dialog.dismiss();

                    mNumOfMedia = StringUtils.toInt(left);
                    mNumOfTable = StringUtils.toInt(middle);
                    text_num.setText(left + "人, " + middle + "桌");

                }).setLeftChoosedData(mNumOfMedia + "")
                .setMiddleChoosedData(mNumOfTable + "")
                .create();
        numberOfMealsDialog.show();

    }

    @OnClick(R.id.tv_price)
    void tv_price() {

        if (mPriceDialog != null) {
            mPriceDialog.show();
        }

    }

    @OnClick({R.id.rl_time, R.id.tv_time})
    void rl_time(View view) {
        String month = null;
        String day = null;
        String hour = null;
        // Preselects the picker from the current feast time. For example, 15 March at 18:30 gives
        // "3月", "15日" and "18:30". When no time is set, all three stay null.
        if (mFeastTime != 0) {
            Date date = new Date(mFeastTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            month = (calendar.get(Calendar.MONTH) + 1) + "月";
            day = calendar.get(Calendar.DAY_OF_MONTH) + "日";
            hour = DateUtils.formatDateCustom(date, "HH:mm");
        }
        new BanquetTimeDialog.Builder(getContext())
                .setCertainButton((dialog, left, middle, right) -> {
                    dialog.dismiss();
                    // The confirm is ignored unless month and day are non-empty and the time
                    // contains a colon. Otherwise mFeastTime and the label are left as they were.
                    if (left != null && left.length() > 0 && middle != null && middle.length() > 0
                            && right != null && right.contains(":")) {
                        // The picker gives month and day with a one-character unit suffix, such as
                        // "3月" and "15日", which is cut off here. The current calendar year is
                        // used, or the next year when the picked month has already passed, so
                        // "3月", "15日" and "18:30" become "2024-3-15 18:30" in January 2024.
                        Calendar now = Calendar.getInstance();
                        int year = now.get(Calendar.YEAR);
                        if (StringUtils.toInt(left.substring(0, left.length() - 1)) < now.get(Calendar.MONTH) + 1) {
                            year++;
                        }
                        String dayStr = year + "-"
                                + left.substring(0, left.length() - 1) + "-" + middle.substring(0, middle.length() - 1);
                        String desc = left.substring(0, left.length() - 1) + "月" + middle.substring(0, middle.length() - 1) + "日";
                        String pickedDate = dayStr + " " + right;
                        Date date = DateUtils.string2Date(pickedDate, "yyyy-MM-dd HH:mm");
                        // The feast time is set only here, from the parsed string in the device's
                        // default time zone.
                        mFeastTime = date.getTime();
                        tvTime.setText(right + "\n" + desc + "("+WeekUtils.formatDayOfWeek(date)+")");
                    }
                }).setLeftChoosedData(month)
                .setMiddleChoosedData(day)
                .setRightChoosedData(hour)
                // earliest pickable time is six hours after the configured minimum
                .setPickTime(StringUtils.toLong(ConfigManager.getMinordertimetostarttime("0")) + 6 * 60 * 60 * 1000, StringUtils.toLong(ConfigManager.getMaxordertimetostarttime("0")))
                .setRightData(timeList)
                .create().show();

    }

    @Override
    public void saveTimeList(List<String> list) {
        // Kept as the right-hand column of the time picker in rl_time.
        timeList = list;
    }

    @Override
    public void showPriceData(List<String> priceList) {
        CustomizationActivity.this.priceList = priceList;
        // The price dialog is rebuilt from each delivered list. Its preselection uses mBudget as
        // it is at that moment.
        initDialog();
    }

    @Override
    public void showFoodsList(List<Foods> foodsList) {
        seriesList = foodsList;
        // A fresh list is created on every call. A null input leaves the name list empty while
        // seriesList becomes null.
        cookFoodsType = new ArrayList<>();
        cookFoodsType.clear();
        if (foodsList == null) {
            return;
        }
        for (int i = 0; i < foodsList.size(); i++) {
            String strs = foodsList.get(i).sname;
            cookFoodsType.add(strs);
        }

    }

    @Override
    public void showSpecials(List<Foods> foodses) {
        specialsList = foodses;
        // When foodses is null, the empty name list keeps the rl_styleofcooking loop from reading
        // specialsList.
        cookSpecialsFoodsType = new ArrayList<>();
        cookSpecialsFoodsType.clear();
        if (foodses == null) {
            return;
        }
        for (int i = 0; i < foodses.size(); i++) {
            String strs2 = foodses.get(i).sname;
            cookSpecialsFoodsType.add(strs2);
        }
    }

    @Override
    public void applyBanquetSuccess(String msg) {

        // The activity finishes from the success dialog's callback, not right after applyBanquet
        // returns.
        new PersonalCustomizedDialog(() -> {

            finish();
        }).setTvMessage(msg).show(CustomizationActivity.this);
    }

    @Override
    public void showAddress(AddressBean address) {
        // A null address clears all three contact labels.
        if (address == null) {
            tv_site.setText("");
            tv_phone_number.setText("");
            tv_contacts.setText("");
        } else {
            // The parts are joined without separators and null parts are skipped. For example,
            // state "A", city "B", a null region and addr "D" give "ABD".
            StringBuffer sb = new StringBuffer();
            if (address.stateInfo != null) {
                if (address.stateInfo.name != null) {
                    sb.append(address.stateInfo.name);
                }
            }
            if (address.cityInfo != null) {
                if (address.cityInfo.name != null) {
                    sb.append(address.cityInfo.name);
                }
            }
            if (address.regionInfo != null) {
                if (address.regionInfo.name != null) {
                    sb.append(address.regionInfo.name);
                }
            }
            if (address.addr != null) {
                sb.append(address.addr);
            }
            tv_site.setText(sb.toString());
            // Concatenating with "" turns a null phone or name into the text "null".
            tv_phone_number.setText(address.phone + "");
            tv_contacts.setText(address.name + "");
        }
    }

    @OnClick(R.id.tv_next)
    void tv_next(View view) {
        // Each entry is a map with a "tag" and a "value", and the whole list is sent as one JSON
        // string. The dish counts stay null until the rl_special popup has been confirmed.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> m0 = new HashMap<>();
        m0.put("tag", "banquetSence");
        m0.put("value", family_price.getText().toString());

        Map<String, Object> mSpecialsList = new HashMap<>();
        mSpecialsList.put("tag", "banquetFoodType_1");
        // series stays 0 until a special cuisine name is matched in rl_styleofcooking.
        mSpecialsList.put("value", series);

        Map<String, Object> m3 = new HashMap<>();
        m3.put("tag", "ColdDishNum");
        m3.put("value", coolDishs);

        Map<String, Object> m4 = new HashMap<>();
        m4.put("tag", "HotDishNum");
        m4.put("value", hotDishs);

        Map<String, Object> m5 = new HashMap<>();
        m5.put("tag", "customerDishNum");
        m5.put("value", customerDishs);

        Map<String, Object> m6 = new HashMap<>();
        m6.put("tag", "MainFoodNum");
        m6.put("value", stapleDishs);

        list.add(m0);
        list.add(mSpecialsList);
        list.add(m3);
        list.add(m4);
        list.add(m5);
        list.add(m6);

        // The contact name and phone sent here come from the logged-in user, not from the
        // tv_contacts or tv_phone labels.
        UserBean mLoginInfo = LoginManager.getUser();
        mPresenter.applyBanquet(price, 0L, localAddress, mLoginInfo.nickname,
                mLoginInfo.phone, JsonUtils.toJson(list), mNumOfMedia, tv_remark.getText().toString(),
                mFeastTime / 1000, mNumOfTable, cookNum, waitersNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super still receives every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // Request code 7 carries a whole AddressBean, which refills the site, phone
                    // and contact labels in one call.
                    AddressBean address = (AddressBean) data.getSerializableExtra("address");
                    showAddress(address);
                    break;
                case 9: //Marker定位回来
                    // This value is the localAddress later passed to applyBanquet.
                    localAddress = data.getStringExtra("localAddress");
                    addressType.setText(localAddress);
                    break;
                case 1:
                    // Request code 1 edits one label at a time, chosen by the type extra. Any
                    // other type value changes nothing.
                    int type = data.getIntExtra("type", 0);
                    // Prefixing "" turns a missing value extra into the text "null".
                    String value = "" + data.getStringExtra("value");
                    if (type == 1) { //地址
                        tv_site.setText(value);
                    } else if (type == 2) { //手机号码
                        tv_phone_number.setText(value);

                    } else if (type == 3) { //联系人
                        tv_contacts.setText(value);

                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showToast(String msg) {
        // String.valueOf shows a null message as the text "null".
        Toast.makeText(getContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

}
