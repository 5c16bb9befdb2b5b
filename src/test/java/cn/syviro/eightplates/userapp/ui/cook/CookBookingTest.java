/*
 * Books a cook end to end through AppDriver against BackendStandIn, which backend() resets before
 * each test. The user logs in, picks the first cook on tab 2, adds an address, and sets the
 * arrival time and counts. The tests then check the price, the order the server holds, and the
 * screen that follows: the membership offer, payment, or overtime-fee payment. Other tests cover
 * the cook cards screen's date filter and members-only gate, and a booking screen whose requests
 * are answered without data. becameMember makes the user a member over plain HTTP before the app
 * starts.
 */
package cn.syviro.eightplates.userapp.ui.cook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.JsonServer;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitProvide;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.fileter.FilterCustomeActivity;
import cn.syviro.eightplates.userapp.ui.fileter.OrderImmediatelyAcitivity;
import cn.syviro.eightplates.userapp.ui.user.address.AddAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.address.EditAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipsActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.WheelView;
import cn.syviro.eightplates.userapp.widget.customdialog.CityPickerLayout;

import com.flyco.dialog.widget.NormalDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Book a cook from tab 2, and the cook cards (booking for members only). */
@RunWith(RobolectricTestRunner.class)
public class CookBookingTest {

    /**
     * Every test uses the same number; backend() resets the server state first, so a membership
     * bought in one test does not carry into the next.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void backend() {
        // Also ends activities left from the previous test and turns ButterKnife's click flag back
        // on, so taps in this test are not swallowed.
        AppDriver.startBackend();
    }

    @Test
    public void bookCookFromTabTwo() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        OrderImmediatelyAcitivity order = selectFirstCook(main);
        addAddress(order);
        Calendar when = arriveInTwoDays(order);
        // choose turns each picker's wheel to a zero-based row. With the charges noted here, 200
        // for hours, 2 × 300 = 600 for waiters, 200 for the sommelier and 300 for the driver add
        // up to the ¥1300.00 awaited below.
        choose(order, R.id.tv_service_time, 2); // 5 hours: 2 beyond the 3 included, 100 each
        choose(order, R.id.rl_waiter, 2);       // 2 waiters, 300 each
        choose(order, R.id.rl_sommelier, 1);    // 1 sommelier, 200
        // not a member, so the driver (300) is charged too
        AppDriver.waitFor("the price", () -> text(order, R.id.tv_price).equals("¥1300.00"));

        click(order.findViewById(R.id.tv_submit));
        // Uses peek rather than get, so AppDriver.follow can still take the intent off the queue
        // next.
        AppDriver.waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        // not a member: the order waits while the user is offered a membership
        OpenVipActivity vip = AppDriver.follow(order, OpenVipActivity.class);
        // The membership screen shows the price as a plain double string, with no currency sign
        // and no two decimals.
        assertEquals("1300.0", text(vip, R.id.tv_order_price));
        // Reads the order straight from the repository, blocking on the first answer, to check
        // what the server stored; the first entry of page 1 is taken as this booking.
        OrderBean held = RetrofitServices.getUserAppRepository().getOrderList(1, 10, 0, 0).toBlocking().first().data.list.get(0);
        assertEquals(vip.getIntent().getStringExtra("orderNo"), held.orderNo);
        assertEquals(1300.0, held.price, 0.001);
        assertEquals("待付款", held.statusText);
        // dinnerTime is compared in seconds divided by 60 against the chosen Calendar in
        // milliseconds divided by 60000. Both become whole minutes, which drops the current
        // seconds the picker cannot set.
        assertEquals(when.getTimeInMillis() / 60000, held.dinnerTime / 60);

        // an overtime fee left unpaid: the next booking asks for it first
        BackendStandIn.addOvertimeFee(held.orderNo, 60, 30);
        // The booking screen is still alive after the membership screen opened, so the same submit
        // button is tapped again.
        click(order.findViewById(R.id.tv_submit));
        AppDriver.waitFor("the fee notice", () -> ShadowDialog.getLatestDialog() instanceof NormalDialog && ShadowDialog.getLatestDialog().isShowing());
        // NormalDialog buttons have no ids, so AppDriver.button finds this one by its label.
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "去支付"));
        // follow throws unless the next started activity is PayOvertimeActivity, so this line is
        // the assertion.
        AppDriver.follow(order, PayOvertimeActivity.class);
    }

    @Test
    public void memberChefCouponCoversTheDriverAndOrderGoesToPayment() throws IOException {
        // The membership is bought before launch, so the app sees it from its first requests.
        becameMember(PHONE);
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        OrderImmediatelyAcitivity order = selectFirstCook(main);
        addAddress(order);
        arriveInTwoDays(order);
        choose(order, R.id.rl_waiter, 1);
        // The coupon removes the 300 driver charge: one waiter at 300, plus 300 for the driver,
        // less 300, leaves 300. The discount text uses the full-width ￥ with one decimal and the
        // price the half-width ¥ with two, and both comparisons are exact strings.
        AppDriver.waitFor("the coupon", () -> text(order, R.id.tv_vip_discount).equals("-￥300.0"));
        assertEquals("¥300.00", text(order, R.id.tv_price));
        click(order.findViewById(R.id.tv_submit));
        AppDriver.waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        // A member's order goes straight to payment instead of the membership offer.
        PaymentActivity pay = AppDriver.follow(order, PaymentActivity.class);
        assertEquals("￥300.0", text(pay, R.id.tv_order_price));
    }

    @Test
    public void withNoCouponCountAnsweredTheDriverIsStillCharged() throws IOException {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        // The booking screen is opened only once this stored config value is non-empty, so the
        // charge it depends on is already in place.
        AppDriver.waitFor("the config", () -> !ConfigManager.getNocouponservermoney("").isEmpty());
        click(main.findViewById(R.id.layout_party));
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.recyclerview);
        AppDriver.waitFor("the cooks", () -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.tv_select_me));
        // the server answers the booking screen's requests without data
        try (JsonServer server = new JsonServer("{\"respcode\":\"S000\",\"msg\":\"成功\"}")) {
            OrderImmediatelyAcitivity order = AppDriver.follow(main, OrderImmediatelyAcitivity.class);
            AppDriver.waitFor("the total", () -> text(order, R.id.tv_price).equals("¥300.00"));
            // realMoney is read by reflection, so the amount the screen would charge is checked as
            // well as the text shown.
            assertEquals(300.0, (double) ReflectionHelpers.getField(order, "realMoney"), 0.001);
        }
    }

    @Test
    public void orderWithoutAddressShowsTheServersAnswer() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        OrderImmediatelyAcitivity order = selectFirstCook(main);
        click(order.findViewById(R.id.tv_submit));
        // No address was added, so submitting stops at the server's answer, shown as a toast, and
        // no screen starts.
        AppDriver.waitFor("the answer", () -> "请填写联系人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(order).peekNextStartedActivity());
        // the server answers no data when the user has no orders
        assertEquals(null, RetrofitServices.getUserAppRepository().getOrderList(1, 10, 0, 0).toBlocking().first().data);
    }

    @Test
    public void cookCardsAskNonMembersToJoin() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        FilterCustomeActivity cards = openCards(main);
        View card = shownCard(cards);
        // The popup builds its date range from this config value, so the card is tapped only after
        // it has loaded.
        AppDriver.waitFor("the config", () -> !ConfigManager.getMaxordertimetostarttime("").isEmpty()); // read by the popup

        click(card.findViewById(R.id.iv_select_all));
        PopupWindow filter = shadowOf(cards.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        // the dates run from 2 hours to 30 days ahead (config), across New Year too
        WheelView dates = filter.getContentView().findViewById(R.id.wheelview_one);
        // day() gives year:month:day with a one-based month, the same form as the wheel text. The
        // first entry is two hours ahead, so late in the evening it is already the next day.
        assertEquals(day(2 * 3600_000L), dates.getSelectedText());
        // Passes an index far past the end; the assertion expects the wheel to end on its last
        // date, 30 days ahead.
        dates.setDefault(Integer.MAX_VALUE);
        assertEquals(day(30 * 86400_000L), dates.getSelectedText());
        ((WheelView) filter.getContentView().findViewById(R.id.wheelview_two)).setDefault(1); // dinner
        click(filter.getContentView().findViewById(R.id.tv_finish));
        assertFalse(filter.isShowing());

        // For a non-member, the cook icon gives the members-only dialog. Confirming it leads to
        // OpenVipsActivity, not the OpenVipActivity that a booking leads to.
        click(card.findViewById(R.id.iv_select_cook));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("预约厨师的功能只针对会员用户", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        click(ask.findViewById(R.id.tv_certain));
        AppDriver.follow(cards, OpenVipsActivity.class);
    }

    @Test
    public void cookCardsTakeMembersToTheCookList() throws IOException {
        becameMember(PHONE);
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        FilterCustomeActivity cards = openCards(main);
        View card = shownCard(cards);
        // until the membership check has answered, a tap still gets the members-only dialog
        AppDriver.waitFor("the membership check", () -> {
            click(card.findViewById(R.id.iv_select_cook));
            if (shadowOf(cards).peekNextStartedActivity() != null) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        MainActivity cooks = AppDriver.follow(cards, MainActivity.class);
        // The cook list is MainActivity showing the tab tagged "2".
        assertTrue(cooks.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    /** Tab 2, then "选我" on the first cook: the booking screen for that cook. */
    private static OrderImmediatelyAcitivity selectFirstCook(MainActivity main) {
        click(main.findViewById(R.id.layout_party));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("2");
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // The wait needs the first row's select button visible, not just the row bound, before it
        // is tapped.
        AppDriver.waitFor("the cooks", () -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tv_select_me).getVisibility() == View.VISIBLE);
        // Checks the first cook's name here and again on the booking screen, so both refer to the
        // same cook.
        assertEquals("王师傅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_select_me));
        OrderImmediatelyAcitivity order = AppDriver.follow(main, OrderImmediatelyAcitivity.class);
        assertEquals("王师傅", text(order, R.id.tv_cook_name));
        return order;
    }

