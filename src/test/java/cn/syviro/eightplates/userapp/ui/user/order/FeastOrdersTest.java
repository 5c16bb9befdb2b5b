package cn.syviro.eightplates.userapp.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.resp.OrderResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Track and act on my feast orders (list tabs, status steps, detail, dishes, delete, pay, call). */
@RunWith(RobolectricTestRunner.class)
public class FeastOrdersTest {

    /**
     * Public because placeOrder also sends it as the order's contact phone, so it must match the
     * logged-in user.
     */
    public static final String PHONE = "13800000010";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    /** Lets posted work run, e.g. ButterKnife's re-enabling of clicks after a debounced click. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void openOrderSeeStepsDetailAndDishes() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        OrderResp order = placeOrder(2079);

        OrderListActivity list = openAllOrders(main);
        RecyclerView rv = listOf(list, 0);
        assertTrue(AppDriver.texts(rv).contains(order.data.orderNo));
        assertTrue(AppDriver.texts(rv).contains("去付款"));
        // Only one order exists, so child 0 is the new, unpaid order.
        assertEquals("待付款", ((TextView) rv.getChildAt(0).findViewById(R.id.text_order_status)).getText().toString());
        rv.getChildAt(0).performClick();

        OrderInfoActivity info = AppDriver.follow(list, OrderInfoActivity.class);
        // The info screen loads the status steps and the detail separately, so each gets its own
        // wait before the combined text is read.
        AppDriver.waitFor("the status steps", () -> AppDriver.texts(info.findViewById(R.id.view_pager)).contains("订单已提交"));
        AppDriver.waitFor("the detail", () -> AppDriver.texts(info.findViewById(R.id.view_pager)).contains("金陵小聚 六人席"));
        String detail = AppDriver.texts(info.findViewById(R.id.view_pager));
        // The page text is the assertion message, so a failure prints what was actually shown.
        assertTrue(detail, detail.contains("¥1080.00"));
        info.findViewById(R.id.layout_order_title).performClick();

        FoodListActivity foods = AppDriver.follow(info, FoodListActivity.class);
        // shows idles the looper for each poll, which lets the late-bound dish list lay out before
        // its text is read.
        AppDriver.waitFor("the dishes", () -> shows(foods.findViewById(R.id.recycler_view), "松鼠鳜鱼"));
        assertEquals("菜品（6）", ((TextView) foods.findViewById(R.id.text_count)).getText().toString());
    }

    @Test
    public void tabsSplitOrdersByStatusAndPaidOnesOfferTheCooksPhone() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        OrderResp unpaid = placeOrder(2079);
        OrderResp paid = placeOrder(2059);
        assertTrue(BackendStandIn.markPaid(paid.data.orderNo));

        OrderListActivity list = openAllOrders(main);
        // Tab 1 must list only the unpaid order, and tab 3 must list the paid one.
        String toPay = AppDriver.texts(listOf(list, 1));
        assertTrue(toPay.contains(unpaid.data.orderNo) && !toPay.contains(paid.data.orderNo));
        RecyclerView going = listOf(list, 3);
        assertTrue(AppDriver.texts(going).contains(paid.data.orderNo));
        // The paid order is the only row on tab 3, so child 0 is it; its right button opens a
        // dialog showing the cook's number.
        going.getChildAt(0).findViewById(R.id.button_right).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("02583000001"));

        // On an unpaid row the right button starts PayActivity; the test checks only the started
        // intent and never builds the screen.
        listOf(list, 1).getChildAt(0).findViewById(R.id.button_right).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAnUnpaidOrderRemovesItAfterConfirmation() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        placeOrder(2079);
        OrderListActivity list = openAllOrders(main);
        RecyclerView rv = listOf(list, 0);
        // The left button of an unpaid row asks for confirmation before deleting.
        rv.getChildAt(0).findViewById(R.id.button_left).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("是否确定删除订单？"));
        click(confirm.getWindow().getDecorView(), "确定");
        // The adapter empties only after the server accepts the delete, so the count is polled.
        AppDriver.waitFor("the order to leave the list", () -> rv.getAdapter().getItemCount() == 0);

        // A freshly opened list loads again from the server, which proves the order is gone there
        // and not just from the old adapter.
        OrderListActivity again = openAllOrders(main);
        AppDriver.waitFor("the empty list", () -> shows(again.findViewById(R.id.view_pager), "暂无订单"));
    }

    @Test
    public void deleteRefusedByTheServerShowsItsMessage() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        OrderResp order = placeOrder(2079);
        OrderListActivity list = openAllOrders(main);
        RecyclerView rv = listOf(list, 0);
        // The list was loaded while the order was unpaid, so the row still offers delete, but the
        // server now refuses it and the row stays.
        BackendStandIn.markPaid(order.data.orderNo); // paid meanwhile, on another device
        rv.getChildAt(0).findViewById(R.id.button_left).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor("the refusal", () -> "订单当前状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void statusEntryOfThePersonTabOpensItsTab() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        main.findViewById(R.id.layout_my).performClick();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) main.findViewById(R.id.rv_order_status)).getChildAt(2).performClick(); // 进行中
        // Status entry index 2 opens the list at pager item 3, because the list has an extra "all"
        // tab at item 0.
        OrderListActivity list = AppDriver.follow(main, OrderListActivity.class);
        assertEquals(3, ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Clicks the view under root that shows exactly this text. */
    public static void click(View root, String text) {
        // The search is depth-first and does not stop at the first match. return only ends one
        // branch, so every TextView showing the text is clicked. contentEquals compares against
        // any CharSequence, including spanned text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
    }

