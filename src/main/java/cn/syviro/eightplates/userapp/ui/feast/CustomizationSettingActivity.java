/*
 * Lets the user set up a custom banquet order, shows its running total and submits it. Trip
 * details arrive as intent extras and are displayed, and service fees come from ConfigManager. The
 * presenter returns scene, taste and remark options and the coupon list through the View
 * callbacks. Coupon changes and the waiter or tea-master toggles each call initRealMoney to
 * recompute the total, after showSeverMoney picks the per-table service fee from the coupon label.
 * Submitting packs dish counts, the chosen scene and flavours into JSON for the presenter's
 * applyBanquet, and a returned order opens payment.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.GridViewItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.BanquetViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.TasteSonViewHolder;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.mvp.contract.CustomizationSettingContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CustomizationSettingPresenter;
import cn.syviro.eightplates.userapp.ui.user.coupon.MyCouponActivity;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.widget.DishCountDialog;

import com.code19.library.DateUtils;
import com.code19.library.JsonUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomizationSettingActivity extends BaseToolbarActivity implements CustomizationSettingContract.View {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.recycler_view_scene)
    RecyclerView recycler_view_scene;
    @BindView(R.id.recycler_view_taste)
    RecyclerView recycler_view_taste;
    @BindView(R.id.recycler_view_remark)
    RecyclerView recycler_view_remark;

    //标签TextView
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;

    //标签TextView
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_count_cold_dish)
    TextView tv_count_cold_dish;
    @BindView(R.id.tv_count_hot_dish)
    TextView tv_count_hot_dish;
    @BindView(R.id.tv_count_staple_dish)
    TextView tv_count_staple_dish;
    @BindView(R.id.tv_service_money)
    TextView tv_service_money;
    @BindView(R.id.tv_service_count)
    TextView tv_service_count;
    @BindView(R.id.tv_tea_master_price)
    TextView tv_tea_master_price;
    @BindView(R.id.tv_waiter_price)
    TextView tv_waiter_price;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.tv_privilege)
    TextView tv_privilege;

    /**
     * Formats money with exactly two decimals and at least one integer digit, so 1288 becomes
     * "1288.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat df;
    private int mNumberOfPeople;
    private int mNumberOfTable;
    private String mContacts;
    private String mPhone;
    private String mSite;
    /**
     * Per-table banquet price from the "fund" extra, in whole units.
     */
    private int mPrice;
    private double mTeaMasterPrice;
    private double mWaiterPrice;
    private long mDate;
    /**
     * Discount of the current coupon, 0 when none is applied; it is subtracted once from the
     * total, not per table.
     */
    private double mPrivilegeCoupon;
    /**
     * Per-table service fee, switched by showSeverMoney between the coupon and no-coupon config
     * values.
     */
    private double mServerPrice;
    /**
     * Last computed payable total, also handed to the coupon screen as a string.
     */
    private double realMoney;

    private ActionSheetDialog mActionDialog;
    private List<CouponBean> mCouponList;
    /**
     * Id of the applied coupon, or null for none; passed to applyBanquet as it is.
     */
    private Long mCouponId;

    private CustomizationSettingPresenter mPresenter;
    private EfficientRecyclerAdapter<Son> mBanquetAdapter;
    private EfficientRecyclerAdapter<Son> mTasteAdapter;
    /**
     * Created lazily in showAttention, so it stays null until remark options arrive, and tv_go_pay
     * checks for that.
     */
    private EfficientRecyclerAdapter<Son> mRemarkAdapter;
    private NormalDialog mOvertimeDialog;
    /**
     * The extra keys here must match the ones read in initIntentData; fund is the per-table price.
     */
    public static void newInstance(Context context, long date, int numberOfPeople, int numberOfTable, int fund, String site, String phone, String contacts) {
        Intent intent = new Intent(context, CustomizationSettingActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("numberOfPeople", numberOfPeople);
        intent.putExtra("numberOfTable", numberOfTable);
        intent.putExtra("fund", fund);
        intent.putExtra("site", site);
        intent.putExtra("phone", phone);
        intent.putExtra("contacts", contacts);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_customizationsetting);
        ButterKnife.bind(this);

        mPresenter = new CustomizationSettingPresenter(this);
        // Config and coupon requests are made here; their results come back through
        // showBanquetSence, showTaste, showAttention and saveCouponList.
        mPresenter.getConfigs();
        mPresenter.initCouponList();


        initView();
    }

    private void initView() {
        // Created before initIntentData, because that method formats prices with it.
        df = new DecimalFormat("######0.00");
        setTitleText(R.string.customization);
        initIntentData();

        // Scene grid with four columns and single selection.
        mBanquetAdapter = new EfficientRecyclerAdapter<>(R.layout.item_sence, BanquetViewHolder.class, new ArrayList<Son>());
        recycler_view_scene.setAdapter(mBanquetAdapter);
        recycler_view_scene.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Tapping the already selected scene does nothing; otherwise the first selected item is
        // cleared, then the tapped one is marked. Each changed row is refreshed on its own.
        mBanquetAdapter.setOnItemClickListener((adapter1, view, data, position) -> {
            if (data.select==1){
                return;
            }
            List<Son> objects = adapter1.getObjects();
            for (int i = 0; i < objects.size(); i++) {
                Son son = objects.get(i);
                if (son.select==1){
                    son.select = 0;
                    mBanquetAdapter.notifyItemChanged(i);
                    break;
                }
            }
            data.select=1;
            mBanquetAdapter.notifyItemChanged(position);
        });

        // Taste grid with three columns, where each tap toggles one item and several can be
        // selected.
        mTasteAdapter = new EfficientRecyclerAdapter<>(R.layout.item_taste, TasteSonViewHolder.class, new ArrayList<Son>());
        recycler_view_taste.setAdapter(mTasteAdapter);
        recycler_view_taste.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_view_taste.addItemDecoration(new GridViewItemDecoration(getContext(), AppCompatResources.getDrawable(this, R.drawable.divider_item_praiseheader_h)));

        mTasteAdapter.setOnItemClickListener((adapter1, view, data, position) -> {
            if (data.select==0){
                data.select=1;
            }else{
                data.select=0;
            }
            mTasteAdapter.notifyItemChanged(position);
        });
    }




    private void initIntentData() {
        initIntentData(getIntent());
    }

    /**
     * Also called from onActivityResult with an edited result, so fields are overwritten and
     * labels and totals are rebuilt; missing extras fall back to 0 or null.
     */
    private void initIntentData(Intent data) {

        mDate = data.getLongExtra("date", 0);
        mNumberOfPeople = data.getIntExtra("numberOfPeople", 0);
        mNumberOfTable = data.getIntExtra("numberOfTable", 0);
        mPrice = data.getIntExtra("fund", 0);
        mSite = data.getStringExtra("site");
        mPhone = data.getStringExtra("phone");
        mContacts = data.getStringExtra("contacts");


        // mDate is in epoch milliseconds; it is divided by 1000 only at submission.
        Date date = new Date(mDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(DateUtils.formatDate(mDate)).append("（").append(WeekUtils.formatDayOfWeek(date))
                .append("）").append(DateUtils.formatDateCustom(date, "HH:mm"))
                .append("/").append(mNumberOfPeople + "人").append(" / ").append(mNumberOfTable + "桌");
        tv_detail.setText(stringBuffer.toString());

        // With mPrice 1288 and 2 tables this shows "¥1288.00  x2桌".
        tv_price.setText("¥" + df.format(mPrice) + "  x" + mNumberOfTable + "桌");
        tv_contact.setText(mContacts + " -（电话）" + mPhone);
        tv_address.setText(mSite);


        // initServiceData ends in initRealMoney, so reloaded trip data also refreshes the total.
        initServiceData();
    }

    /**
     * A null coupon resets the label to "无" in hint colour and zeroes the discount. Otherwise the
     * coupon's id and price are copied. The label must be set before showSeverMoney, which reads
     * it to pick the fee.
     */
    private void showCoupon(CouponBean couponBean) {
        if (couponBean == null) {
            tv_coupon_name.setText("无");
            tv_coupon_name.setTextColor(getResources().getColor(R.color.text_hint_color));
            mCouponId = null;
            mPrivilegeCoupon = 0;
            showSeverMoney();
            initRealMoney();
            return;
        }

        tv_coupon_name.setText(couponBean.name);
        tv_coupon_name.setTextColor(getResources().getColor(R.color.text_black));
        mCouponId = couponBean.id;
        mPrivilegeCoupon = StringUtils.toDouble(couponBean.price);
        showSeverMoney();
        initRealMoney();
    }

    private void initServiceData() {

        // Starts from the no-coupon service fee, with "0" as the fallback when the config value is
        // missing.
        mServerPrice = StringUtils.toDouble(ConfigManager.getNocouponservermoney("0"));
        mWaiterPrice = StringUtils.toDouble(ConfigManager.getServermoney("0"));
        mTeaMasterPrice = StringUtils.toDouble(ConfigManager.getTeamoney("0"));

        // This label is later overwritten by showSeverMoney in its integer format.
        tv_service_price.setText("(" + df.format(mServerPrice) + "元/桌)");
        // 计算服务费用
        showSeverMoney();

        tv_waiter_price.setText("¥" + df.format(mWaiterPrice));
        tv_tea_master_price.setText("¥" + df.format(mTeaMasterPrice));


        initRealMoney();
    }

    private void initRealMoney() {

        // The service fee and price scale with tables, but the coupon, waiter and tea-master
        // amounts count once: price 1000, 2 tables, coupon 50, fee 100 gives 2000 - 50 + 200 =
        // 2150.
        realMoney = (mPrice * mNumberOfTable - mPrivilegeCoupon) + mServerPrice * mNumberOfTable;
        // The extras count when their price TextViews are selected; the ll_waiter and
        // ll_tea_master handlers toggle selection on their clicked view, and a ViewGroup passes
        // setSelected down to its children.
        if (tv_waiter_price.isSelected()) {
            realMoney += mWaiterPrice;
        }
        if (tv_tea_master_price.isSelected()) {
            realMoney += mTeaMasterPrice;
        }
        tv_real_money.setText("¥" + df.format(realMoney));
        // The savings label shows only when the discount is non-zero.
        if (mPrivilegeCoupon == 0) {
            if (tv_privilege.getVisibility() != View.GONE)
                tv_privilege.setVisibility(View.GONE);
        } else {
            if (tv_privilege.getVisibility() != View.VISIBLE)
                tv_privilege.setVisibility(View.VISIBLE);
            tv_privilege.setText("(已优惠" + df.format(mPrivilegeCoupon) + "元)");
        }
    }

    @OnClick(R.id.ll_coupon_custon)
    void ll_coupon_custon(View v) {
        // Sends the current total and whether a coupon is shown; the chosen coupon returns through
        // onActivityResult under MyCouponActivity.REQUEST_USE.
        MyCouponActivity.newInstance(this, 1, String.valueOf(realMoney), !tv_coupon_name.getText().toString().equals("无"));
    }

    /**
     * Builds an action sheet of coupon names followed by a trailing "no coupon" entry at index
     * mCouponList.size(), so mCouponList must be set first. With three coupons, positions 0 to 2
     * pick a coupon and 3 clears it.
     */
    private void initDialog() {
        List<String> list = new ArrayList<>();
        for (CouponBean bean : mCouponList) {
            list.add(bean.name);
        }
        list.add("不使用优惠券");
        String[] stringItems = new String[list.size()];
        list.toArray(stringItems);

        mActionDialog = new ActionSheetDialog(getContext(), stringItems, tv_coupon_name);
        mActionDialog.isTitleShow(false).show();
        mActionDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                mActionDialog.dismiss();
                // Positions past the "no coupon" entry are ignored.
                if (position > mCouponList.size()) return;
                if (position == mCouponList.size()) {
                    tv_coupon_name.setText("无");
                    tv_coupon_name.setTextColor(getResources().getColor(R.color.text_hint_color));
                    mCouponId = null;
                    mPrivilegeCoupon = 0;
                    showSeverMoney();
                    initRealMoney();
                    return;
                }

                // Positions below the list size pick that coupon and recompute fee and total, the
                // same way showCoupon does.
                if(position < mCouponList.size() && mCouponList.get(position) != null) {
                    tv_coupon_name.setText(mCouponList.get(position).name);
                    tv_coupon_name.setTextColor(getResources().getColor(R.color.text_black));
                    mCouponId = mCouponList.get(position).id;
                    mPrivilegeCoupon = StringUtils.toDouble(mCouponList.get(position).price);
                    showSeverMoney();
                    initRealMoney();
                }

            }
        });
    }

    /**
     * Picks the fee from the coupon label length: "无" has one character and gives the no-coupon
     * rate, and any longer name gives the coupon rate. Callers update the label first and call
     * initRealMoney afterwards.
     */
    private void showSeverMoney() {
        if (tv_coupon_name.getText().toString().length() > 1) {
            mServerPrice = StringUtils.toDouble(ConfigManager.getIscouponservermoney("0"));
        } else {
            mServerPrice = StringUtils.toDouble(ConfigManager.getNocouponservermoney("0"));
        }
        // The cast drops decimals, so a 99.5 fee shows as 99 here while the line total keeps both
        // decimals.
        tv_service_price.setText("（" + (int) mServerPrice + "元/桌）");
        // With a fee of 100 and 3 tables this shows "¥300.00元".
        tv_service_money.setText("¥" + df.format(mServerPrice * mNumberOfTable) + "元");
        tv_service_count.setText("X " + mNumberOfTable);
    }

    /**
     * Flips the clicked view's selected state, then recomputes the total.
     */
    @OnClick(R.id.ll_waiter)
    void ll_waiter(View v) {
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
        initRealMoney();
    }

    @OnClick(R.id.ll_tea_master)
    void ll_tea_master(View v) {
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
        initRealMoney();
    }

    @OnClick(R.id.tv_edit)
    void tv_edit(View v) {
        // Opens the edit screen with the current trip data and a null contact; onActivityResult
        // reloads the trip data from results under request code 2.
        CustomizationActivity.newInstance(this, mDate, mNumberOfPeople, mNumberOfTable, mPrice, mSite, mPhone, null,2);
    }

    @OnClick(R.id.ll_match_dish)
    void ll_match_dish(View v) {
        // The dialog starts from the current three counts, and confirming writes them back to the
        // labels that tv_go_pay later reads.
        new DishCountDialog.Builder(getContext()).setCertainButton(new DishCountDialog.OnCertainClickListenter() {
            @Override
            public void onClick(DialogInterface dialog, String leftString, String middleString, String rightString) {
                dialog.dismiss();
                tv_count_cold_dish.setText("" + leftString);
                tv_count_hot_dish.setText("" + middleString);
                tv_count_staple_dish.setText("" + rightString);
            }
        }).setLeftChoosedData(tv_count_cold_dish.getText().toString())
                .setMiddleChoosedData(tv_count_hot_dish.getText().toString())
                .setRightChoosedData(tv_count_staple_dish.getText().toString()).create().show();


    }

    @OnClick(R.id.tv_go_pay)
    void tv_go_pay(View v) {

        // Collects five tag/value maps that JsonUtils serializes into a single string argument.
        List<Map<String ,String>> list = new ArrayList<>();
        Map<String ,String> map1 = new HashMap<>();
        map1.put("tag","banquetFoodType_1");
        map1.put("value",tv_count_cold_dish.getText().toString());
        Map<String ,String> map2 = new HashMap<>();
        map2.put("tag","banquetFoodType_2");
        map2.put("value",tv_count_hot_dish.getText().toString());
        Map<String ,String> map3 = new HashMap<>();
        map3.put("tag","banquetFoodType_3");
        map3.put("value",tv_count_staple_dish.getText().toString());
        Map<String ,String> map4 = new HashMap<>();
        map4.put("tag", "banquetSence");
        List<Son> objects = mBanquetAdapter.getObjects();
        // The loop does not stop early, so the last selected scene would win. If none is selected,
        // map4 has no "value" key.
        for (Son son : objects) {
            if (son.select==1){
                map4.put("value",son.value);
            }
        }
        Map<String ,String> map5 = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        map5.put("tag", "foodFlavor");
        // Selected flavour values are joined with commas inside brackets and are not quoted: "a"
        // and "b" give "[a,b]", and none gives "[]" because the length check keeps the opening
        // bracket.
        sb.append("[");
        for (Son son : mTasteAdapter.getObjects()) {
            if (son.select==1){
                sb.append(son.value);
                sb.append(",");
            }
        }
        if (sb.length()>1){
            sb.deleteCharAt(sb.length()-1);
        }
        sb.append("]");

        map5.put("value",sb.toString());

        // The remark is the typed text followed directly by each selected remark value, with no
        // separator.
        String str = et.getText().toString();
        if (mRemarkAdapter != null) for (Son son : mRemarkAdapter.getObjects()) {
            if (son.select==1){
                str += son.value;
            }
        }


        list.add(map1);
        list.add(map2);
        list.add(map3);
        list.add(map4);
        list.add(map5);


        // The date goes out in seconds. The tea-master and waiter choices go out as 1 or 0 from
        // the price views' selection.
        mPresenter.applyBanquet(mPrice,mCouponId,mSite,mContacts,mPhone,JsonUtils.toJson(list),mNumberOfPeople,str,mDate/1000,mNumberOfTable,tv_tea_master_price.isSelected()?1:0,tv_waiter_price.isSelected()?1:0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and data is then read without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                initIntentData(data);
            } else if (requestCode == MyCouponActivity.REQUEST_USE) {
                // A missing "coupon" extra clears the coupon.
                if (data.getSerializableExtra("coupon") == null) {
                    showCoupon(null);
                } else {
                    showCoupon((CouponBean) data.getSerializableExtra("coupon"));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showBanquetSence(List<Son> data) {
        // The first scene is preselected so the single-selection handler and the submission start
        // with a chosen scene.
        if (data == null) return;
        if (data.size()>0){
            data.get(0).select=1;
        }
        mBanquetAdapter.clear();
        mBanquetAdapter.addAll(data);
    }

    @Override
    public void showTaste(List<Son> data) {
        if (data == null) return;
        mTasteAdapter.clear();
        mTasteAdapter.addAll(data);
    }

    @Override
    public void showAttention(List<Son> data) {
        if (data == null) return;
        // The first call builds the adapter over the given list and sets up the grid, its divider
        // and its toggle listener. Later calls only replace the contents, so the divider is added
        // once.
        if (mRemarkAdapter==null){
            mRemarkAdapter = new EfficientRecyclerAdapter<>(R.layout.item_taste, TasteSonViewHolder.class, data);
            recycler_view_remark.setAdapter(mRemarkAdapter);
            recycler_view_remark.setLayoutManager(new GridLayoutManager(getContext(),3));
            recycler_view_remark.addItemDecoration(new GridViewItemDecoration(getContext(),getResources().getDrawable(R.drawable.divider_item_praiseheader_h)));

            mRemarkAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<Son>() {
                @Override
                public void onItemClick(EfficientAdapter<Son> adapter, View view, Son data, int position) {
                    if (data.select==0){
                        data.select=1;
                    }else{
                        data.select=0;
                    }
                    mRemarkAdapter.notifyItemChanged(position);
                }
            });
        }else{
            mRemarkAdapter.clear();
            mRemarkAdapter.addAll(data);
        }
    }

    @Override
    public void saveCouponList(List<CouponBean> list) {
        // The list is kept for initDialog, and the first coupon is applied automatically. An empty
        // or null list gives the same reset as showCoupon(null).
        mCouponList = list;
        if (mCouponList != null && mCouponList.size() > 0) {
            showCoupon(list.get(0));
        } else {
            tv_coupon_name.setText("无");
            tv_coupon_name.setTextColor(getResources().getColor(R.color.text_hint_color));
            mCouponId = null;
            mPrivilegeCoupon = 0;
            showSeverMoney();
            initRealMoney();
        }
    }

    @Override
    public void applySuccess(OrderBean orderBean) {
        // A null order is ignored; otherwise payment opens with the order number and id.
        if (orderBean==null)return ;
        PayActivity.newOrderInstance(getContext(),orderBean.orderNo,orderBean.orderId);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayOvertimeDialog(double money, int num, long orderId) {
        // A single-button dialog whose button opens the overtime payment screen with the order id,
        // count and amount it was given.
        mOvertimeDialog = new NormalDialog(this);
        mOvertimeDialog.content("您有未支付加时费的订单，请先支付")
                .btnNum(1)
                .btnText("去支付")
                .setOnBtnClickL(() -> {
                    mOvertimeDialog.dismiss();
                    PayOvertimeActivity.newInstance(this,orderId,num,money);

                });
        mOvertimeDialog.show();
    }


}