    /** Taps the address row, adds a new address on the address screens and takes it back. */
    private static void addAddress(Activity order) {
        click(order.findViewById(R.id.ll_address));
        // The request intent is peeked before follow takes it off the queue, because receiveResult
        // later needs it to send the list's result back to the booking screen.
        Intent toList = shadowOf(order).peekNextStartedActivityForResult().intent;
        MyAddressActivity addresses = AppDriver.follow(order, MyAddressActivity.class);
        click(addresses.findViewById(R.id.img_right));
        AddAddressActivity add = AppDriver.follow(addresses, AddAddressActivity.class);
        UIsTableView rows = add.findViewById(R.id.ui_table_view);
        edit(add, rows, 0, "张三");
        edit(add, rows, 1, PHONE);
        // edit maps row n to child 2n, so child 4 is row 2, which opens the region picker dialog.
        click(rows.getChildAt(4));
        Dialog regions = ShadowDialog.getLatestDialog();
        CityPickerLayout picker = regions.findViewById(R.id.city_picker);
        // getArea stays null until the regions have loaded, and confirming before that would pick
        // no region.
        AppDriver.waitFor("the regions", () -> picker.getArea() != null);
        click(regions.findViewById(R.id.btn_ok));
        ((EditText) add.findViewById(R.id.edit_address)).setText("中山路1号");
        click(add.findViewById(R.id.btn_save));
        // Saving the new address also finishes the address list, which leaves its result code and
        // intent behind.
        AppDriver.waitFor("the address list to close", addresses::isFinishing);
        // Activities built separately do not pass results to each other here, so the list's result
        // is handed to the booking screen by hand.
        shadowOf(order).receiveResult(toList, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppDriver.waitFor("the address", () -> order.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE);
    }

    private static void edit(Activity add, UIsTableView rows, int row, String value) {
        // Row n of the table is child 2n: row 0 is child 0 and row 1 is child 2.
        click(rows.getChildAt(row * 2));
        EditAddressActivity edit = AppDriver.follow(add, EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_profile)).setText(value);
        click(edit.findViewById(R.id.text_right_nav));
    }

