/*
 * These tests drive buying a VIP membership end to end under Robolectric: each one logs the same
 * phone in on MainActivity, walks through the plan grid or the member centre into a payment
 * screen, and checks both the views and what the backend now reports. The backend answer is read
 * through RetrofitServices' repository rather than the screen. The helpers chain: loggedIn yields
 * the MainActivity, openPlans goes from the person tab to OpenVipActivity and waits for its grid,
 * and payForGrade taps one grade and follows the start of PaymentActivity. The Alipay paths are
 * expected to end in a "支付失败" toast with nothing paid, while the balance path sets a pay password
 * first and ends with the VIP label.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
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
import android.widget.GridView;
import android.widget.TextView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.wallet.WalletTest;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Open a VIP membership, and the member centre with its grade picker. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * The one account every test uses; its last four digits are what the member centre's default
     * nickname "用户0071" ends with.
     */
    private static final String PHONE = "13800000071";

    @Before
    public void backend() {
        // Runs both before and after each test, so no test begins or ends with bus subscriptions
        // left from another test's screens.
        WalletTest.dropBusSubscriptions();
        AppDriver.startBackend();
    }

    @After
    public void closeScreens() {
        WalletTest.dropBusSubscriptions();
    }

    @Test
    public void membershipPaidByAlipayStaysUnpaid() {
        MainActivity main = loggedIn();
        PaymentActivity pay = payForGrade(main, 1);
        // Grade position 1 is the platinum plan at ￥1980, the same price the member centre shows
        // for its platinum row.
        assertEquals("￥1980", text(pay, R.id.tv_order_price));
        // Alipay is chosen before ordering; that payment never completes, so the screen stays open
        // and the membership stays off.
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Blocks on the first emission of the Rx call, so the check reads the server's answer and
        // not anything the screen cached.
        assertEquals(0, RetrofitServices.getUserAppRepository().checkVipValid().toBlocking().first().data.isvip);
        assertEquals(View.VISIBLE, main.findViewById(R.id.open_vip).getVisibility());
    }

    @Test
    public void membershipPaidFromTheBalanceShowsTheVipLabel() {
        MainActivity main = loggedIn();
        // Set before the plans open so the payment screen loads 2000 and covers the ￥1980 price.
        BackendStandIn.setBalance(PHONE, 2000);
        OpenVipActivity plans = openPlans(main);
        assertTrue(AppDriver.texts(plans.findViewById(R.id.vipGview)).contains("铂金会员"));
        PaymentActivity pay = payForGrade(main, plans, 1);
        // The balance arrives asynchronously; tapping order before it shows would test an empty
        // balance.
        AppDriver.waitFor("the balance", () -> text(pay, R.id.tv_account_balance).equals("￥2000.0"));
        // No pay password yet: the screen offers to set one, and the user does.
        click(pay.findViewById(R.id.tv_order));
        // Accepting this dialog is what leads to SetPayPsdActivity, which the next line follows.
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "确定"));
        AppDriver.setPayPassword(AppDriver.follow(pay, SetPayPsdActivity.class), PHONE);

        // With a pay password now set, the same button opens a PayDialog instead of the
        // set-password offer.
        click(pay.findViewById(R.id.tv_order));
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof PayDialog);
        ((EditText) password.findViewById(R.id.et)).setText("123456");
        click(password.findViewById(R.id.tv_pay));
        AppDriver.waitFor("the paid answer", () -> ShadowDialog.getLatestDialog() instanceof PayOKDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain));
        VipPaySuccessActivity done = AppDriver.follow(pay, VipPaySuccessActivity.class);
        // Reaching the success screen closes the payment screen, the opposite of the Alipay case.
        assertTrue(pay.isFinishing());

        TextView label = main.findViewById(R.id.text_label);
        AppDriver.waitFor("the VIP label", () -> label.getVisibility() == View.VISIBLE);
        assertEquals("铂金会员", label.getText().toString());
        // The "open VIP" entry hides once the label shows, so openPlans, which asserts it is
        // visible, can no longer be used for this user.
        assertEquals(View.GONE, main.findViewById(R.id.open_vip).getVisibility());
        // 2000 − 1980 = 20 left on the balance; the 0.001 delta absorbs floating-point error.
        assertEquals(20.0, RetrofitServices.getUserAppRepository().curFund().toBlocking().first().data.fundsCur, 0.001);
        click(done.findViewById(R.id.tv_opnevip));
        // getIntExtra defaults to 0 here, so a missing "index" extra fails the check rather than
        // passing as 4.
        assertEquals(4, shadowOf(done).getNextStartedActivity().getIntExtra("index", 0));
    }

    @Test
    public void firstTimerFromAnOrderIsSentToTopUpFirst() {
        loggedIn();
        // A non-member's order sends them here (ReserveActivity.orderOk -> newOrderInstance).
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), OpenVipActivity.class)
                .putExtra("orderNo", "E1").putExtra("orderId", 1).putExtra("payScene", 2).putExtra("orderPrice", 1300.0);
        // Built straight from the intent, because reaching this screen through an order would need
        // a whole reserve flow.
        OpenVipActivity plans = Robolectric.buildActivity(OpenVipActivity.class, offer).setup().visible().get();
        AppDriver.waitFor("the first-time offer", () -> plans.findViewById(R.id.ll_first_pay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plans.findViewById(R.id.ll_second_pay).getVisibility());
        click(plans.findViewById(R.id.tv_opnevip));
        ConfirmPaymentActivity confirm = AppDriver.follow(plans, ConfirmPaymentActivity.class);
        assertEquals("E1", confirm.getIntent().getStringExtra("orderNo"));
        AppDriver.waitFor("the balance", () -> text(confirm, R.id.tv_account_balance).equals("￥0.0"));
        // The first-time offer costs ￥18000, independent of the 1300.0 orderPrice passed in the
        // intent.
        assertEquals("￥18000", text(confirm, R.id.tv_order_price));
        assertEquals("（余额不足，请充值）", text(confirm, R.id.tv_yue));
        // Balance 0 is below 18000, hence the top-up hint and the disabled order button.
        assertFalse(confirm.findViewById(R.id.tv_order).isEnabled());

        ((EditText) confirm.findViewById(R.id.tv_editPrice)).setText("20000");
        click(confirm.findViewById(R.id.tv_recharge_balance));
        View methods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(methods.findViewById(R.id.baidu_tv));
        // The top-up ends in the same failure toast as the Alipay membership payment.
        AppDriver.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was credited, so the balance stays 0.0 and ordering stays disabled.
        assertEquals(0.0, RetrofitServices.getUserAppRepository().curFund().toBlocking().first().data.fundsCur, 0.001);
        assertFalse(confirm.findViewById(R.id.tv_order).isEnabled());
    }

    @Test
    public void memberCentrePaysTheChosenGrade() {
        loggedIn();
        // Nothing in the app opens the member centre yet (its one caller, CommonFragment, is unused).
        OpenVipsActivity centre = Robolectric.buildActivity(OpenVipsActivity.class).setup().visible().get();
        assertEquals("用户0071", text(centre, R.id.tvNikeName));
        // Row position 2 of the list is platinum, while the plan grid puts platinum at position 1.
        View platinum = row(centre.findViewById(R.id.recyclerView), 2);
        assertTrue(AppDriver.texts(platinum).contains("铂金会员"));
        click(platinum);
        click(centre.findViewById(R.id.tvOpenVip));
        PaymentActivity pay = AppDriver.follow(centre, PaymentActivity.class);
        assertEquals("￥1980", text(pay, R.id.tv_order_price));
        // The member centre sends payScene 9 in the intent to PaymentActivity, where the balance
        // test goes through the plan grid instead.
        assertEquals(9, pay.getIntent().getIntExtra("payScene", 0));
        // The first child of ll_right is the entry that opens the membership agreement screen,
        // VipProtocal.
        click(((ViewGroup) centre.findViewById(R.id.ll_right)).getChildAt(0));
        AppDriver.follow(centre, VipProtocal.class);
    }

    // ---- helpers ----

    private static MainActivity loggedIn() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        return main;
    }

    /** Person tab, "open VIP". */
    private static OpenVipActivity openPlans(MainActivity main) {
        click(main.findViewById(R.id.layout_my));
        // A precondition: the entry is shown only while the user is not a member.
        assertEquals(View.VISIBLE, main.findViewById(R.id.open_vip).getVisibility());
        click(main.findViewById(R.id.open_vip));
        OpenVipActivity plans = AppDriver.follow(main, OpenVipActivity.class);
        // The plans load asynchronously; payForGrade calls getAdapter() on this grid and would
        // fail on null without this wait.
        AppDriver.waitFor("the plans", () -> ((GridView) plans.findViewById(R.id.vipGview)).getAdapter() != null);
        return plans;
    }

    private static PaymentActivity payForGrade(MainActivity main, int grade) {
        // Opens the plans first; the three-argument form is for tests that already hold the plan
        // screen, as the balance test does to check the grid text.
        return payForGrade(main, openPlans(main), grade);
    }

    /** Taps the grade in the plan grid, then "pay now". */
    private static PaymentActivity payForGrade(MainActivity main, OpenVipActivity plans, int grade) {
        GridView grid = plans.findViewById(R.id.vipGview);
        // performItemClick fires the grid's item listener as a real tap would, with a freshly
        // built item view; grade is a zero-based position, passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(grade, null, grid), grade, grade);
        click(plans.findViewById(R.id.tv_order_or_vip));
        return AppDriver.follow(plans, PaymentActivity.class);
    }
}
