/*
 * Runs a feast order through the app under Robolectric: a reservation is built from the first
 * company card, then ordered, paid, given service conditions, or blocked by an overtime fee. The
 * helpers chain. reserveFiveHotDishes or reservePackageWithWine reach ReserveActivity and wait in
 * details for coupons and remarks. pickTime then sets a time, and order declines the extra-dishes
 * offer and places the order. Backend state is set through BackendStandIn hooks and read back
 * through blocking repository calls, so the tests check the server as well as the screens.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import static cn.syviro.eightplates.userapp.AppDriver.button;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.card;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.click;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.dialog;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.row;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CookSkuAdapter;
import cn.syviro.eightplates.userapp.model.user.order.OvertimeBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.setting.SetPayPsdActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressShopActivity;
import cn.syviro.eightplates.userapp.ui.user.order.OrderInfoActivity;
import cn.syviro.eightplates.userapp.ui.user.order.OrderListActivity;
import cn.syviro.eightplates.userapp.ui.user.order.PayOvertimeActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.widget.AddDishDialog;
import cn.syviro.eightplates.userapp.widget.BanquetTimeDialog;
import cn.syviro.eightplates.userapp.widget.FamilyPriceDialog;
import cn.syviro.eightplates.userapp.widget.OpenVipDialog;
import cn.syviro.eightplates.userapp.widget.PayDialog;
import cn.syviro.eightplates.userapp.widget.PayOKDialog;
import cn.syviro.eightplates.userapp.widget.TableLayout;
import cn.syviro.eightplates.userapp.widget.WheelView;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;

import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reserve a feast, pay it, then set its service conditions, and pay an overtime fee. Payments
 * answer unpaid; the paid paths first give the user a balance (stand-in hook) and a pay password
 * (through the app).
 */
@RunWith(RobolectricTestRunner.class)
public class FeastOrderTest {

    /**
     * Login number for every test here; setBalance and setPayPassword are keyed by it too.
     */
    private static final String PHONE = "13800000074";

    @Before
    public void backend() {
        // Each test starts against the backend that AppDriver.startBackend brings up.
        AppDriver.startBackend();
    }

    @Test
    public void reservedFeastIsOrderedAndANonMemberIsOfferedVip() {
        ReserveActivity reserve = reserveFiveHotDishes(homeWithAddress());
        // The saved default address arrives only after the reservation has opened.
        AppDriver.waitFor("the default address", () -> !text(reserve, R.id.tv_site).isEmpty());
        assertEquals("江苏南京玄武区中山路1号", text(reserve, R.id.tv_site));
        assertEquals("张三", text(reserve, R.id.tv_contacts));
        // 560 dishes + 500 cook (non-member) + 300 waiter + 50 driver meal + mileage
        AppDriver.waitFor("the mileage", () -> text(reserve, R.id.tv_mileage_price).startsWith("¥"));
        // Mileage is read from the screen, without its ¥ sign, because the expected total must
        // include it. For example, a mileage of 36.5 gives 560 + 500 + 300 + 50 + 36.5 = ¥1446.50.
        double mileage = Double.parseDouble(text(reserve, R.id.tv_mileage_price).substring(1));
        assertEquals(money(560 + 500 + 300 + 50 + mileage), text(reserve, R.id.tv_real_money));

        // Two waiters for one table: the app warns, the user keeps them, the total follows.
        click(reserve.findViewById(R.id.ll_waiter));
        FamilyPriceDialog waiters = dialog(FamilyPriceDialog.class);
        // Picks the entry one below the current one on the wheel, giving two waiters for a single
        // table.
        Screens.pickBelow(waiters.findViewById(R.id.province_wv), 2);
        click(waiters.findViewById(R.id.tv_certain));
        // The mismatch warning is a DialogFragment, found as the first fragment of the
        // reservation's manager. Confirming it keeps the choice, so the waiter charge becomes 600
        // and the total rises by 300.
        DialogFragment warning = (DialogFragment) reserve.getSupportFragmentManager().getFragments().get(0);
        assertTrue(AppDriver.texts(warning.getView()).contains("您选择的服务员人数与桌数不匹配"));
        click(warning.getView().findViewById(R.id.tv_certain));
        assertEquals("x2", text(reserve, R.id.tv_waiter_num));
        String total = money(560 + 500 + 600 + 50 + mileage);
        assertEquals(total, text(reserve, R.id.tv_real_money));

        // Picks the first remark row before the time is chosen and the order is placed.
        click(row(reserve.findViewById(R.id.recycler_view_remark), 0));
        pickTime(reserve);
        OpenVipActivity offer = order(reserve);
        // The offer page shows the price without ¥ and may end in one decimal, e.g. 1746.0. The
        // regex widens that to 1746.00 before the comparison.
        assertEquals(total, "¥" + text(offer, R.id.tv_order_price).replaceAll("\\.0$", ".00"));
        // The server's only unpaid order must carry the orderNo the offer page received, and the
        // same total.
        OrderBean placed = orders(1).get(0);
        assertEquals(offer.getIntent().getStringExtra("orderNo"), placed.orderNo);
        assertEquals(total, money(placed.price));
    }

