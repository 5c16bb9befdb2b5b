/*
 * Exercises the mall-order screens reached from the person tab. Before each test the backend is
 * started, MainActivity is launched and PHONE is logged in. placeOrder creates an address and an
 * order through the API, and the tests then open MallOrderActivity. They find each tab's fragment
 * by its "status" argument and cross-check the UI against mallOrderList asked of the server
 * directly. click, row and text come from MallTest.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.repository.UserAppService;
import cn.syviro.eightplates.userapp.model.resp.AddOrderResp;
import cn.syviro.eightplates.userapp.model.user.order.MOrder;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.mall.MallPayActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mall orders from the person tab: tabs, pay, cancel, hurry, confirm receipt, delete, detail. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    private static final String PHONE = "13800000041";

    private MainActivity main;

    @Before
    public void backend() {
        AppDriver.startBackend();
        main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
    }

    @Test
    public void unpaidOrderOffersPayAndCancel() {
        // Two items at 128 each give 256, the figure expected on the row and on the pay button.
        AddOrderResp.AddOrder placed = placeOrder(2);
        MallOrderActivity orders = openMallOrders();
        View line = firstLine(orders, 0);
        assertEquals(placed.orderNo, ((TextView) line.findViewById(R.id.text_order_number)).getText().toString());
        assertEquals("256粮票", ((TextView) line.findViewById(R.id.text_order_price)).getText().toString());
        assertEquals("共2件商品", ((TextView) line.findViewById(R.id.text_goods_count)).getText().toString());
        assertEquals("取消订单", ((TextView) line.findViewById(R.id.button_right)).getText().toString());

        // On an unpaid row the left button pays and the right one cancels.
        click(line.findViewById(R.id.button_left));
        MallPayActivity pay = AppDriver.follow(orders, MallPayActivity.class);
        assertEquals("确认支付256粮票", text(pay, R.id.btn_pay));

        click(line.findViewById(R.id.button_right));
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "确定"));
        // Status 5 is what tab 0 ("all") loads, so an empty server list means the cancel went
        // through; only then is the UI row awaited.
        AppDriver.waitFor("the cancel", () -> mallOrders(5).isEmpty());
        RecyclerView list = tab(orders, 0).findViewById(R.id.recycler_view);
        AppDriver.waitFor("the row to go", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void paidOrderHurryConfirmReceiptAndDelete() {
        AddOrderResp.AddOrder placed = placeOrder(1);
        // Paying moves the order to tab 2, where the left button becomes the hurry action.
        assertTrue(BackendStandIn.markPaid(placed.orderNo));
        MallOrderActivity orders = openMallOrders();
        View line = firstLine(orders, 2);
        assertEquals("催一催", ((TextView) line.findViewById(R.id.button_left)).getText().toString());
        click(line.findViewById(R.id.button_left));
        AppDriver.waitFor("the hurry answer", () -> "已提醒发货".equals(ShadowToast.getTextOfLatestToast()));

        // Shipping before the detail opens makes it show the to-receive status with the
        // confirm-receipt button.
        BackendStandIn.ship(placed.orderNo);
        click(line);
        MallOrderDetailActivity detail = AppDriver.follow(orders, MallOrderDetailActivity.class);
        AppDriver.waitFor("the detail", () -> text(detail, R.id.text_order_status).equals("待收货"));
        assertEquals("张三", text(detail, R.id.text_username));
        assertEquals("江苏 南京 玄武区 中山路1号", text(detail, R.id.text_address));
        assertEquals("确认收货", text(detail, R.id.button_left));
        click(detail.findViewById(R.id.button_left));
        // The detail screen finishes after the receipt is confirmed, and the server then lists the
        // order under status 4.
        AppDriver.waitFor("the receipt", detail::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, mallOrders(4).get(0).status);

        // firstLine clicks tab 4's title again, so the done order is read from that tab; its
        // detail offers deleting.
        click(firstLine(orders, 4));
        MallOrderDetailActivity done = AppDriver.follow(orders, MallOrderDetailActivity.class);
        AppDriver.waitFor("the detail", () -> text(done, R.id.button_left).equals("删除订单"));
        click(done.findViewById(R.id.button_left));
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "确定"));
        AppDriver.waitFor("the delete", done::isFinishing);
        assertTrue(mallOrders(5).isEmpty());
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileShowsTheServerAnswer() {
        AddOrderResp.AddOrder placed = placeOrder(1);
        MallOrderActivity orders = openMallOrders();
        // The row is captured while the order is unpaid, then it is paid on the server. The cancel
        // is refused, the server status stays 2 and the row stays on tab 1.
        View line = firstLine(orders, 1);
        BackendStandIn.markPaid(placed.orderNo);
        click(line.findViewById(R.id.button_right));
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "确定"));
        AppDriver.waitFor("the answer", () -> "订单当前状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, mallOrders(5).get(0).status);
        assertEquals(1, ((RecyclerView) tab(orders, 1).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        // Thirteen orders; the wait for more than 12 rows and the final count of 13 expect the
        // first load to stop at 12.
        for (int i = 0; i < 13; i++) placeOrder(1);
        MallOrderActivity orders = openMallOrders();
        RecyclerView list = tab(orders, 0).findViewById(R.id.recycler_view);
        row(list, 11);
        // The list's parent receives the drag. An upward swipe from y=500 to y=100 over 40 ms is
        // what triggers loading the next page.
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 100, 0));
        AppDriver.waitFor("the next page", () -> list.getAdapter().getItemCount() > 12);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** An order of 南京盐水鸭礼盒 1000g (128 each) to the user's new address, as the cart and buy-now screens place it. */
    private static AddOrderResp.AddOrder placeOrder(int num) {
        UserAppService api = RetrofitServices.getUserAppRepository();
        // addEditAddress returns the new address id as a string, which is parsed for addOrder; a
        // non-numeric id throws NumberFormatException.
        String addressId = api.addEditAddress("", "张三", PHONE, "320102", "中山路1号", 1).toBlocking().first().data;
        return api.addOrder(Integer.parseInt(addressId), 0, "[{\"goodId\":301,\"num\":" + num + ",\"tagId\":1}]", 2)
                .toBlocking().first().data;
    }

    /** Tab 4, then "商城订单". */
    private MallOrderActivity openMallOrders() {
        // The first child of the utv_order table is the mall-order entry.
        click(main.findViewById(R.id.layout_my));
        ViewGroup table = main.findViewById(R.id.utv_order);
        click(table.getChildAt(0));
        return AppDriver.follow(main, MallOrderActivity.class);
    }

    /** The first order on the tab (0 all, 1 to pay, 2 to ship, 3 to receive, 4 done) once it shows. */
    private static View firstLine(MallOrderActivity orders, int tab) {
        // Selecting the tab title first lets that tab's fragment be created before its list is
        // searched.
        click(tabTitle(orders, tab));
        return row(tab(orders, tab).findViewById(R.id.recycler_view), 0);
    }

    private static View tabTitle(MallOrderActivity orders, int tab) {
        // The TabLayout wraps its tab views in a single-child container, so the loop descends
        // through single-child groups until it reaches the row of tab views.
        ViewGroup strip = orders.findViewById(R.id.tab_layout);
        while (strip.getChildCount() == 1 && strip.getChildAt(0) instanceof ViewGroup) strip = (ViewGroup) strip.getChildAt(0);
        return strip.getChildAt(tab);
    }

    private static View tab(MallOrderActivity orders, int tab) {
        // Maps the tab index to the fragment's status argument: tab 0 gives 5, and tabs 1 to 4
        // give the same number.
        int status = new int[] {5, 1, 2, 3, 4}[tab];
        // Waits until the fragment exists and has a view, since tabs are created lazily.
        AppDriver.waitFor("tab " + tab, () -> find(orders, status) != null && find(orders, status).getView() != null);
        return find(orders, status).getView();
    }

    private static Fragment find(MallOrderActivity orders, int status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Returns the first MallOrderFragment whose "status" argument matches, or null. A
            // matching-class fragment without arguments would throw.
            if (f instanceof MallOrderFragment && f.getArguments().getInt("status") == status) return f;
        }
        return null;
    }

    private static List<MOrderBean> mallOrders(int status) {
        // Asks only for page 1 with 12 rows, so the tests read just the first 12 orders of a
        // status.
        MOrder answer = RetrofitServices.getUserAppRepository().mallOrderList(1, 12, status).toBlocking().first();
        // A null data field means there are no orders, so it becomes an empty list.
        return answer.data == null ? List.of() : answer.data.list;
    }

}