    /** Lets a frame pass (layout of late-bound lists), then tells whether the view shows the text. */
    public static boolean shows(View v, String text) {
        // Runs 20 ms of main-looper time, so posted layout work runs before the text is collected.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        return AppDriver.texts(v).contains(text);
    }

    /** Places a feast order for a package the way the reserve screen's call does, two days ahead. */
    public static OrderResp placeOrder(long packageId) {
        // Seconds since the epoch plus 2 × 24 × 3600 = 172800 seconds, which is two days ahead.
        long time = System.currentTimeMillis() / 1000 + 2 * 24 * 3600;
        // The price string follows the package: 2079 gives "1080" and any other id gives "1880".
        // toBlocking().first() waits for the single response.
        OrderResp resp = RetrofitServices.getUserAppRepository().postOrder("", "南京市玄武区中山路1号", 1L, null, 1, "张三",
                PHONE, packageId, 6, "", 0, time, 0, 0, packageId == 2079 ? "1080" : "1880", "0", 0, 0).toBlocking().first();
        // The server message is the assertion message, so a failing respcode shows why.
        assertEquals(resp.msg, "S000", resp.respcode);
        return resp;
    }

    /** A feast order that was paid (stand-in hook) and that the user then confirmed as done. */
    public static OrderResp completedOrder(long packageId) {
        OrderResp order = placeOrder(packageId);
        assertTrue(BackendStandIn.markPaid(order.data.orderNo));
        // The order must already be paid before orderConfirm is sent, which is why markPaid is
        // asserted first.
        assertEquals("S000", RetrofitServices.getUserAppRepository().orderConfirm(order.data.orderId).toBlocking().first().respcode);
        return order;
    }

    public static OrderListActivity openAllOrders(MainActivity main) {
        // Switching to the person tab and idling lets its views exist before the orders entry is
        // clicked.
        main.findViewById(R.id.layout_my).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layout_person_order).performClick();
        return AppDriver.follow(main, OrderListActivity.class);
    }

    /** The order list of one tab, once loaded. */
    public static RecyclerView listOf(OrderListActivity list, int tab) {
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // A one-element array lets the lambda hand the found list out, since it cannot assign a
        // local.
        RecyclerView[] rv = new RecyclerView[1];
        AppDriver.waitFor("the orders of tab " + tab, () -> {
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // fragments. The fragment or its view may not exist yet, so both are checked each
            // poll.
            Fragment shown = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
            rv[0] = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.recycler_view);
            // A tab counts as loaded only once it has at least one row, so this wait is never met
            // for an empty tab.
            return rv[0] != null && rv[0].getChildCount() > 0;
        });
        return rv[0];
    }
}