    @Test
    public void orderNeedsATimeAPlaceAndAMobileNumber() {
        ReserveActivity reserve = reserveFiveHotDishes(Screens.home(PHONE));
        // Paying before a time is picked is refused by toast.
        click(reserve.findViewById(R.id.tv_go_pay));
        assertEquals(reserve.getString(R.string.please_choose_time_of_media), ShadowToast.getTextOfLatestToast());
        pickTime(reserve);

        click(reserve.findViewById(R.id.ll_site));
        FamilyPriceDialog place = dialog(FamilyPriceDialog.class);
        // The second place option leads to the shop address page. Confirming the shop and
        // returning the result sets the contact phone to the shop's landline.
        Screens.pickBelow(place.findViewById(R.id.province_wv), 1);
        click(place.findViewById(R.id.tv_certain));
        MyAddressShopActivity shop = AppDriver.follow(reserve, MyAddressShopActivity.class);
        AppDriver.waitFor("the shop", () -> text(shop, R.id.text_address).equals("南京市玄武区中山路8号"));
        click(shop.findViewById(R.id.btn_status));
        Screens.returnResult(shop, reserve);
        assertEquals("02583000001", text(reserve, R.id.tv_phone));

        // The shop's landline is no mobile number: the server refuses the order, the app says so.
        click(reserve.findViewById(R.id.tv_go_pay));
        click(button(dialog(AddDishDialog.class), "取消"));
        click(reserve.findViewById(R.id.tv_go_pay));
        AppDriver.waitFor("the answer", () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused order leaves no orders of any status.
        assertTrue(orders(0).isEmpty());

        click(reserve.findViewById(R.id.ll_phone));
        UpdateActivity phone = AppDriver.follow(reserve, UpdateActivity.class);
        ((EditText) phone.findViewById(R.id.et)).setText("1390000");
        click(phone.findViewById(R.id.text_right_nav));
        assertEquals("请输入正确联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        ((EditText) phone.findViewById(R.id.et)).setText("13900000002");
        click(phone.findViewById(R.id.text_right_nav));
        Screens.returnResult(phone, reserve);
        assertEquals("13900000002", text(reserve, R.id.tv_phone));
        click(reserve.findViewById(R.id.tv_go_pay));
        AppDriver.waitFor("the order", () -> shadowOf(reserve).peekNextStartedActivity() != null);
        AppDriver.follow(reserve, OpenVipActivity.class);
        assertEquals(1, orders(1).size());
    }

    @Test
    public void tooFewDishesCanBeToppedUpBeforeOrdering() {
        ReserveActivity reserve = reserveFiveHotDishes(homeWithAddress());
        pickTime(reserve);
        AppDriver.waitFor("the default address", () -> !text(reserve, R.id.tv_site).isEmpty());
        click(reserve.findViewById(R.id.tv_go_pay));
        AddDishDialog tooFew = dialog(AddDishDialog.class);
        // Five dishes for ten diners trigger the prompt. 提交 sends the user to add dishes instead
        // of ordering.
        assertTrue(text(tooFew.getWindow().getDecorView(), R.id.text_add_dish_tips).contains("（5道菜）可能和您就餐人数（10人）不匹配"));
        click(button(tooFew, "提交"));

        AddFoodsActivity add = AppDriver.follow(reserve, AddFoodsActivity.class);
        AppDriver.waitFor("the recommendation", () -> text(add, R.id.tv_recommend).contains("已点"));
        assertTrue(text(add, R.id.tv_recommend).contains("（已点冷菜0道、热菜5道、定制菜0道）"));
        ViewPager tabs = add.findViewById(R.id.view_pager);
        AppDriver.waitFor("the dish tabs", () -> tabs.getAdapter() != null && tabs.getChildCount() == tabs.getAdapter().getCount());
        // On this page, pager child 1 is the cold dishes tab; the wait above makes sure every tab
        // exists first. Its first two dishes total 96.
        RecyclerView cold = ((ViewGroup) tabs.getChildAt(1)).findViewById(R.id.recycler_view);
        click(row(cold, 0).findViewById(R.id.iv_plus));
        click(row(cold, 1).findViewById(R.id.iv_plus));
        assertEquals("已加2道菜", text(add, R.id.tv_dish_count));
        assertEquals("¥96.00", text(add, R.id.tv_money));
        // Submitting from the add-dishes page places the order itself and lands on the same offer
        // page as a direct order.
        click(add.findViewById(R.id.tv_submit));
        AppDriver.waitFor("the order", () -> shadowOf(add).peekNextStartedActivity() != null);
        AppDriver.follow(add, OpenVipActivity.class);
        assertEquals(1, orders(1).size());
    }

    @Test
    public void orderPaidFromTheBalanceThenItsServiceConditionsAreSaved() {
        MainActivity main = homeWithAddress();
        // The order is placed first; only then is the balance set, so that paying has funds.
        order(pickTime(reserveFiveHotDishes(main)));
        OrderBean placed = orders(1).get(0);
        BackendStandIn.setBalance(PHONE, 5000);

        click(main.findViewById(R.id.layout_my));
        click(main.findViewById(R.id.layout_person_order));
        OrderListActivity list = AppDriver.follow(main, OrderListActivity.class);
        // The list's action button is awaited because the order list loads from the server.
        AppDriver.waitFor("the order", () -> list.findViewById(R.id.button_right) != null);
        assertEquals("去付款", text(list, R.id.button_right));
        click(list.findViewById(R.id.button_right));
        PayActivity pay = AppDriver.follow(list, PayActivity.class);

        // No pay password yet: the page offers to set one and the user does.
        click(button(dialog(NormalDialog.class), "确定"));
        // The pay password is set on SetPayPsdActivity, reached from the pay page. The test then
        // waits for the balance option to become selected.
        AppDriver.setPayPassword(AppDriver.follow(pay, SetPayPsdActivity.class), PHONE);
        AppDriver.waitFor("the balance", () -> pay.findViewById(R.id.ll_balance).isSelected());
        assertEquals("账户余额 ¥5000.00", text(pay, R.id.tv_balance));
        // The pay button repeats the order price without the ¥ sign, hence substring(1) on the
        // formatted price.
        assertEquals("确认支付 ¥" + money(placed.price).substring(1), text(pay, R.id.tv_pay));

        // A wrong password (654321) is refused by toast in the same dialog, which is reused;
        // 123456 is then accepted.
        click(pay.findViewById(R.id.tv_pay));
        PayDialog password = dialog(PayDialog.class);
        ((EditText) password.findViewById(R.id.et)).setText("654321");
        click(password.findViewById(R.id.tv_pay));
        AppDriver.waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.findViewById(R.id.et)).setText("123456");
        click(password.findViewById(R.id.tv_pay));
        click(dialog(PayOKDialog.class).findViewById(R.id.tv_certain));
        // After success is confirmed, the balance has fallen by exactly the order price and the
        // order's status on the server is 2.
        assertEquals(5000 - placed.price, fundsNow(), 0.001);
        assertEquals(2, orders(0).get(0).status);

        FeastConditinActivity conditions = AppDriver.follow(pay, FeastConditinActivity.class);
        // Chooses the second remark and types a note. Saving opens the order's detail page for the
        // same orderId.
        click(row(conditions.findViewById(R.id.recycler_view_remark), 1));
        ((EditText) conditions.findViewById(R.id.et_taste)).setText("八点前上齐");
        click(conditions.findViewById(R.id.tv_go_pay));
        AppDriver.waitFor("the saved conditions", () -> shadowOf(conditions).peekNextStartedActivity() != null);
        OrderInfoActivity info = AppDriver.follow(conditions, OrderInfoActivity.class);
        assertEquals(placed.orderId, info.getIntent().getIntExtra("orderId", 0));
        // The detail page shows the typed note followed by 【, and the order's status reads 进行中.
        AppDriver.waitFor("the remark on the order", () -> AppDriver.texts(info.getWindow().getDecorView()).contains("八点前上齐【"));
        assertEquals("进行中", ((TableLayout) info.findViewById(R.id.table_status)).getSubTitle());
    }

    @Test
    public void newOrderPaymentAnswersUnpaidAndTheOrderStaysPayable() {
        OpenVipActivity offer = order(pickTime(reserveFiveHotDishes(homeWithAddress())));
        // Chooses ordering without membership and confirms the dialog. This reaches the payment
        // page, which shows a zero balance.
        click(offer.findViewById(R.id.rl_order_select));
        click(offer.findViewById(R.id.tv_order_or_vip));
        click(dialog(OpenVipDialog.class).getSureBtn());
        PaymentActivity pay = AppDriver.follow(offer, PaymentActivity.class);
        AppDriver.waitFor("the balance", () -> text(pay, R.id.tv_account_balance).equals("￥0.0"));
        assertEquals("余额不足，请选择微信或支付宝支付", text(pay, R.id.tv_supplement));

        // Every route fails here: the balance is short, Alipay answers 支付失败 and WeChat is not
        // installed. The page stays open and the order is still unpaid.
        click(pay.findViewById(R.id.tv_order));
        assertEquals("余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rl_wechat));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("WeChat's answer", () -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(1, orders(1).size());
    }

    @Test
    public void overtimeFeeBlocksTheNextOrderUntilPaidFromTheBalance() {
        ReserveActivity reserve = pickTime(reserveFiveHotDishes(homeWithAddress()));
        order(reserve);
        // Hooks put a fee of 60 for 30 minutes on the placed order and give a balance of 100.
        BackendStandIn.addOvertimeFee(orders(1).get(0).orderNo, 60, 30);
        BackendStandIn.setBalance(PHONE, 100);

        // Pressing pay again on the same reservation is stopped by the dialog about the unpaid
        // overtime fee.
        click(reserve.findViewById(R.id.tv_go_pay));
        NormalDialog owed = dialog(NormalDialog.class);
        assertTrue(AppDriver.texts(owed.getWindow().getDecorView()).contains("您有未支付加时费的订单，请先支付"));
        click(button(owed, "去支付"));
        PayOvertimeActivity pay = AppDriver.follow(reserve, PayOvertimeActivity.class);
        assertEquals("超时30分钟", text(pay, R.id.text_overtime));
        assertEquals("¥60.00", text(pay, R.id.text_price));
        click(button(dialog(NormalDialog.class), "确定"));
        AppDriver.setPayPassword(AppDriver.follow(pay, SetPayPsdActivity.class), PHONE);
        AppDriver.waitFor("the balance", () -> pay.findViewById(R.id.ll_balance).isSelected());

        click(pay.findViewById(R.id.button_pay));
        PayDialog password = dialog(PayDialog.class);
        ((EditText) password.findViewById(R.id.et)).setText("123456");
        click(password.findViewById(R.id.tv_pay));
        AppDriver.waitFor("the payment", pay::isFinishing);
        // 100 − 60 leaves 40. The server then reports no fee owed, and no second order was placed.
        assertEquals(40, fundsNow(), 0.001);
        assertEquals(0, overtime().isHave);
        assertEquals(1, orders(0).size());
    }

    @Test
    public void overtimeFeeByAlipayAnswersUnpaid() {
        ReserveActivity reserve = pickTime(reserveFiveHotDishes(homeWithAddress()));
        order(reserve);
        // A fee of 150 for 90 minutes with no balance given. Cancelling the password offer leaves
        // Alipay selected and the shortfall notice shown.
        BackendStandIn.addOvertimeFee(orders(1).get(0).orderNo, 150, 90);
        click(reserve.findViewById(R.id.tv_go_pay));
        click(button(dialog(NormalDialog.class), "去支付"));
        PayOvertimeActivity pay = AppDriver.follow(reserve, PayOvertimeActivity.class);
        assertEquals("¥150.00", text(pay, R.id.text_price));
        click(button(dialog(NormalDialog.class), "取消"));
        AppDriver.waitFor("the balance", () -> pay.findViewById(R.id.rl_ali).isSelected());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_balance_not_enough).getVisibility());

        click(pay.findViewById(R.id.button_pay));
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // A failed Alipay payment leaves the fee owed.
        assertEquals(1, overtime().isHave);
    }

