/*
 * Robolectric tests that drive the user app's mall screens against a stubbed backend, from
 * browsing categories through cart, settlement, buy-now and payment. Each test starts the backend,
 * launches or builds an activity, taps views through click so the main looper runs after every
 * tap, and uses AppDriver.waitFor to poll until answers to asynchronous requests reach the views.
 * Screen changes are followed with AppDriver.follow. Results are checked both on screen and by
 * querying the server directly through the repository, via orders() and cartLines(). The helpers
 * are public static, so openFirstProduct, openCart, row and text can be reused by other test
 * classes.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.model.user.order.MOrder;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Browse the mall; cart, settle, pay; buy now; through the mall tab. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * One account phone used by every logged-in test here; loggedInWithAddress also saves it as
     * the contact number of the address.
     */
    private static final String PHONE = "13800000021";

    /**
     * Runs before each test so every test starts against a started backend with its own orders and
     * cart state.
     */
    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void browseCategoryToProductPage() {
        // The broadcast, the category strip and the shop index each load separately, so each is
        // awaited by row or waitFor before its text is asserted.
        MainActivity main = AppDriver.launch();
        View mall = mallTab(main);
        View category = row(mall.findViewById(R.id.recycler_view_categoty), 0);
        AppDriver.waitFor("the broadcast", () -> !AppDriver.texts(mall.findViewById(R.id.marqueeView)).isEmpty());
        row(mall.findViewById(R.id.recycler_view), 0); // the broadcast and the shop index come by requests of their own
        assertTrue(AppDriver.texts(mall.findViewById(R.id.rl_broadcast)).contains("欢迎使用八碟私宴"));
        assertTrue(AppDriver.texts(mall.findViewById(R.id.recycler_view)).contains("名酒佳酿"));

        click(category);
        MallTypeListActivity list = AppDriver.follow(main, MallTypeListActivity.class);
        row(list.findViewById(R.id.recycler_view), 0);
        View pinned = row(list.findViewById(R.id.recycler_view_top), 0);
        row(list.findViewById(R.id.recycler_view_recommend), 0); // its grid (西湖龙井) comes by a request of its own
        String shown = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("地方特产") && shown.contains("阳澄湖大闸蟹券") && shown.contains("西湖龙井 明前茶"));

        // The pinned row opens the product shown below, which is priced 128 and stocked 100; the
        // later stock test relies on those figures.
        click(pinned);
        MallDetailActivity detail = AppDriver.follow(list, MallDetailActivity.class);
        AppDriver.waitFor("the product", () -> text(detail, R.id.text_name).equals("南京盐水鸭礼盒"));
        assertEquals("128粮票", text(detail, R.id.text_money));
        assertEquals("100", text(detail, R.id.text_repertory));
    }

    @Test
    public void orphanMallActivityShowsTheMall() {
        // Built directly rather than reached through MainActivity, and with no login, so tapping
        // the cart must open the login dialog instead of starting a screen.
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().visible().get();
        click(row(mall.findViewById(R.id.recycler_view_categoty), 3));
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(MallTypeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("爆品预售", next.getStringExtra("name"));
        click(mall.findViewById(R.id.image_cart));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertNull(shadowOf(mall).getNextStartedActivity());
    }

    @Test
    public void addToCartSettleAndPayAnswersUnpaid() {
        MainActivity main = loggedInWithAddress(PHONE);
        MallDetailActivity detail = openFirstProduct(main);
        click(detail.findViewById(R.id.btn_join_cart));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Spec at index 1 is picked and the plus button raises the count to 2; at 68 per unit that
        // gives the 136 total checked in the cart and on the pay screen.
        click(((FlowTagLayout) picker.findViewById(R.id.flowTagLayout)).getChildAt(1));
        click(picker.findViewById(R.id.image_plus));
        click(picker.findViewById(R.id.btn_ok));
        AppDriver.waitFor("the cart add", () -> !picker.isShowing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择\"500g\"X2", text(detail, R.id.text_select_standard));
        TextView badge = mallTab(main).findViewById(R.id.text_cart_num);
        // The badge counts cart lines, not units, so it reads 1 even though two units were added.
        AppDriver.waitFor("the mall badge", () -> badge.getText().toString().equals("1"));

        MallCartActivity cart = openCart(detail, MallCartActivity.class);
        click(row(cart.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_item));
        assertEquals("136粮票", cart.text_money.getText().toString());
        assertEquals("结算(1)", cart.text_settlement.getText().toString());

        click(cart.findViewById(R.id.text_settlement));
        MallSettlementActivity settle = AppDriver.follow(cart, MallSettlementActivity.class);
        AppDriver.waitFor("the address", () -> text(settle, R.id.text_address).equals("江苏南京玄武区中山路1号"));
        click(settle.findViewById(R.id.btn_topay));
        AppDriver.waitFor("the order", () -> shadowOf(settle).peekNextStartedActivity() != null);
        MallPayActivity pay = AppDriver.follow(settle, MallPayActivity.class);
        AppDriver.waitFor("the stamp balance", () -> text(pay, R.id.text_remain).equals("0粮票"));
        assertEquals("确认支付136粮票", ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btn_buy).getVisibility());

        click(pay.findViewById(R.id.btn_pay));
        // Payment fails in this environment; the order still exists server-side with status 1 and
        // price 136, and the settled line has left the cart.
        AppDriver.waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        MOrderBean order = orders().get(0);
        assertEquals(1, order.status);
        assertEquals(136, (int) order.price);
        assertTrue(cartLines().isEmpty());
    }

    @Test
    public void cartQuantityChangeAndDeleteReachTheServer() {
        MallCartActivity cart = cartWithTheFirstProduct();
        View line = row(cart.findViewById(R.id.recycler_view), 0);
        // Edit mode, then plus, plus, minus: quantity goes 1 to 3 to 2, and the server must show 2
        // before selecting the line (2 × 128 = 256).
        click(line.findViewById(R.id.image_edit));
        click(line.findViewById(R.id.image_plus));
        click(line.findViewById(R.id.image_plus));
        click(line.findViewById(R.id.image_minus));
        click(line.findViewById(R.id.btn_ok));
        AppDriver.waitFor("the new quantity", () -> cartLines().get(0).num == 2);
        click(line.findViewById(R.id.rl_item));
        AppDriver.waitFor("the total of 2", () -> "256粮票".equals(cart.text_money.getText().toString()));

        // After deleting the only line the total falls to 0, so settling is refused with the
        // no-selection toast.
        click(line.findViewById(R.id.text_del));
        AppDriver.waitFor("the delete", () -> "删除成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cartLines().isEmpty());
        AppDriver.waitFor("the total of nothing", () -> "0粮票".equals(cart.text_money.getText().toString()));
        click(cart.findViewById(R.id.text_settlement));
        assertEquals("请选择结算的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartRefreshDropsTheOldSelection() {
        MallCartActivity cart = cartWithTheFirstProduct();
        click(row(cart.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_item));
        assertEquals("128粮票", cart.text_money.getText().toString());
        // A refresh reloads the list and drops the earlier selection, so the total and the
        // settlement count both return to zero.
        cart.onRefresh();
        AppDriver.waitFor("the refreshed cart", () -> "0粮票".equals(cart.text_money.getText().toString()));
        assertEquals("结算(0)", cart.text_settlement.getText().toString());
        click(cart.findViewById(R.id.text_settlement));
        assertEquals("请选择结算的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerWantsASpecAndSettlementAnAddress() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        MallDetailActivity detail = openFirstProduct(main);
        click(detail.findViewById(R.id.btn_join_cart));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming with no spec chosen keeps the dialog open and shows a toast; only after spec
        // 0 is tapped does the add go through.
        click(picker.findViewById(R.id.btn_ok));
        assertEquals("请先选择规格！", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        click(((FlowTagLayout) picker.findViewById(R.id.flowTagLayout)).getChildAt(0));
        click(picker.findViewById(R.id.btn_ok));
        AppDriver.waitFor("the cart add", () -> !picker.isShowing());

        MallCartActivity cart = openCart(detail, MallCartActivity.class);
        row(cart.findViewById(R.id.recycler_view), 0);
        // image_chose selects every line, which lets settlement open even though this account has
        // no saved address.
        click(cart.image_chose);
        click(cart.findViewById(R.id.text_settlement));
        MallSettlementActivity settle = AppDriver.follow(cart, MallSettlementActivity.class);
        AppDriver.waitFor("no address", () -> settle.findViewById(R.id.text_tip).getVisibility() == View.VISIBLE);
        click(settle.findViewById(R.id.btn_topay));
        assertEquals("暂无默认地址,请添加~", ShadowToast.getTextOfLatestToast());
        // The server must hold no orders, proving the address check stopped the request before it
        // was sent.
        assertTrue(orders().isEmpty());
    }

    @Test
    public void buyNowOrdersTheChosenQuantity() {
        MainActivity main = loggedInWithAddress(PHONE);
        MallDetailActivity detail = openFirstProduct(main);
        // The buy-now picker closes once confirmed with spec 0 (1000g at 128).
        assertFalse(buyNow(detail, 0).isShowing());

        MallBuyNowActivity buy = AppDriver.follow(detail, MallBuyNowActivity.class);
        assertEquals("1000g", text(buy, R.id.text_tag));
        assertEquals("128粮票", text(buy, R.id.text_money));
        // Minus at quantity 1 is refused with a toast; two pluses give 3, and the order is 3 × 128
        // = 384.
        click(buy.findViewById(R.id.image_minus));
        assertEquals("数量不能再少了！", ShadowToast.getTextOfLatestToast());
        click(buy.findViewById(R.id.image_plus));
        click(buy.findViewById(R.id.image_plus));
        assertEquals("3", text(buy, R.id.text_number));
        AppDriver.waitFor("the address", () -> text(buy, R.id.text_address).equals("江苏南京玄武区中山路1号"));
        click(buy.findViewById(R.id.btn_topay));
        AppDriver.waitFor("the order", () -> shadowOf(buy).peekNextStartedActivity() != null);

        MallPayActivity pay = AppDriver.follow(buy, MallPayActivity.class);
        assertEquals("确认支付384粮票", ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString());
        MOrderBean order = orders().get(0);
        assertEquals("3", order.num);
        assertEquals(384, (int) order.price);
    }

    @Test
    public void aLoneSpecCountsAsChosen() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        // Row 1 of the shop index is the wine section; its first product has a single spec, so
        // confirming without tapping a tag still adds it, and the line records tag 5.
        View wines = row(mallTab(main).findViewById(R.id.recycler_view), 1);
        click(row(wines.findViewById(R.id.recycler_view), 0));
        MallDetailActivity detail = AppDriver.follow(main, MallDetailActivity.class);
        AppDriver.waitFor("the product", () -> text(detail, R.id.text_name).equals("绍兴花雕 二十年"));
        click(detail.findViewById(R.id.btn_join_cart));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppDriver.waitFor("the cart add", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, cartLines().get(0).tagId);
    }

    @Test
    public void buyNowShipsToThePickedAddress() {
        MainActivity main = loggedInWithAddress(PHONE);
        // A second address is saved after login; the test later picks it as row 1 of the address
        // list, and the order must carry its recipient name.
        RetrofitServices.getUserAppRepository().addEditAddress("", "王芳", PHONE, "320104", "夫子庙2号", 0).toBlocking().first();
        MallDetailActivity detail = openFirstProduct(main);
        buyNow(detail, 0);
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate()); // its two first address loads answer before the user taps
        ActivityController<MallBuyNowActivity> screen;
        try {
            // Built with the intent the detail page started, so the screen's lifecycle can be
            // driven by hand while the address list is in front.
            screen = Robolectric.buildActivity(MallBuyNowActivity.class, shadowOf(detail).getNextStartedActivity()).setup().visible();
            ShadowLooper.idleMainLooper();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        MallBuyNowActivity buy = screen.get();
        click(buy.findViewById(R.id.rl_address));
        // Paused and stopped as if covered by the address screen, then handed that screen's result
        // and brought back, the way a real return delivers onActivityResult.
        screen.pause().stop();
        MyAddressActivity addresses = AppDriver.follow(buy, MyAddressActivity.class);
        click(row(addresses.findViewById(R.id.recycler_view), 1).findViewById(R.id.btn_status));
        shadowOf(buy).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        screen.restart().start().resume();
        click(buy.findViewById(R.id.btn_topay));
        AppDriver.waitFor("the order", () -> shadowOf(buy).peekNextStartedActivity() != null);
        assertEquals("王芳", orders().get(0).name);
    }

    @Test
    public void buyNowTotalsTheChosenSpec() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        MallDetailActivity detail = openFirstProduct(main);
        // Spec 1 plus one tap gives quantity 2, totalling 2 × 68 = 136.
        buyNow(detail, 1);
        MallBuyNowActivity buy = AppDriver.follow(detail, MallBuyNowActivity.class);
        click(buy.findViewById(R.id.image_plus));
        assertEquals("136粮票", text(buy, R.id.text_money));
    }

    @Test
    public void buyNowTellsWhyTheOrderFailed() {
        MainActivity main = loggedInWithAddress(PHONE);
        MallDetailActivity detail = openFirstProduct(main);
        buyNow(detail, 0);
        MallBuyNowActivity buy = AppDriver.follow(detail, MallBuyNowActivity.class);
        AppDriver.waitFor("the address", () -> text(buy, R.id.text_address).equals("江苏南京玄武区中山路1号"));
        // 100 taps raise the quantity from 1 to 101, beyond the 100 in stock, so the server
        // rejects the order with the stock message.
        for (int i = 0; i < 100; i++) click(buy.findViewById(R.id.image_plus));
        click(buy.findViewById(R.id.btn_topay));
        AppDriver.waitFor("the stock answer", () -> "南京盐水鸭礼盒 库存不足".equals(ShadowToast.getTextOfLatestToast()));

        // With the backend stopped, the same tap must surface the connection error as a toast and
        // start no payment screen.
        BackendStandIn.stop();
        click(buy.findViewById(R.id.btn_topay));
        AppDriver.waitFor("the network error", () -> ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertNull(shadowOf(buy).peekNextStartedActivity());
    }

    @Test
    public void settlementTellsWhenTheOrderCannotBeSent() {
        MallCartActivity cart = cartWithTheFirstProduct();
        click(row(cart.findViewById(R.id.recycler_view), 0).findViewById(R.id.rl_item));
        click(cart.findViewById(R.id.text_settlement));
        MallSettlementActivity settle = AppDriver.follow(cart, MallSettlementActivity.class);
        AppDriver.waitFor("the address", () -> text(settle, R.id.text_address).equals("江苏南京玄武区中山路1号"));
        // Stopping the backend only after the address has loaded means only the order request
        // itself fails.
        BackendStandIn.stop();
        click(settle.findViewById(R.id.btn_topay));
        // The null check is needed because no toast may have been shown before the error arrives.
        AppDriver.waitFor("the network error", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        assertNull(shadowOf(settle).peekNextStartedActivity());
    }

    // ---- helpers ----

    /** Taps 立即购买 on the product page, picks the spec at that position and confirms. */
    static Dialog buyNow(MallDetailActivity detail, int spec) {
        // Returns the picker so callers can check whether confirming closed it; the screen it
        // starts is left for the caller to follow.
        click(detail.findViewById(R.id.btn_buy_now));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(((FlowTagLayout) picker.findViewById(R.id.flowTagLayout)).getChildAt(spec));
        click(picker.findViewById(R.id.btn_ok));
        return picker;
    }

    /** Logged in on the mall tab, with one delivery address already saved. */
    public static MainActivity loggedInWithAddress(String phone) {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, phone);
        // Blocks on the repository call so the address exists server-side before any screen asks
        // for it.
        RetrofitServices.getUserAppRepository()
                .addEditAddress("", "张三", phone, "320102", "中山路1号", 1).toBlocking().first();
        return main;
    }

    /** Taps the first product of the first category on the mall tab (南京盐水鸭礼盒). */
    public static MallDetailActivity openFirstProduct(MainActivity main) {
        // Row 0 of the shop index is a section holding its own horizontal list; the product is row
        // 0 of that inner list.
        View section = row(mallTab(main).findViewById(R.id.recycler_view), 0);
        click(row(section.findViewById(R.id.recycler_view), 0));
        MallDetailActivity detail = AppDriver.follow(main, MallDetailActivity.class);
        AppDriver.waitFor("the product", () -> text(detail, R.id.text_name).equals("南京盐水鸭礼盒"));
        return detail;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens tab 3 and returns the mall fragment's view. */
    public static View mallTab(MainActivity main) {
        click(main.findViewById(R.id.layout_mall));
        // The tab's fragment is added by a transaction that may not have run yet, so this waits
        // until the fragment tagged 3 exists and has its view.
        AppDriver.waitFor("the mall tab", () -> main.getSupportFragmentManager().findFragmentByTag("3") != null
                && main.getSupportFragmentManager().findFragmentByTag("3").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /** The row at the position once the list has it, laid out. */
    /** Logged in with an address, puts the first product's first spec into the cart and opens it. */
    private static MallCartActivity cartWithTheFirstProduct() {
        MainActivity main = loggedInWithAddress(PHONE);
        MallDetailActivity detail = openFirstProduct(main);
        // Uses the spec row on the page rather than the join-cart button; this picker has its own
        // join-cart button, which is tapped instead of OK.
        click(detail.findViewById(R.id.layout_select_standard));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(((FlowTagLayout) picker.findViewById(R.id.flowTagLayout)).getChildAt(0));
        click(picker.findViewById(R.id.btn_join_cart));
        AppDriver.waitFor("the cart add", () -> !picker.isShowing());
        return openCart(detail, MallCartActivity.class);
    }

    /**
     * Opens the cart (mall or pre-sale) from the product page. The cart loads its list twice (on
     * create and by the refresh it starts); a tap between the two answers would be lost, as for a
     * user, so both are answered before the test taps.
     */
    public static <T extends Activity> T openCart(Activity detail, Class<T> kind) {
        // Running IO work on the calling thread makes both cart loads finish during the tap and
        // the looper run; the finally restores the default scheduler so later requests run
        // asynchronously again.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            click(detail.findViewById(R.id.image_cart));
            T cart = AppDriver.follow(detail, kind);
            ShadowLooper.idleMainLooper();
            return cart;
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /**
     * Waits until the adapter holds more items than position, then measures 1080 wide and up to
     * 10000 tall and lays the list out, because an unlaid-out RecyclerView has bound no view
     * holders to return.
     */
    public static View row(RecyclerView list, int position) {
        AppDriver.waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<MOrderBean> orders() {
        MOrder answer = RetrofitServices.getUserAppRepository().mallOrderList(1, 12, 5).toBlocking().first();
        // A server answer with no data means no orders yet, and is turned into an empty list so
        // callers can test isEmpty or take the first order.
        return answer.data == null ? List.of() : answer.data.list;
    }

    private static List<Cart> cartLines() {
        // Reads the cart straight from the server, so assertions see what was stored rather than
        // what the screen shows.
        return RetrofitServices.getUserAppRepository().getCartList(1, 12).toBlocking().first().data.list;
    }
}
