package cn.syviro.eightplates.userapp.ui.mall;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.mallTab;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CurFund;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayActivityCoupon;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.PurchaseFCouponActivity;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy food coupons (饭票/粮票) from the mall tab, a preset or a typed amount. */
@RunWith(RobolectricTestRunner.class)
public class FoodCouponTest {

    /**
     * An account number of its own, distinct from MallTest's.
     */
    private static final String PHONE = "13800000031";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void stampsBoughtFromTheBalancePayTheMallOrder() {
        MainActivity main = MallTest.loggedInWithAddress(PHONE);
        // The balance is set after login so that it can pay the 40 yuan later; 100 − 40 leaves the
        // 60 checked below.
        BackendStandIn.setBalance(PHONE, 100);
        MallDetailActivity detail = MallTest.openFirstProduct(main);
        click(detail.findViewById(R.id.btn_buy_now));
        // Spec 0 is the one MallTest shows at 128粮票 each, which is more than the 0 stamps held.
        click(((FlowTagLayout) ShadowDialog.getLatestDialog().findViewById(R.id.flowTagLayout)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        MallBuyNowActivity order = AppDriver.follow(detail, MallBuyNowActivity.class);
        AppDriver.waitFor("the address", () -> text(order, R.id.text_address).length() > 0);
        click(order.findViewById(R.id.btn_topay));
        // Peek, so the started intent is still there for the line below to consume.
        AppDriver.waitFor("the order", () -> shadowOf(order).peekNextStartedActivity() != null);
        // The pay screen is built by hand instead of with AppDriver.follow so that the test keeps
        // its controller and can stop it and later restart it, as happens when the user leaves and
        // comes back.
        ActivityController<MallPayActivity> payScreen =
                Robolectric.buildActivity(MallPayActivity.class, shadowOf(order).getNextStartedActivity()).setup().visible();
        MallPayActivity mallPay = payScreen.get();
        AppDriver.waitFor("the stamps", () -> text(mallPay, R.id.text_remain).equals("0粮票"));

        // Too few stamps (128 due): buy 200 for 40 yuan from the balance.
        click(mallPay.findViewById(R.id.btn_buy));
        // The order screen is paused and stopped, as it would be behind the purchase screen, so
        // the restart below runs its return path.
        payScreen.pause().stop();
        PurchaseFCouponActivity buy = AppDriver.follow(mallPay, PurchaseFCouponActivity.class);
        // Preset row 2 fills in 200.
        click(row(buy.findViewById(R.id.rv_amount), 2));
        assertEquals("200", text(buy, R.id.edit_coupon_amount));
        // 200 stamps cost ¥40, which is 5 stamps per yuan.
        assertEquals("确认支付 ¥40", text(buy, R.id.button_submit));
        click(buy.findViewById(R.id.button_submit));
        PayActivityCoupon pay = AppDriver.follow(buy, PayActivityCoupon.class);
        assertEquals("200粮票", text(pay, R.id.tv_coupon_count));
        assertEquals("40.00元", text(pay, R.id.tv_orimoney));
        // No pay password yet: the screen offers to set one; the user does (SMS code + password twice).
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "确定"));
        SetPayPsdActivity set = AppDriver.follow(pay, SetPayPsdActivity.class);
        // payWithPassword later types 123456 and relies on the password set here.
        AppDriver.setPayPassword(set, PHONE);
        // A balance of 100 covers the 40 due, so the balance is preselected.
        AppDriver.waitFor("the balance", () -> pay.findViewById(R.id.ll_balance).isSelected());
        assertEquals("账户余额 ¥100.00", text(pay, R.id.tv_balance));
        payWithPassword(pay.findViewById(R.id.tv_pay));
        assertTrue(pay.isFinishing());
        // fund() reads the server: 0 + 200 stamps and 100 − 40 funds.
        assertEquals(200, fund().stampCur);
        assertEquals(60.0, fund().fundsCur, 0.001);

        // Back on the order's pay screen: the stamps now cover it.
        payScreen.restart().start().resume();
        // Restarting the kept controller makes the screen reload the stamp count.
        AppDriver.waitFor("the stamps", () -> text(mallPay, R.id.text_remain).equals("200粮票"));
        // The buy button hides once 200 stamps cover the 128 due.
        assertEquals(View.GONE, mallPay.findViewById(R.id.btn_buy).getVisibility());
        // Chooses the stamp balance as the way to pay.
        click(mallPay.findViewById(R.id.rl_remain));
        payWithPassword(mallPay.findViewById(R.id.btn_pay));
        // 200 − 128 = 72.
        assertEquals(72, fund().stampCur);
        assertEquals(1, RetrofitServices.getUserAppRepository().mallOrderList(1, 12, 2).toBlocking().first().data.list.size());
        // After paying, the order screen goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(mallPay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typedAmountPaysAFifthAndAlipayLeavesItUnpaid() {
        MainActivity main = AppDriver.launch();
        // No address is saved here; this flow does not need one.
        AppDriver.logIn(main, PHONE);
        PurchaseFCouponActivity buy = openPurchase(main);
        EditText amount = buy.findViewById(R.id.edit_coupon_amount);
        // An empty amount is refused with a toast and nothing is started.
        amount.setText("");
        click(buy.findViewById(R.id.button_submit));
        assertEquals("请输入购买粮票数量", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());

        // Typing 52 shows ¥10 and the pay screen asks for 50粮票, so only whole yuan at 5 stamps
        // each are bought.
        amount.setText("52");
        assertEquals("确认支付 ¥10", text(buy, R.id.button_submit));
        click(buy.findViewById(R.id.button_submit));
        PayActivityCoupon pay = AppDriver.follow(buy, PayActivityCoupon.class);
        assertEquals("50粮票", text(pay, R.id.tv_coupon_count));
        // Declines to set a pay password, which leaves the Alipay path.
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "取消"));
        // Balance 0: the balance is not enough, Alipay is chosen; the Alipay stand-in answers cancelled.
        AppDriver.waitFor("the balance", () -> pay.findViewById(R.id.rl_ali).isSelected());
        // With a balance of 0, the not-enough note shows.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_balance_not_enough).getVisibility());
        click(pay.findViewById(R.id.tv_pay));
        AppDriver.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused payment keeps the screen open and adds no stamps.
        assertFalse(pay.isFinishing());
        assertEquals(0, fund().stampCur);
    }

    /** The pay button, then the pay-password dialog; waits for the paid answer and confirms it. */
    private static void payWithPassword(View payButton) {
        // Tapping pay must open the password dialog; its 123456 is sent with its own tv_pay.
        click(payButton);
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof PayDialog);
        ((EditText) password.findViewById(R.id.et)).setText("123456");
        click(password.findViewById(R.id.tv_pay));
        // PayOKDialog appears only after the server answers paid, so the wait covers the request.
        AppDriver.waitFor("the paid answer", () -> ShadowDialog.getLatestDialog() instanceof PayOKDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain));
    }

    /**
     * The buy-coupon entry sits on the mall tab.
     */
    private static PurchaseFCouponActivity openPurchase(MainActivity main) {
        click(mallTab(main).findViewById(R.id.image_buy));
        return AppDriver.follow(main, PurchaseFCouponActivity.class);
    }

    /**
     * A blocking server query, so it reflects what the backend holds rather than what a screen
     * shows.
     */
    private static CurFund fund() {
        return RetrofitServices.getUserAppRepository().curFund().toBlocking().first().data;
    }
}