    @Test
    public void packageWineIsCountedOnceInTheTotal() {
        ReserveActivity reserve = reservePackageWithWine(homeWithAddress());
        // Package 1080 plus one wine at 168, shown on its own line, then cook 500, waiter 300,
        // driver meal 50 and mileage. The wine enters the sum once.
        assertEquals("¥168.00", text(reserve, R.id.tv_wine_money));
        AppDriver.waitFor("the mileage", () -> text(reserve, R.id.tv_mileage_price).startsWith("¥"));
        double mileage = Double.parseDouble(text(reserve, R.id.tv_mileage_price).substring(1));
        assertEquals(money(1080 + 168 + 500 + 300 + 50 + mileage), text(reserve, R.id.tv_real_money));
    }

    @Test
    public void packageWithTooFewDishesOffersMore() {
        ReserveActivity reserve = pickTime(reservePackageWithWine(homeWithAddress()));
        click(reserve.findViewById(R.id.tv_go_pay));
        // The six-dish package also gets the extra-dishes prompt for ten diners.
        assertTrue(text(dialog(AddDishDialog.class).getWindow().getDecorView(), R.id.text_add_dish_tips).contains("就餐人数（10人）"));
    }

    @Test
    public void aCouponTakesItsFaceValueOff() {
        MainActivity main = homeWithAddress();
        // The coupon code is redeemed on the server before reserving. The reservation then applies
        // 新人券 and takes 50 off.
        RetrofitServices.getUserAppRepository().submitCouponCode("BADIE50", null).toBlocking().first();
        ReserveActivity reserve = reserveFiveHotDishes(main);
        assertEquals("新人券", text(reserve, R.id.tv_coupon_name));
        AppDriver.waitFor("the mileage", () -> text(reserve, R.id.tv_mileage_price).startsWith("¥"));
        double mileage = Double.parseDouble(text(reserve, R.id.tv_mileage_price).substring(1));
        assertEquals(money(560 - 50 + 500 + 300 + 50 + mileage), text(reserve, R.id.tv_real_money));
    }

