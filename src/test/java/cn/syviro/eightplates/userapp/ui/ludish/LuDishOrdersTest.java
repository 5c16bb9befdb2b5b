/*
 * Robolectric tests for the ludish recharge and top-up screens, pre-sale buying through buy-now or
 * the cart, and the ludish order list with its pay, cancel, receive and evaluate actions. Orders
 * are mostly created with placeOrder straight through the repository, then moved on with
 * BackendStandIn.markPaid and ship before the order pages are opened from the home. Tab lists are
 * found by the status argument of their fragments through listOf, and row fields are read with
 * rowText, which LuDishCouponShareTest also imports. Payments are tried with Alipay and checked to
 * end in 支付失败 with nothing paid.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.dialogWith;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.ludishOrders;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.openHome;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.openCart;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.comment.CommentActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayActivityCoupon;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishEvaluteFragment;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishOrderListFragment;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;

import com.google.android.material.tabs.TabLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Recharge with bonus packages, pre-sale group-buy, and ludish orders and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class LuDishOrdersTest {

    /**
     * placeOrder always posts with this number, so tests using it log in with PHONE.
     */
    private static final String PHONE = "13800000033";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void rechargeChosenPackagesAnswersUnpaid() {
        LuDishActivity home = openHome(PHONE, false);
        click(home.findViewById(R.id.rlRecharge));
        LudishRechargeActivity recharge = AppDriver.follow(home, LudishRechargeActivity.class);
        RecyclerView packages = recharge.findViewById(R.id.recyclerview);
        // Row 0 is the 100 package with its 10 bonus.
        View hundred = row(packages, 0);
        assertEquals("充100元", rowText(hundred, R.id.tv_recharge_price));
        assertEquals("送10元", rowText(hundred, R.id.tv_give_price));
        // The balance starts at 0.0 for this account.
        AppDriver.waitFor("the balance", () -> text(recharge, R.id.tv_balance).equals("0.0"));

        click(hundred.findViewById(R.id.iv_plus));
        // One of each of the first two packages totals 400, so the second is 300; removing it
        // again leaves 100.
        click(row(packages, 1).findViewById(R.id.iv_plus));
        assertEquals("立即支付400.0元", text(recharge, R.id.tv_order));
        click(row(packages, 1).findViewById(R.id.iv_reduce));
        assertEquals("立即支付100.0元", text(recharge, R.id.tv_order));

        click(recharge.findViewById(R.id.rl_alipay));
        click(recharge.findViewById(R.id.tv_order));
        // The payment attempt ends in 支付失败, and the fund balance read back from the server is
        // still 0.
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, (int) RetrofitServices.getUserAppRepository().curFund().toBlocking().first().data.fundsCur);
    }

    @Test
    public void rechargingNothingShowsTheServersAnswer() {
        LuDishActivity home = openHome(PHONE, false);
        click(home.findViewById(R.id.rlRecharge));
        LudishRechargeActivity recharge = AppDriver.follow(home, LudishRechargeActivity.class);
        // The result is unused; the call comes before 立即支付 is tapped with no package added.
        row(recharge.findViewById(R.id.recyclerview), 0);
        click(recharge.findViewById(R.id.tv_order));
        // The empty total is sent anyway, and the server's refusal is shown as the toast.
        AppDriver.waitFor("the answer", () -> "支付金额不正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void topUpScreenPaysTheChosenAmount() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        LuDishTopUpActivity topUp = Robolectric.buildActivity(LuDishTopUpActivity.class, new Intent()).setup().visible().get();
        EditText amount = topUp.findViewById(R.id.edit_coupon_amount);
        // The amount field is emptied first, so submit is refused with a toast.
        amount.setText("");
        click(topUp.findViewById(R.id.button_submit));
        assertEquals("请输入购买充值金额", ShadowToast.getTextOfLatestToast());
        // Row 1 of the amount list sets 100 and relabels the button.
        click(row(topUp.findViewById(R.id.rv_amount), 1));
        assertEquals("确认支付 ¥100", text(topUp, R.id.button_submit));
        click(topUp.findViewById(R.id.button_submit));
        PayActivityCoupon pay = AppDriver.follow(topUp, PayActivityCoupon.class);
        // The pay screen receives the amount as the string "100" and payScene 1.
        assertEquals("100", pay.getIntent().getStringExtra("money"));
        assertEquals(1, pay.getIntent().getIntExtra("payScene", 0));
    }

    @Test
    public void preSaleBuyNowOrdersAndAsksToPay() {
        LuDishDetailActivity detail = openPreSale(PHONE, true);
        click(detail.findViewById(R.id.btn_buy_now));
        // Buy-now opens the spec picker, the latest dialog holding flowTagLayout.
        Dialog picker = dialogWith(R.id.flowTagLayout);
        click(picker.findViewById(R.id.btn_ok));
        // OK with no tag picked is refused; this product offers tags 0 and 1.
        assertEquals("请先选择规格！", ShadowToast.getTextOfLatestToast());
        click(((ViewGroup) picker.findViewById(R.id.flowTagLayout)).getChildAt(0));
        click(picker.findViewById(R.id.btn_ok));

        AdvanceSaleNowActivity buy = AppDriver.follow(detail, AdvanceSaleNowActivity.class);
        assertEquals("双人份", text(buy, R.id.text_tag));
        click(buy.findViewById(R.id.image_plus));
        // One tap on plus brings the total for the first tag to 118.0.
        assertEquals("¥118.0", text(buy, R.id.text_money));
        // The address saved by openPreSale(PHONE, true) fills in once loaded.
        AppDriver.waitFor("my address", () -> text(buy, R.id.text_address).equals("江苏南京玄武区中山路1号"));
        click(buy.findViewById(R.id.btn_topay));
        // The payment screen starts only after the server has taken the order.
        AppDriver.waitFor("the order", () -> shadowOf(buy).peekNextStartedActivity() != null);

        PaymentActivity pay = AppDriver.follow(buy, PaymentActivity.class);
        // Pre-sale orders pay with payScene 20, unlike the top-up's 1.
        assertEquals(20, pay.getIntent().getIntExtra("payScene", 0));
        assertEquals("￥118.0", text(pay, R.id.tv_order_price));
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The server's mall order shows the same 118 and status 1, still unpaid after the failed
        // attempt.
        MOrderBean order = RetrofitServices.getUserAppRepository().mallOrderList(1, 12, 1).toBlocking().first().data.list.get(0);
        assertEquals(118, (int) order.price);
        assertEquals(1, order.status);
    }

    @Test
    public void preSaleCartSettlesWithMyAddress() {
        LuDishDetailActivity detail = openPreSale(PHONE, true);
        click(detail.findViewById(R.id.btn_join_cart));
        Dialog picker = dialogWith(R.id.flowTagLayout);
        click(((ViewGroup) picker.findViewById(R.id.flowTagLayout)).getChildAt(1));
        click(picker.findViewById(R.id.btn_ok));
        AppDriver.waitFor("the cart add", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        AdvanceSaleCartActivity cart = openCart(detail, AdvanceSaleCartActivity.class);
        // Ticking the item's row selects it, so settlement counts one.
        click(row(cart.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_item));
        assertEquals("结算(1)", text(cart, R.id.text_settlement));
        click(cart.findViewById(R.id.text_settlement));
        AdvanceSaleSettlementActivity settle = AppDriver.follow(cart, AdvanceSaleSettlementActivity.class);
        AppDriver.waitFor("my address", () -> text(settle, R.id.text_address).equals("江苏南京玄武区中山路1号"));
        click(settle.findViewById(R.id.btn_topay));
        AppDriver.waitFor("the order", () -> shadowOf(settle).peekNextStartedActivity() != null);
        PaymentActivity pay = AppDriver.follow(settle, PaymentActivity.class);
        assertEquals(20, pay.getIntent().getIntExtra("payScene", 0));
        MOrderBean order = RetrofitServices.getUserAppRepository().mallOrderList(1, 12, 1).toBlocking().first().data.list.get(0);
        // The payment page shows the order's price as the server stores it, prefixed with ￥.
        assertEquals("￥" + order.price, text(pay, R.id.tv_order_price));
    }

    @Test
    public void preSaleLoneTagCountsAsChosen() {
        LuDishActivity home = openHome(PHONE, false);
        click(home.findViewById(R.id.rlAdvanceSale));
        AdvanceSaleListActivity list = AppDriver.follow(home, AdvanceSaleListActivity.class);
        // Row 1 is the second pre-sale product, whose picker needs no tap: OK alone adds it.
        click(row(list.findViewById(R.id.recycler_view_recommend), 1));
        LuDishDetailActivity detail = AppDriver.follow(list, LuDishDetailActivity.class);
        AppDriver.waitFor("the product", () -> text(detail, R.id.text_name).equals("预售 手工咸水鸭"));
        click(detail.findViewById(R.id.btn_join_cart));
        click(dialogWith(R.id.flowTagLayout).findViewById(R.id.btn_ok));
        AppDriver.waitFor("the cart add", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void preSaleBuyNowTotalsTheChosenTag() {
        LuDishDetailActivity detail = openPreSale(PHONE, false);
        AdvanceSaleNowActivity buy = buyNow(detail, 1);
        click(buy.findViewById(R.id.image_plus));
        // Tag 1 with one plus totals 198.0, against 118.0 for tag 0.
        assertEquals("¥198.0", text(buy, R.id.text_money));
    }

    @Test
    public void preSaleWithoutAnAddressIsNotOrdered() {
        LuDishDetailActivity detail = openPreSale(PHONE, false);
        AdvanceSaleNowActivity buy = buyNow(detail, 0);
        click(buy.findViewById(R.id.btn_topay));
        // Without a default address the order screen refuses with a toast.
        assertEquals("暂无默认地址,请添加~", ShadowToast.getTextOfLatestToast());
        // No mall order exists, as the list answer carries no data.
        assertTrue(RetrofitServices.getUserAppRepository().mallOrderList(1, 12, 1).toBlocking().first().data == null);
    }

    @Test
    public void receivedOrderIsConfirmedThenEvaluated() {
        LuDishActivity home = openHome(PHONE, false);
        // Posted directly, then marked paid and shipped on the backend, so the order reaches the
        // receiving stage without the payment screens.
        String orderNo = placeOrder();
        assertTrue(BackendStandIn.markPaid(orderNo));
        assertTrue(BackendStandIn.ship(orderNo));

        click(home.findViewById(R.id.rlOrderManagement));
        LuDishOrderCommentActivity orders = AppDriver.follow(home, LuDishOrderCommentActivity.class);
        View row = row(orderList(orders, 0), 0);
        // The pickup number is the last four characters of the order number: an order number
        // ending 5731 shows 提货号：5731.
        assertEquals("自提订单（提货号：" + orderNo.substring(orderNo.length() - 4) + "）", rowText(row, R.id.tv_order_des));
        assertEquals("待收货", rowText(row, R.id.text_order_status));
        assertEquals("门店：路卤坊 新街口店", rowText(row, R.id.tv_shop_name));
        // num 2 in placeOrder's JSON gives the count shown here.
        assertEquals("数量：2", rowText(row, R.id.tv_number)); // two 卤鸭脖
        click(row.findViewById(R.id.tv_confirm_delivery));
        AppDriver.waitFor("the confirmation", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt moves the order to status 4.
        assertEquals(4, ludishOrders().get(0).status);

        click((View) AppDriver.withText(orders.getWindow().getDecorView(), "已完成").getParent()); // the tab
        // The 已完成 tab's fragment has status 4, matching the order's new status.
        View completed = row(orderList(orders, 4), 0);
        AppDriver.waitFor("the completed order", () -> rowText(completed, R.id.text_order_status).equals("已完成"));
        // Evaluating a completed order opens CommentActivity, where four ratings and a text are
        // set.
        click(completed.findViewById(R.id.tv_wait_evluate));
        CommentActivity comment = AppDriver.follow(orders, CommentActivity.class);
        ((SimpleRatingBar) comment.findViewById(R.id.ratingBar1)).setRating(5);
        ((SimpleRatingBar) comment.findViewById(R.id.ratingBar2)).setRating(4);
        ((SimpleRatingBar) comment.findViewById(R.id.ratingBar3)).setRating(5);
        ((SimpleRatingBar) comment.findViewById(R.id.ratingBar4)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("鸭脖很入味");
        click(comment.findViewById(R.id.tvRelease));
        // Release posts the evaluation; the wait is for the success screen to be started.
        AppDriver.waitFor("the evaluation", () -> shadowOf(comment).peekNextStartedActivity() != null);
        EvaluateSuccessActivity done = AppDriver.follow(comment, EvaluateSuccessActivity.class);
        click(done.findViewById(R.id.tv_evluate));
        LuDishOrderCommentActivity mine = AppDriver.follow(done, LuDishOrderCommentActivity.class);
        // The success screen's button reopens the orders page on page 1, the evaluations.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView evaluations = evaluationList(mine);
        // The evaluation counts as shown once its text appears among the list's texts.
        AppDriver.waitFor("my evaluation", () -> AppDriver.texts(evaluations).contains("鸭脖很入味"));
    }

    @Test
    public void paidOrderHasNoPayButton() {
        LuDishActivity home = openHome(PHONE, false);
        // Paid but not shipped: the row reads 备货中 and hides the pay button.
        assertTrue(BackendStandIn.markPaid(placeOrder()));
        click(home.findViewById(R.id.rlOrderManagement));
        LuDishOrderCommentActivity orders = AppDriver.follow(home, LuDishOrderCommentActivity.class);
        View row = row(orderList(orders, 0), 0);
        assertEquals("备货中", rowText(row, R.id.text_order_status));
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void unpaidOrderCanBeCancelled() {
        LuDishActivity home = openHome(PHONE, false);
        placeOrder();
        click(home.findViewById(R.id.rlOrderManagement));
        LuDishOrderCommentActivity orders = AppDriver.follow(home, LuDishOrderCommentActivity.class);
        click((View) AppDriver.withText(orders.getWindow().getDecorView(), "待付款").getParent()); // the tab
        // The 待付款 tab is the status-1 fragment, and the unpaid order is its first row.
        View row = row(orderList(orders, 1), 0);
        assertEquals("待付款", rowText(row, R.id.text_order_status));
        click(row.findViewById(R.id.tv_cancel_order));
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(ask).contains("是否确定删除订单？"));
        // Confirming the dialog cancels, and the order then disappears from ludishOrders.
        click(AppDriver.withText(ask, "确定"));
        AppDriver.waitFor("the cancel", () -> ludishOrders().isEmpty());
    }

    @Test
    public void orderDetailListsTheDishes() {
        LuDishActivity home = openHome(PHONE, false);
        String orderNo = placeOrder();
        click(home.findViewById(R.id.rlOrderManagement));
        LuDishOrderCommentActivity orders = AppDriver.follow(home, LuDishOrderCommentActivity.class);
        // Tapping the row opens the detail page, which loads and shows the order number.
        click(row(orderList(orders, 0), 0));
        LuDishOrderDetailsActivity detail = AppDriver.follow(orders, LuDishOrderDetailsActivity.class);
        AppDriver.waitFor("the order", () -> text(detail, R.id.tvOrderNumber).equals(orderNo));
        assertEquals("路卤坊 新街口店", text(detail, R.id.tv_shop_name));
        // Texts of the whole screen that holds the first dish row, so the dish name is found
        // anywhere on it.
        String dishes = AppDriver.texts(row(detail.findViewById(R.id.recyclerView), 0).getRootView());
        assertTrue(dishes, dishes.contains("卤鸭脖"));
    }

    @Test
    public void orderListScreenOpensOnTheAskedTab() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        placeOrder();
        // index 1 selects the 待付款 tab on start.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LuDishOrderListActivity.class).putExtra("index", 1);
        LuDishOrderListActivity list = Robolectric.buildActivity(LuDishOrderListActivity.class, open).setup().visible().get();
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("待付款", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // listOf takes any FragmentActivity, so it also finds the status-1 list on this screen.
        View row = row(listOf(list, 1), 0);
        assertEquals("待付款", rowText(row, R.id.text_order_status));
    }

    // ---- helpers ----

    /** A pickup order of two 卤鸭脖 at the nearest shop, for tomorrow, posted as the order screen posts it. */
    static String placeOrder() {
        // The pickup time in seconds, one day after now, as the order screen sends it.
        long tomorrow = System.currentTimeMillis() / 1000 + 86400;
        // Shop 21 for pickup and no coupon; the returned orderNo identifies the order for
        // markPaid, ship and the detail page.
        return RetrofitServices.getUserAppRepository().postOrder("[{\"id\":401,\"num\":2,\"type\":1}]", "门店自提", 21L, null, 1,
                PHONE, PHONE, null, 1, "", 0, tomorrow, 0, 0, "44.00", "0", 0, 0).toBlocking().first().data.orderNo;
    }

    /** Home -> 预售 -> the first pre-sale product. */
    static LuDishDetailActivity openPreSale(String phone, boolean withAddress) {
        // Opens the home first, saving a default address when withAddress is true.
        LuDishActivity home = openHome(phone, withAddress);
        click(home.findViewById(R.id.rlAdvanceSale));
        AdvanceSaleListActivity list = AppDriver.follow(home, AdvanceSaleListActivity.class);
        // Row 0 of the recommendation list is the product whose name is awaited below.
        click(row(list.findViewById(R.id.recycler_view_recommend), 0));
        LuDishDetailActivity detail = AppDriver.follow(list, LuDishDetailActivity.class);
        AppDriver.waitFor("the product", () -> text(detail, R.id.text_name).equals("预售 秘制卤味拼盘"));
        return detail;
    }

    /** The order list of the given status tab on the orders page. */
    /** 立即购买 with the tag at that position picked, on to the order screen. */
    static AdvanceSaleNowActivity buyNow(LuDishDetailActivity detail, int tag) {
        click(detail.findViewById(R.id.btn_buy_now));
        Dialog picker = dialogWith(R.id.flowTagLayout);
        // tag is a child index in the flow layout, 0 for the first spec.
        click(((ViewGroup) picker.findViewById(R.id.flowTagLayout)).getChildAt(tag));
        // OK after a tag is picked goes on to AdvanceSaleNowActivity.
        click(picker.findViewById(R.id.btn_ok));
        return AppDriver.follow(detail, AdvanceSaleNowActivity.class);
    }

    /**
     * Same as listOf, typed for the orders page.
     */
    static RecyclerView orderList(LuDishOrderCommentActivity orders, int status) {
        return listOf(orders, status);
    }

    static RecyclerView listOf(FragmentActivity orders, int status) {
        // Lets pending main-thread work run so the pager's fragments are attached; unlike the
        // coupon helper, it does not wait for an adapter.
        ShadowLooper.idleMainLooper();
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // First LuDishOrderListFragment whose status argument matches and whose view exists;
            // getArguments() is read before the view check, so every such fragment must carry
            // arguments.
            if (f instanceof LuDishOrderListFragment && f.getArguments().getInt("status") == status && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // No such tab with a view: fail, naming the status.
        throw new AssertionError("no order tab " + status);
    }

    /**
     * Does not idle the looper first; its caller waits on the list's texts afterwards.
     */
    static RecyclerView evaluationList(LuDishOrderCommentActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Takes the first LuDishEvaluteFragment with a view; its list id is recyclerview, not
            // recycler_view as on the order tabs.
            if (f instanceof LuDishEvaluteFragment && f.getView() != null) return f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no evaluation list");
    }

    /**
     * Text of a TextView inside a list row; a missing id throws instead of giving an empty string.
     */
    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
