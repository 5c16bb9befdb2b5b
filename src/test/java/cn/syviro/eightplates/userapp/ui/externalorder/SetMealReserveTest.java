/*
 * Robolectric tests for the set-meal preview screen, started directly against the backend. The
 * preview loads one package's dishes, groups them by category with a count header, and ends with a
 * footer that has a phone link and a reserve button. Reserving carries the shown price through the
 * reservation screen to payment. Pull-to-refresh must keep the same groups without duplicates.
 * When a JsonServer answers with an error body, the spinner stops and the list stays empty.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.JsonServer;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCanListBean;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Preview a set-meal menu and reserve it at the shown price (orphan screen, started as the host would). */
@RunWith(RobolectricTestRunner.class)
public class SetMealReserveTest {

    @Before
    public void backend() {
        // Each test gets a fresh backend.
        AppDriver.startBackend();
    }

    @After
    public void settle() {
        // Runs main-looper tasks still pending after a test, so they do not spill into the next
        // one.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void previewTheSetMealThenReserveAndPayAtItsPrice() {
        PackageTaocanActivity meal = Robolectric.buildActivity(PackageTaocanActivity.class).setup().visible().get();
        RecyclerView menu = meal.findViewById(R.id.recyclerView);
        // Dishes arrive asynchronously, so the test waits for the package name before reading the
        // list.
        AppDriver.waitFor("the set meal", () -> shows(menu, "金陵小聚 六人席"));
        // The collected visible text doubles as the assertion message, so a failure prints what
        // the screen showed.
        String shown = AppDriver.texts(menu);
        assertTrue(shown, shown.contains("￥1080"));
        // dishes of package 2079 grouped by category: 2 cold, 2 hot, 2 staple/fruit
        assertTrue(shown, shown.contains("冷菜\n（2道）\n盐水鸭\n1份\n凉拌马兰头\n1份\n"));
        // The adapter's data is checked as well as the view: concatenating each title with its
        // dish count gives "冷菜2热菜2主食水果2", three groups of two.
        StringBuilder groups = new StringBuilder();
        for (PackageTaoCanListBean g : ((PackageTaocanAdapter) menu.getAdapter()).getData())
            groups.append(g.getTitle()).append(g.getListBean().size());
        assertEquals("冷菜2热菜2主食水果2", groups.toString());
        // The spinner has stopped once the first load is done.
        assertFalse(((SwipeRefreshLayout) meal.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1); // the user scrolls down to the footer
        // Footer views are only bound once scrolled to, so the test waits for the reserve text.
        AppDriver.waitFor("the footer", () -> shows(menu, "立即预订"));
        // The last group becomes visible only after the scroll.
        assertTrue(AppDriver.texts(menu), AppDriver.texts(menu).contains("主食水果\n（2道）\n扬州炒饭\n1份\n时令果盘\n1份\n"));
        meal.findViewById(R.id.tv_call_phone).performClick();
        // The phone link starts a dial intent rather than a call, with a tel: URI.
        Intent dial = shadowOf(meal).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        meal.findViewById(R.id.tv_promot_reverse).performClick();
        PromptyReverseActivity reserve = AppDriver.follow(meal, PromptyReverseActivity.class);
        TextView realPay = reserve.findViewById(R.id.tv_real_pay);
        // The reservation screen fills its price asynchronously; it must equal the ￥1080 shown in
        // the preview.
        AppDriver.waitFor("the price to pay", () -> realPay.getText().toString().equals("￥1080"));
        assertEquals("金陵小聚 六人席", ((TextView) reserve.findViewById(R.id.tv_taocan_name)).getText().toString());
        // The cook's cost appears as a separate "+300" line while the amount to pay stays ￥1080.
        assertEquals("+300", ((TextView) reserve.findViewById(R.id.tv_cook_cost)).getText().toString());

        reserve.findViewById(R.id.tv_submit).performClick();
        PaymentActivity pay = AppDriver.follow(reserve, PaymentActivity.class);
        assertEquals("￥1080", ((TextView) pay.findViewById(R.id.tv_order_price)).getText().toString());
        // The orderId extra handed to payment is 2079, the same number as the package whose dishes
        // were shown.
        assertEquals(2079, pay.getIntent().getIntExtra("orderId", 0));
    }

    @Test
    public void pullToRefreshShowsTheSameSetMealOnce() {
        PackageTaocanActivity meal = Robolectric.buildActivity(PackageTaocanActivity.class).setup().visible().get();
        RecyclerView menu = meal.findViewById(R.id.recyclerView);
        SwipeRefreshLayout spinner = meal.findViewById(R.id.swipe_refresh_layout);
        AppDriver.waitFor("the set meal", () -> shows(menu, "金陵小聚 六人席"));
        // the user pulls the list down: the layout shows its spinner and calls its refresh listener
        spinner.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(spinner, "mListener")).onRefresh();
        // The refresh is complete once the spinner clears.
        AppDriver.waitFor("the refreshed set meal", () -> !spinner.isRefreshing());
        assertTrue(AppDriver.texts(menu), shows(menu, "金陵小聚 六人席"));
        // The same group summary as before the refresh, so the reload replaced the data instead of
        // appending a second copy.
        StringBuilder groups = new StringBuilder();
        for (PackageTaoCanListBean g : ((PackageTaocanAdapter) menu.getAdapter()).getData())
            groups.append(g.getTitle()).append(g.getListBean().size());
        assertEquals("冷菜2热菜2主食水果2", groups.toString());
    }

    @Test
    public void anErrorAnswerStopsTheSpinnerAndShowsNoDishes() throws Exception {
        // For the try block, a JsonServer answers with an error body; closing it at the end of the
        // block puts the normal backend back.
        try (JsonServer server = new JsonServer("{\"respcode\":\"E500\",\"msg\":\"系统繁忙\"}")) {
            PackageTaocanActivity meal = Robolectric.buildActivity(PackageTaocanActivity.class).setup().visible().get();
            SwipeRefreshLayout spinner = meal.findViewById(R.id.swipe_refresh_layout);
            // The spinner stops even when the answer is an error.
            AppDriver.waitFor("the answer", () -> !spinner.isRefreshing());
            // lastPath confirms that the preview called the food-list endpoint.
            assertEquals("/custom/order/foodListPreview", server.lastPath);
            RecyclerView menu = meal.findViewById(R.id.recyclerView);
            // An error answer leaves the adapter's data empty.
            assertTrue(((PackageTaocanAdapter) menu.getAdapter()).getData().isEmpty());
        }
    }
}