    @Test
    public void cookOptionsChosenStayCheckedWhenTheirRowIsBoundAgain() {
        ReserveActivity reserve = reserveFiveHotDishes(homeWithAddress());
        RecyclerView options = reserve.findViewById(R.id.rv_goods);
        // In the first cook option row, tag 1 is selected. The row is then bound again to check
        // that the selection is restored from the adapter.
        FlowTagLayout tags = row(options, 0).findViewById(R.id.flowTagLayout);
        click(tags.getChildAt(1));
        assertTrue(tags.getChildAt(1).isSelected());
        options.getAdapter().notifyItemChanged(0); // the list binds the row again
        FlowTagLayout again = row(options, 0).findViewById(R.id.flowTagLayout);
        assertTrue(again.getChildAt(1).isSelected());
        click(again.getChildAt(2));
        // After tag 2 is picked too, the adapter's selection map holds two entries under key 1.
        assertEquals(2, ((CookSkuAdapter) options.getAdapter()).getSelectSkuMap().get(1).size());
    }

    // ---- helpers ----

    /** Logged in on the home tab, with a default delivery address saved. */
    private static MainActivity homeWithAddress() {
        // Saves a default address for this user through the repository. The reservation later
        // shows it as 江苏南京玄武区中山路1号 with contact 张三.
        MainActivity main = Screens.home(PHONE);
        RetrofitServices.getUserAppRepository().addEditAddress("", "张三", PHONE, "320102", "中山路1号", 1).toBlocking().first();
        return main;
    }