    /** Turns the arrival-time wheels to 18:00 two days ahead and confirms. */
    private static Calendar arriveInTwoDays(Activity order) {
        click(order.findViewById(R.id.rl_arrive_time));
        // Keeps the current minute; only the day moves two ahead and the hour goes to 18.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        when.set(Calendar.HOUR_OF_DAY, 18);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the dialog's NumberPickers depth first, in layout order, which the loop below
        // takes as year, month, day, hour and minute.
        collect(picker.getWindow().getDecorView(), wheels);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        // Calendar.MONTH is zero-based, so 1 is added for the month wheel; for example, March has
        // MONTH 2 and is set as 3.
        for (int i = 0; i < fields.length; i++) wheels.get(i).setValue(when.get(fields[i]) + (i == 1 ? 1 : 0));
        click(picker.findViewById(R.id.tv_finish));
        return when;
    }

    /** Opens a count/hours picker, turns its wheel to the given row and confirms. */
    private static void choose(Activity order, int row, int index) {
        click(order.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.province_wv)).setDefault(index);
        click(dialog.findViewById(R.id.tv_certain));
    }

    /** The cook cards screen (nothing in the app opens it: the host starts it). */
    private static FilterCustomeActivity openCards(MainActivity main) {
        // Built directly with an explicit intent and made visible, so its fragments resume and
        // shownCard can find one.
        return Robolectric.buildActivity(FilterCustomeActivity.class,
                new Intent(main, FilterCustomeActivity.class)).setup().visible().get();
    }

    private static View shownCard(FragmentActivity cards) {
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            // Several card fragments can be attached at once; the shown one is both user-visible
            // and resumed.
            if (f.getUserVisibleHint() && f.isResumed()) return f.getView();
        }
        throw new AssertionError("no card shown");
    }

    /**
     * Before opening the app the user bought a 980 membership (1 chef visit a month) with Alipay,
     * on another device; the stand-in's hook marks that payment paid.
     */
    private static void becameMember(String phone) throws IOException {
        // The SMS request makes BackendStandIn record a code, which the login call below reads
        // back.
        post(null, "/common/sendsms", "phone", phone);
        // Pulls the token out of the raw JSON with a regex; the token must be word characters
        // only.
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(
                post(null, "/common/activeLogin", "phone", phone, "code", BackendStandIn.lastSmsCode(phone)));
        assertTrue(token.find());
        // Pays 980 with the login token; the answer must hold an out_trade_no of PAY followed by
        // digits, which is captured as the payment id.
        Matcher payment = Pattern.compile("out_trade_no\\W+(PAY\\d+)").matcher(post(token.group(1), "/common/fund/pay",
                "money", "980", "orderId", "0", "payPwd", "", "paySence", "9", "payType", "1"));
        assertTrue(payment.find());
        // markPaid must report true for the captured id, or the user is not a member.
        assertTrue(BackendStandIn.markPaid(payment.group(1)));
    }

    private static String post(String token, String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // Takes the form as key, value pairs, so ("phone", p) adds one field. An odd count fails
        // on form[i + 1].
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // The base URL is the system property that startBackend sets, so these calls reach the
        // same server as the app.
        Request request = new Request.Builder().url(System.getProperty(RetrofitProvide.BACKEND_PROPERTY) + path)
                .header("token", token == null ? "" : token).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private static String day(long fromNow) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + fromNow);
        // Calendar.MONTH is zero-based, so January prints as 1, matching the wheel text.
        return c.get(Calendar.YEAR) + ":" + (c.get(Calendar.MONTH) + 1) + ":" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** A tap, then the main looper runs what it queued (ButterKnife lets one tap through per frame). */
    private static void click(View v) {
        v.performClick();
        // Running the queued messages re-enables the next tap; without it, a second click in the
        // same test would be ignored.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Overloads AppDriver.collect by list type and walks depth first, so pickers come out in
     * layout order.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
