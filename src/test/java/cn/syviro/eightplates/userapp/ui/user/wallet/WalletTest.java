/*
 * Checks the wallet screens reached from the person tab: the balance and its bills, top-up through
 * PayActivityCoupon, and food coupon bills filtered by month. Each test seeds money through
 * BackendStandIn or a direct service call, then launches a fresh MainActivity so the person tab
 * reads the new figures. The class also offers the helpers dropBusSubscriptions and pickMonth,
 * which other tests use. Bus subscriptions are dropped before and after every test.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.repository.UserAppService;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayActivityCoupon;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance, bills, top-up and food coupons by month, from the person tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The wallet user's phone; every balance and earnings seed here is keyed by it.
     */
    private static final String PHONE = "13800000051";

    @Before
    public void backend() {
        dropBusSubscriptions();
        AppDriver.startBackend();
    }

    @Test
    public void walletShowsBalanceAndBillsAndATopUpStaysUnpaid() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        // Earlier, 100 yuan of promotion earnings went into the wallet.
        BackendStandIn.setEarnings(PHONE, 100);
        api().toPocket("100").toBlocking().first();

        // A second launch makes the person tab load the balance after the transfer.
        MainActivity again = AppDriver.launch();
        View person = personTab(again);
        AppDriver.waitFor("the balance", () -> shown(person, R.id.text_balance_money).equals("100.00元"));
        click(person.findViewById(R.id.layout_person_balance));
        MyWalletActivity wallet = AppDriver.follow(again, MyWalletActivity.class);
        AppDriver.waitFor("the balance", () -> text(wallet, R.id.text_balance_money).equals("¥100.00"));
        View bill = row(wallet.findViewById(R.id.recycler_view), 0);
        assertEquals("收益转入", shown(bill, R.id.text_type));
        // The signed amount is shown in the view with the id text_create_time.
        assertEquals("+100.00", shown(bill, R.id.text_create_time));
        assertEquals("100.00", shown(bill, R.id.text_money));

        click(wallet.findViewById(R.id.btn_top_up));
        TopUpActivity topUp = AppDriver.follow(wallet, TopUpActivity.class);
        // Row 1 of the amount choices fills in 1000.
        click(row(topUp.findViewById(R.id.rv_amount), 1));
        assertEquals("1000", text(topUp, R.id.edit_coupon_amount));
        click(topUp.findViewById(R.id.button_submit));
        PayActivityCoupon pay = AppDriver.follow(topUp, PayActivityCoupon.class);
        // The dialog that opens with the pay screen is cancelled before the screen is checked.
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "取消"));
        assertEquals("会员充值", text(pay, R.id.tv_package_name));
        assertEquals("1000.00元", text(pay, R.id.tv_orimoney));
        // The balance option is hidden for a top-up.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_balance).getVisibility());
        AppDriver.waitFor("the pay choice", () -> pay.findViewById(R.id.rl_ali).isSelected());
        // The Alipay stand-in answers cancelled: nothing is credited.
        click(pay.findViewById(R.id.tv_pay));
        AppDriver.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment left the balance at exactly the 100 transferred earlier.
        assertEquals(100.0, api().curFund().toBlocking().first().data.fundsCur, 0.001);
        // After a failed payment the pay screen starts no other screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void topUpWithEnoughBalanceIsPaidByAlipay() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        BackendStandIn.setBalance(PHONE, 2000);
        ViewGroup others = personTab(main).findViewById(R.id.utv_others);
        // Row 0 of the others table opens the wallet.
        click(others.getChildAt(0));
        MyWalletActivity wallet = AppDriver.follow(main, MyWalletActivity.class);
        click(wallet.findViewById(R.id.btn_top_up));
        TopUpActivity topUp = AppDriver.follow(wallet, TopUpActivity.class);
        click(row(topUp.findViewById(R.id.rv_amount), 1));
        click(topUp.findViewById(R.id.button_submit));
        PayActivityCoupon pay = AppDriver.follow(topUp, PayActivityCoupon.class);
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "取消"));
        // The balance is loaded and shown even though the option itself stays hidden.
        AppDriver.waitFor("the balance", () -> text(pay, R.id.tv_balance).equals("账户余额 ¥2000.00"));
        // The balance option is hidden for a top-up, so Alipay is the one chosen.
        assertTrue(pay.findViewById(R.id.rl_ali).isSelected());
        click(pay.findViewById(R.id.tv_pay));
        AppDriver.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Paying failed, so the 2000 balance is untouched.
        assertEquals(2000.0, api().curFund().toBlocking().first().data.fundsCur, 0.001);
    }

    @Test
    public void topUpWantsAnAmount() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        ViewGroup others = personTab(main).findViewById(R.id.utv_others);
        click(others.getChildAt(0));
        MyWalletActivity wallet = AppDriver.follow(main, MyWalletActivity.class);
        click(wallet.findViewById(R.id.btn_top_up));
        TopUpActivity topUp = AppDriver.follow(wallet, TopUpActivity.class);
        ((EditText) topUp.findViewById(R.id.edit_coupon_amount)).setText("");
        click(topUp.findViewById(R.id.button_submit));
        // An empty amount is refused with a toast before any pay screen starts.
        assertEquals("请输入购买充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(topUp).getNextStartedActivity());
    }

    @Test
    public void foodCouponBillsFollowTheChosenMonth() {
        MainActivity first = AppDriver.launch();
        AppDriver.logIn(first, PHONE);
        // Earlier, 100 food coupons were bought for 20 yuan (Alipay; the test plays the paid notice).
        String order = String.valueOf(api().pay("20", 0, null, 8, 1).toBlocking().first().data.text);
        // The regex takes the word characters of out_trade_no; markPaid must both find that order
        // and accept it.
        Matcher no = Pattern.compile("out_trade_no\":\"(\\w+)\"").matcher(order);
        assertTrue(no.find() && BackendStandIn.markPaid(no.group(1)));

        MainActivity main = AppDriver.launch();
        View person = personTab(main);
        // The paid order credits 100 coupons, which the person tab shows once loaded.
        AppDriver.waitFor("the coupons", () -> shown(person, R.id.text_food_coupon).equals("100张"));
        click(person.findViewById(R.id.layout_person_foodCoupon));
        MyFoodCouponActivity coupons = AppDriver.follow(main, MyFoodCouponActivity.class);
        assertEquals("100张", text(coupons, R.id.text_remain_coupons));
        String thisMonth = DateUtils.getCurrentDate("yyyy年MM月");
        // The coupon screen opens on the current month.
        assertEquals(thisMonth, text(coupons, R.id.text_select_time));
        RecyclerView bills = coupons.findViewById(R.id.recycler_view);
        View bill = row(bills, 0);
        assertEquals("购买粮票", shown(bill, R.id.text_type));
        assertEquals("+100", shown(bill, R.id.text_create_time));
        // The bill records the 100 coupons and the ¥20.00 paid for them.
        assertEquals("¥20.00", shown(bill, R.id.text_price));

        pickMonth(coupons, 1);
        String lastMonth = DateUtils.getCurrentDateByOffset("yyyy年MM月", Calendar.MONTH, -1);
        assertEquals(lastMonth, text(coupons, R.id.text_select_time));
        // Last month has no bills, so the list empties after the reload.
        AppDriver.waitFor("last month's empty list", () -> bills.getAdapter().getItemCount() == 0);
        pickMonth(coupons, 0);
        row(bills, 0);

        click(coupons.findViewById(R.id.btn_buy));
        // The buy button leads to the coupon purchase screen.
        AppDriver.follow(coupons, PurchaseFCouponActivity.class);
    }

    @After
    public void closeScreens() {
        // Dropped again so screens this test left open do not react to the next test's events.
        dropBusSubscriptions();
    }

    // ---- helpers ----

    /**
     * Screens a test leaves open stay subscribed to the app's RxBus, a process-wide singleton, and
     * would react to a later test's events (a wallet refreshing on another test's payment): drop them.
     */
    public static void dropBusSubscriptions() {
        try {
            // The private subscriptions map is read by reflection; its keys are the subscribed
            // owners.
            java.lang.reflect.Field owners = RxBus.class.getDeclaredField("subscriptions");
            owners.setAccessible(true);
            // The keys are copied into a new list first, so unsubscribing cannot change the set
            // being iterated.
            for (Object owner : new java.util.ArrayList<>(((java.util.Map<?, ?>) owners.get(RxBus.getDefault())).keySet())) {
                RxBus.getDefault().unSubscribe(owner);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field makes the test fail at once rather than leave
            // subscriptions behind.
            throw new AssertionError(e);
        }
    }

    private static UserAppService api() {
        return RetrofitServices.getUserAppRepository();
    }

    private static View personTab(MainActivity main) {
        // Tapping the "my" entry shows the person tab; the whole window is returned so any view in
        // it can be found.
        click(main.findViewById(R.id.layout_my));
        return main.getWindow().getDecorView();
    }

    /** Opens the month picker and taps the month (0 this month, 1 the one before, ...). */
    public static void pickMonth(Activity screen, int index) {
        click(screen.findViewById(R.id.text_select_time));
        // The month list opens in a popup window, which is found through the application's latest
        // popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(popup.findViewById(R.id.rv_date), index));
    }

    private static String shown(View parent, int id) {
        // The view found must be a TextView; any other type fails with a ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