    /** From the first card: the company's 热菜 page, all five dishes (560), then on to reserve. */
    private static ReserveActivity reserveFiveHotDishes(MainActivity main) {
        click(card(main).findViewById(R.id.iv_order));
        RecommendOfCompanyActivity company = AppDriver.follow(main, RecommendOfCompanyActivity.class);
        click(company.findViewById(R.id.rl_dish_choose));
        ViewPager pages = company.findViewById(R.id.order_view_pager);
        // Waits for at least two pages, since page 1 holds the hot dishes.
        AppDriver.waitFor("the dish pages", () -> pages.getChildCount() > 1);
        RecyclerView hot = ((ViewGroup) pages.getChildAt(1)).findViewById(R.id.recycler_view);
        for (int i = 0; i < 5; i++) click(row(hot, i).findViewById(R.id.iv_plus));
        click(company.findViewById(R.id.ll_bottom).findViewById(R.id.tv_pay));
        // Before returning, details waits for the coupons and remarks.
        return details(AppDriver.follow(company, ReserveActivity.class));
    }

    /** From the first card: its package 金陵小聚 六人席 (6 dishes, 1080) and one 绍兴黄酒 (168), on to reserve. */
    private static ReserveActivity reservePackageWithWine(MainActivity main) {
        click(card(main).findViewById(R.id.iv_order));
        RecommendOfCompanyActivity company = AppDriver.follow(main, RecommendOfCompanyActivity.class);
        // Row 1 of the high-quality list is the six-seat package. Its three dish groups are
        // awaited before wine row 1 is added.
        click(row(company.findViewById(R.id.recycler_view_high_quality), 1));
        PackageDetailsActivity pack = AppDriver.follow(company, PackageDetailsActivity.class);
        AppDriver.waitFor("the package", () -> text(pack, R.id.tv_name).equals("金陵小聚 六人席"));
        AppDriver.waitFor("its dishes", () -> ((RecyclerView) pack.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        click(row(pack.findViewById(R.id.recycler_view_wine), 1).findViewById(R.id.iv_plus));
        click(pack.findViewById(R.id.tv_pay));
        return details(AppDriver.follow(pack, ReserveActivity.class));
    }

    /** The reservation once its coupons and remarks have come. */
    private static ReserveActivity details(ReserveActivity reserve) {
        // Once loaded, the coupon count ends in )张 and the remark list has an adapter; later steps
        // tap remarks and read coupons.
        AppDriver.waitFor("the reservation details", () -> text(reserve, R.id.tv_coupon_count).endsWith(")张")
                && ((RecyclerView) reserve.findViewById(R.id.recycler_view_remark)).getAdapter() != null);
        return reserve;
    }

    /**
     * The first time the picker offers on the day after the first one it offers (unpaid orders less
     * than 6 hours ahead show as expired in the order list).
     */
    private static ReserveActivity pickTime(ReserveActivity reserve) {
        click(reserve.findViewById(R.id.ll_time));
        BanquetTimeDialog time = dialog(BanquetTimeDialog.class);
        WheelView day = time.findViewById(R.id.city_wv);
        // If picking one below leaves the day wheel unchanged, the other wheel is advanced
        // instead. The third wheel must then show a clock time, and the reservation's time text
        // spans two lines.
        String first = day.getSelectedText();
        Screens.pickBelow(day, 1);
        if (day.getSelectedText().equals(first)) Screens.pickBelow(time.findViewById(R.id.province_wv), 1);
        assertTrue(((WheelView) time.findViewById(R.id.area_wv)).getSelectedText().contains(":"));
        click(time.findViewById(R.id.tv_certain));
        assertTrue(text(reserve, R.id.tv_time).contains("\n"));
        return reserve;
    }

    /** Pay on the reservation: the app offers more dishes (declined), then places the order. */
    private static OpenVipActivity order(ReserveActivity reserve) {
        AppDriver.waitFor("the default address", () -> !text(reserve, R.id.tv_site).isEmpty()); // pay wants a place
        // The first press raises the extra-dishes prompt, which is declined. The second press
        // submits, and the test waits for the started activity.
        click(reserve.findViewById(R.id.tv_go_pay));
        click(button(dialog(AddDishDialog.class), "取消"));
        click(reserve.findViewById(R.id.tv_go_pay));
        AppDriver.waitFor("the order", () -> shadowOf(reserve).peekNextStartedActivity() != null);
        return AppDriver.follow(reserve, OpenVipActivity.class);
    }

    /** The user's feast orders on the server (status 0 = all, 1 = unpaid, ...). */
    private static List<OrderBean> orders(int status) {
        // Reads page 1 with 12 orders per page, so only the first 12 are seen. Missing data or a
        // missing list gives an empty list.
        var answer = RetrofitServices.getUserAppRepository().getOrderList(1, 12, status, 0).toBlocking().first();
        return answer.data == null || answer.data.list == null ? List.of() : answer.data.list;
    }

    private static double fundsNow() {
        // Current funds of the logged-in user, read with a blocking call.
        return RetrofitServices.getUserAppRepository().curFund().toBlocking().first().data.fundsCur;
    }

    private static OvertimeBean overtime() {
        // Overtime fee state. The tests assert isHave as 1 while a fee is owed and 0 once it is
        // paid.
        return RetrofitServices.getUserAppRepository().haveOvertimeFee(0L).toBlocking().first().data;
    }

    private static String money(double yuan) {
        // Formats like the screens, e.g. 1460.5 becomes ¥1460.50.
        return String.format("¥%.2f", yuan);
    }
}
