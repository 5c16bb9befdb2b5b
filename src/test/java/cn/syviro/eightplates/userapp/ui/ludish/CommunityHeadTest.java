/*
 * Drives the community-head screens under Robolectric against a backend that is started before
 * each test. The screens covered are the application form (community picker, invoice-based coupon
 * limit, receipt photo, fee payment), the open and protocol screens, and the head's dashboard
 * (earnings, members, remarks, wallet transfers, withdrawal records). Each test logs a fixed phone
 * in through AppDriver and builds its screen directly with Robolectric.buildActivity. It then
 * clicks views and waits with AppDriver.waitFor for asynchronous answers. The private helpers fill
 * the form, pass a picked photo back through two activity results, and register a second user with
 * raw HTTP calls.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.dialogWith;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishOrdersTest.rowText;
import static cn.syviro.eightplates.userapp.AppDriver.withText;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.retrofit.RetrofitProvide;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.CommunityHeadProfitFragment;
import cn.syviro.eightplates.userapp.ui.user.partner.CashWithdrawalBankActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPickerActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Apply to become a community head (community, address, property phone, invoice, receipt
 * photo, coupons) and pay the fee; then the head's dashboard (earnings, members, wallet, withdrawals).
 * Nothing in the app opens these screens: they are started by intent as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHeadTest {

    /**
     * Account that every test in this class logs in with; joinUnder registers a second account
     * under it.
     */
    private static final String PHONE = "13800000035";

    /**
     * Runs before each test, so the backend that both the app's calls and the raw posts reach is
     * up first.
     */
    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    /**
     * Example: a 200 invoice at a 10% subsidy allows 20 of coupons, so one 9.9 coupon fits. The
     * form is submitted with a photo, and the payment screen must carry the 9.9 total and pay
     * scene 11.
     */
    @Test
    public void applyWithAReceiptPhotoThenPayTheFee() throws IOException {
        CommunitySubsidiesActivity form = openForm();
        View giftA = row(form.findViewById(R.id.recyclerview), 0);
        assertEquals("卤味券10张", rowText(giftA, R.id.tv_give_price));
        fillIn(form, "02584000001", "200");
        assertEquals("补贴物业金额（10%）", text(form, R.id.tv_community_subsidy));
        click(giftA.findViewById(R.id.iv_plus));
        assertEquals("已选9.9元", text(form, R.id.tv_selected_price));
        pickReceiptPhoto(form);
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.rv_upload_pics)).getAdapter().getItemCount()); // photo + add tile

        click(form.findViewById(R.id.tvSubmit));
        // Submitting is asynchronous; peek leaves the started intent queued for the next line to
        // follow.
        AppDriver.waitFor("the application", () -> shadowOf(form).peekNextStartedActivity() != null);
        PaymentActivity pay = AppDriver.follow(form, PaymentActivity.class);
        assertEquals("￥9.9", text(pay, R.id.tv_order_price));
        // The open screen test checks the same scene value for its payment.
        assertEquals(11, pay.getIntent().getIntExtra("payScene", 0));
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        // the server knows the application (else it answers 请先提交团长申请); Alipay leaves it unpaid
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A property phone that is not the chosen community's is refused on the spot with a toast.
     */
    @Test
    public void aPhoneOtherThanTheCommunitysIsRefused() {
        CommunitySubsidiesActivity form = openForm();
        fillIn(form, "02500000000", "200");
        click(form.findViewById(R.id.tvSubmit));
        assertEquals("输入的号码不正确！", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity yields null when nothing was started, so the submit never left
        // the form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * The cap on coupons is the subsidy: 200 × 10% = 20. The 9.9 coupon fits, but 9.9 + 19.9 =
     * 29.8 does not, so the total stays at 9.9.
     */
    @Test
    public void couponsMayNotPassTheSubsidy() {
        CommunitySubsidiesActivity form = openForm();
        View giftA = row(form.findViewById(R.id.recyclerview), 0);
        click(giftA.findViewById(R.id.iv_plus));
        // Before any invoice amount is typed, adding a coupon is refused with a toast.
        assertEquals("请输入物业发票金额", ShadowToast.getTextOfLatestToast());

        fillIn(form, "02584000001", "200"); // 10% of 200: coupons up to 20
        click(giftA.findViewById(R.id.iv_plus));
        click(row(form.findViewById(R.id.recyclerview), 1).findViewById(R.id.iv_plus)); // 9.9 + 19.9
        assertEquals("不能超过补贴价格", ShadowToast.getTextOfLatestToast());
        assertEquals("已选9.9元", text(form, R.id.tv_selected_price));
    }

    /**
     * Adds one 9.9 coupon, then presses minus; both the row count and the selected total are read
     * back afterwards.
     */
    @Test
    public void reducingTheLastCouponKeepsItsCountShown() {
        CommunitySubsidiesActivity form = openForm();
        View giftA = row(form.findViewById(R.id.recyclerview), 0);
        fillIn(form, "02584000001", "200");
        click(giftA.findViewById(R.id.iv_plus));
        click(giftA.findViewById(R.id.iv_reduce)); // one is the least a chosen coupon keeps
        assertEquals("1", rowText(giftA, R.id.tv_count));
        assertEquals("已选9.9元", text(form, R.id.tv_selected_price));
    }

    /**
     * Seeds 50 of earnings and one member, saves a remark on the member, then tries two wallet
     * transfers. 80 exceeds 50 and is refused; 20 leaves 50 − 20 = 30 in earnings and 20 in the
     * current fund.
     */
    @Test
    public void dashboardShowsMembersAndMovesEarningsToTheWallet() throws IOException {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        // Earnings are set on the server before the dashboard opens, so its first load already
        // shows them.
        BackendStandIn.setEarnings(PHONE, 50);
        joinUnder(PHONE, "13800000036");
        CommunityHeadProfitActivity head = Robolectric.buildActivity(CommunityHeadProfitActivity.class, new Intent()).setup().visible().get();
        // The balance loads asynchronously, so the test waits for the two-decimal formatted value.
        AppDriver.waitFor("my earnings", () -> text(head, R.id.text_balance_money).equals("¥50.00"));
        // Row 0 of the level-1 member list is the user that joinUnder registered.
        View member = row(members(head), 0);
        assertEquals("用户0036", rowText(member, R.id.text_username));
        click(member.findViewById(R.id.sdv_avatar));
        CommunityHeadInfoRemarkActivity remarks = AppDriver.follow(head, CommunityHeadInfoRemarkActivity.class);
        ((EditText) remarks.findViewById(R.id.et_remark)).setText("住3栋，周末在家");
        click(remarks.findViewById(R.id.btn_save));
        AppDriver.waitFor("the remark", () -> AppDriver.texts(remarks.findViewById(R.id.recycler_view)).contains("住3栋，周末在家"));

        click(head.findViewById(R.id.ll_partner_wallet));
        // The wallet button opens a dialog holding the amount field; dialogWith returns it only
        // while it is showing.
        Dialog money = dialogWith(R.id.et_money);
        ((EditText) money.findViewById(R.id.et_money)).setText("80");
        click(money.findViewById(R.id.tv_certain));
        AppDriver.waitFor("the answer", () -> "可转出金额不足".equals(ShadowToast.getTextOfLatestToast()));

        click(head.findViewById(R.id.ll_partner_wallet));
        Dialog again = dialogWith(R.id.et_money);
        ((EditText) again.findViewById(R.id.et_money)).setText("20");
        click(again.findViewById(R.id.tv_certain));
        AppDriver.waitFor("the new earnings", () -> text(head, R.id.text_balance_money).equals("¥30.00"));
        // Reads the current fund straight from the repository, so the transfer is checked on the
        // server and not only on screen.
        assertEquals(20, (int) RetrofitServices.getUserAppRepository().curFund().toBlocking().first().data.fundsCur);
    }

    /**
     * Without a prior application on the server, the fee payment that the open screen starts is
     * refused with a toast.
     */
    @Test
    public void openScreenShowsTheProtocolAndAsksForTheFee() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        CommunityHeadOpenVipActivity open = Robolectric.buildActivity(CommunityHeadOpenVipActivity.class, new Intent()).setup().visible().get();
        click(open.findViewById(R.id.tv_protocal));
        AppDriver.follow(open, CommunityHeadProtocalActivity.class);
        click(open.findViewById(R.id.tv_pay));
        PaymentActivity pay = AppDriver.follow(open, PaymentActivity.class);
        assertEquals(11, pay.getIntent().getIntExtra("payScene", 0));
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("the answer", () -> "请先提交团长申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The withdrawal entry opens the record list, and its withdraw button leads to the bank
     * withdrawal screen.
     */
    @Test
    public void withdrawalRecordsLeadToTheBankWithdrawal() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        CommunityHeadProfitActivity head = Robolectric.buildActivity(CommunityHeadProfitActivity.class, new Intent()).setup().visible().get();
        click(head.findViewById(R.id.ll_parner_withdrawal));
        CommunityHeadDiscountRecordListActivity records = AppDriver.follow(head, CommunityHeadDiscountRecordListActivity.class);
        // withText searches the record list's whole window for the view showing that label.
        click(withText(records.getWindow().getDecorView(), "提现"));
        AppDriver.follow(records, CashWithdrawalBankActivity.class);
    }

    // ---- helpers ----

    /** Logged in, the application form is opened by intent. */
    private static CommunitySubsidiesActivity openForm() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        CommunitySubsidiesActivity form = Robolectric.buildActivity(CommunitySubsidiesActivity.class, new Intent()).setup().visible().get();
        // Row 1 is fetched and discarded here; couponsMayNotPassTheSubsidy later clicks that
        // second coupon row.
        row(form.findViewById(R.id.recyclerview), 1);
        return form;
    }

    /** Picks 翠竹园社区 (10% subsidy, phone 02584000001), then types the address, the property phone and the invoice amount. */
    private static void fillIn(CommunitySubsidiesActivity form, String propertyPhone, String invoice) {
        click(form.findViewById(R.id.tv_area_address));
        // The community picker is a dialog whose root carries rl_root; its list fills
        // asynchronously.
        AppDriver.waitFor("the communities", () -> dialogWith(R.id.rl_root) != null);
        RecyclerView communities = dialogWith(R.id.rl_root).findViewById(R.id.recyclerView);
        // A real touch sequence is sent to the list rather than a click on the row; see tap.
        tap(communities, row(communities, 0));
        // The form shows the community name only after the choice has been applied.
        AppDriver.waitFor("the community", () -> text(form, R.id.tv_area_address).equals("翠竹园社区"));
        ((EditText) form.findViewById(R.id.tv_detail_address)).setText("翠竹园3栋");
        ((EditText) form.findViewById(R.id.tv_property_phone)).setText(propertyPhone);
        ((EditText) form.findViewById(R.id.et_invoice_price)).setText(invoice);
    }

    /** A finger tap on the row of the list. */
    private static void tap(RecyclerView list, View row) {
        // Five pixels inside the row's top-left corner, in the list's coordinates, so the touch
        // lands on that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t; the UP comes 50 ms later, which is well short of a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drains the main looper so anything the touch posted runs before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the add tile; the system picker (the host) hands back one photo of the receipt. */
    private static void pickReceiptPhoto(Activity form) throws IOException {
        click(row(form.findViewById(R.id.rv_upload_pics), 0).findViewById(R.id.sdv_picture));
        // The form's request to the picker is kept so that the picker's result can be delivered
        // back against the same intent.
        Intent toPicker = shadowOf(form).peekNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = AppDriver.follow(form, PhotoPickerActivity.class);
        // The picker in turn starts the system chooser, whose intent is answered with one photo.
        Intent system = shadowOf(picker).getNextStartedActivity();
        // A small 40×30 PNG written to the cache directory gives the picker a real file to read.
        File file = new File(form.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent();
        // The photo is handed back as clip data carrying a file URI.
        picked.setClipData(ClipData.newRawUri("photo", Uri.fromFile(file)));
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        // Relays the picker's own result code and intent to the form, as finishing the picker
        // would.
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the list of the first profit fragment whose level argument is 1, and fails the test
     * when there is none.
     */
    private static RecyclerView members(CommunityHeadProfitActivity head) {
        // Idles first so the fragments committed during setup are attached and have views.
        ShadowLooper.idleMainLooper();
        for (Fragment f : head.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityHeadProfitFragment && f.getArguments().getInt("level") == 1) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no member list");
    }

    /** Another user logs in on their own phone and joins with the head's invitation (the head's uid). */
    private static void joinUnder(String head, String phone) throws IOException {
        // The invitation uid is read from the profile of whoever is logged in, so the head must be
        // logged in before this call.
        long uid = RetrofitServices.getUserAppRepository().profile("").toBlocking().first().data.id;
        // Requests an SMS code for the new phone; BackendStandIn.lastSmsCode reads it back on the
        // next line.
        post(null, "/common/sendsms", "phone", phone);
        // Logs in with that code and pulls the token, a run of word characters, out of the JSON
        // reply with a regex.
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(
                post(null, "/common/activeLogin", "phone", phone, "code", BackendStandIn.lastSmsCode(phone)));
        assertTrue(token.find());
        // Applies under the head's uid using the new user's token; a reply containing S000 counts
        // as success.
        assertTrue(post(token.group(1), "/common/agent/apply", "uid", String.valueOf(uid)).contains("S000"));
    }

    /**
     * Posts a URL-encoded form to the backend address held in the system property and returns the
     * reply body as text.
     */
    private static String post(String token, String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // form alternates names and values, so its length must be even.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(System.getProperty(RetrofitProvide.BACKEND_PROPERTY) + path)
                .header("token", token == null ? "" : token).post(body.build()).build();
        // Uses a new client for each call; execute blocks until the reply arrives.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
