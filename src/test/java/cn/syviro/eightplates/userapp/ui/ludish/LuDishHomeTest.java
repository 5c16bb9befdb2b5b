/*
 * Drives the ludish home and ordering screens under Robolectric against a backend that is started
 * before each test. Covered are the nearest shop and new-customer coupon on the home, choosing a
 * pickup shop or a delivery address, ordering dishes into a ludish order, shop information, and
 * the home fragment on the main screen. Most tests start from openHome. It logs in, can save a
 * default address, pauses past the location throttle, builds the home, and waits until both the
 * nearest shop and the coupon answer are shown. dialogWith, dish, orderTomorrow, userPause and
 * ludishOrders are also used by the coupon and community-head tests.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.JsonServer;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.resp.OrderListResp;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishAddressEvent;
import cn.syviro.eightplates.userapp.ui.user.address.EditAddressActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.WheelView;
import cn.syviro.eightplates.userapp.widget.customdialog.CityPickerLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The ludish home (nearest shop, new-customer coupon, share count), the pickup shop or delivery
 * address, and ordering ludish dishes (shop list, shop info). Nothing in the app opens the ludish
 * area, so its home is started by intent as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public class LuDishHomeTest {

    /**
     * Account that every test in this class logs in with.
     */
    private static final String PHONE = "13800000031";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    /**
     * A first visit shows the coupon dialog, a 0.4 Km distance to shop 21 and zero shares. The
     * dialog's use button opens ordering at shop 21 for pickup.
     */
    @Test
    public void homeShowsNearestShopAndGivesTheNewCustomerCoupon() {
        LuDishActivity home = openHome(PHONE, false);
        // openHome already waited for one of the two coupon dialogs; here it must be the one
        // holding the use button.
        Dialog coupon = dialogWith(R.id.tv_goUse);
        AppDriver.waitFor("the coupon count", () -> text(home, R.id.tvCouponSize).equals("优惠券(1张)"));
        assertEquals("距离您0.4Km", text(home, R.id.tvShopDistance));
        assertEquals("已分享0人", text(home, R.id.tvShareCount));

        click(coupon.findViewById(R.id.tv_goUse));
        LuDishAddActivity add = AppDriver.follow(home, LuDishAddActivity.class);
        assertEquals(21, add.getIntent().getIntExtra("companyId", 0));
        assertEquals("门店自提", text(add, R.id.tv_address));
    }

    /**
     * Claiming again from the home's new-coupon button brings a dialog offering to share, which
     * leads to the share page.
     */
    @Test
    public void claimingTwiceOffersSharingInstead() {
        LuDishActivity home = openHome(PHONE, false);
        // Closes the dialog that openHome waited for before claiming again.
        ShadowDialog.getLatestDialog().dismiss();
        click(home.findViewById(R.id.ivNewCoupon));
        AppDriver.waitFor("the server's answer", () -> dialogWith(R.id.ll_share) != null);
        click(dialogWith(R.id.ll_share).findViewById(R.id.ll_share));
        AppDriver.follow(home, LuDishShareActivity.class);
    }

    /**
     * Picks the second shop and sees its name and 3.4 Km on the home. Then it picks the saved
     * default address, and the home switches to delivery at 2.2 Km. That choice reaches the order
     * screen as checkLudish "1".
     */
    @Test
    public void pickupShopAndDeliveryAddressReachTheHome() {
        LuDishActivity home = openHome(PHONE, true);
        // Waits out the location throttle so the fix taken after the picker returns is not
        // dropped.
        userPause();
        click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity pick = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        RecyclerView shops = pick.findViewById(R.id.recyclerView);
        View second = row(shops, 1);
        assertEquals("路卤坊 鼓楼店", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3.4Km", ((TextView) second.findViewById(R.id.tv_distance)).getText().toString());
        click(second);
        // Choosing a shop finishes the picker at once.
        assertTrue(pick.isFinishing());
        AppDriver.waitFor("the chosen shop", () -> text(home, R.id.tvShopName).equals("路卤坊 鼓楼店"));
        assertEquals("距离您3.4Km", text(home, R.id.tvShopDistance));

        click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity again = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(1);
        TextView saved = deliveryPage(again).findViewById(R.id.tv_delivery_address);
        AppDriver.waitFor("my default address", () -> saved.getText().toString().equals("江苏南京玄武区中山路1号"));
        click(saved);
        // The picker finishes only after the address has been checked against the shops.
        AppDriver.waitFor("the address check", again::isFinishing);
        AppDriver.waitFor("the address on the home", () -> text(home, R.id.tvShopName).equals("江苏南京玄武区中山路1号"));
        AppDriver.waitFor("the nearest shop's distance", () -> text(home, R.id.tvShopDistance).equals("距离您2.2Km")); // from 玄武区
        assertFalse(((CheckBox) home.findViewById(R.id.cb_ludish)).isChecked());

        click(home.findViewById(R.id.rlOrderImmediately));
        LuDishAddActivity add = AppDriver.follow(home, LuDishAddActivity.class);
        // checkLudish is passed as a string extra, not an int.
        assertEquals("1", add.getIntent().getStringExtra("checkLudish"));
        AppDriver.waitFor("the delivery address", () -> text(add, R.id.tv_address).startsWith("送至：江苏南京玄武区中山路1号"));
    }

    /**
     * A second home built right after the first finishes still shows the nearest shop.
     */
    @Test
    public void homeOpenedAgainAtOnceStillFindsTheNearestShop() {
        openHome(PHONE, false).finish();
        LuDishActivity again = Robolectric.buildActivity(LuDishActivity.class, new Intent()).setup().visible().get();
        AppDriver.waitFor("the nearest shop", () -> text(again, R.id.tvShopName).equals("路卤坊 新街口店"));
    }

    /**
     * A second picker opened right after the first is finished still lists the shops.
     */
    @Test
    public void pickerOpenedAgainAtOnceListsTheShops() {
        LuDishActivity home = openHome(PHONE, false);
        click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity pick = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        // Reads row 1 so the first picker has loaded its list before it is finished.
        row(pick.findViewById(R.id.recyclerView), 1);
        pick.finish();
        click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity again = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        View second = row(again.findViewById(R.id.recyclerView), 1);
        assertEquals("路卤坊 鼓楼店", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Example: with one listening screen, each pick shows one toast, before and after a restart. A
     * higher count after the restart would mean one pick triggered more than one lookup.
     */
    @Test
    public void anAddressPickedAfterComingBackIsLookedUpOnce() throws IOException {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        userPause();
        // The controller is kept so the lifecycle can be driven step by step.
        ActivityController<LuDishActivity> screen = Robolectric.buildActivity(LuDishActivity.class, new Intent()).setup().visible();
        AppDriver.waitFor("the nearest shop", () -> text(screen.get(), R.id.tvShopName).equals("路卤坊 新街口店"));
        // JsonServer serves the given error body and is closed when the block ends.
        try (JsonServer busy = new JsonServer("{\"respcode\":\"E500\",\"msg\":\"系统繁忙\"}")) {
            int before = pickAddress("中山路1号"); // screens of earlier tests may still listen: count them in
            screen.pause().stop().restart().resume(); // the user leaves the app and comes back (restart() starts it too)
            assertEquals(before, pickAddress("中山路2号"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The address picker hands back an address; the toasts its lookups show are counted. */
    private static int pickAddress(String addr) {
        AddressBean address = new AddressBean();
        address.addr = addr;
        // Counting starts here, so earlier toasts are left out.
        int toasts = ShadowToast.shownToastCount();
        // Posts the event the address picker would send, flag true, straight onto the bus without
        // opening the picker.
        RxBus.getDefault().post(new LuDishAddressEvent(address, true));
        // Waits for the first toast, then pauses and idles so any further lookups also show theirs
        // before the count is taken.
        AppDriver.waitFor("the lookup's answer", () -> ShadowToast.shownToastCount() > toasts);
        userPause();
        ShadowLooper.idleMainLooper();
        // Example: two listening screens that toast once each give 2.
        return ShadowToast.shownToastCount() - toasts;
    }

    /**
     * Typing an address with no shop in range brings a refusal dialog. Confirming it switches the
     * picker back to page 0 and keeps the picker open.
     */
    @Test
    public void aTypedAddressWithoutAShopSendsTheUserToPickup() {
        LuDishActivity home = openHome(PHONE, false);
        click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity pick = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        ViewPager pages = pick.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        View delivery = deliveryPage(pick);
        ((EditText) delivery.findViewById(R.id.search_et)).setText("百家湖");
        // Row 0 is the first search tip for the typed text.
        click(row(delivery.findViewById(R.id.recyclerView), 0));
        AppDriver.waitFor("the range answer", () -> dialogWith(R.id.tv_message) != null);
        Dialog none = dialogWith(R.id.tv_message);
        assertEquals("您选择的地址，暂时未开通门店，请选择其他地址", ((TextView) none.findViewById(R.id.tv_message)).getText().toString());
        click(none.findViewById(R.id.tv_certain));
        assertEquals(0, pages.getCurrentItem());
        assertFalse(pick.isFinishing());
    }

    /**
     * A tip in range opens the add-address form prefilled with it. After contact, phone and region
     * are filled, the saved address returns to the picker and, once tapped, reaches the home.
     */
    @Test
    public void aTipInRangeBecomesANewDeliveryAddress() {
        LuDishActivity home = openHome(PHONE, false);
        click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity pick = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        ((ViewPager) pick.findViewById(R.id.viewPager)).setCurrentItem(1);
        View delivery = deliveryPage(pick);
        ((EditText) delivery.findViewById(R.id.search_et)).setText("德基");
        click(row(delivery.findViewById(R.id.recyclerView), 0));
        AppDriver.waitFor("the range answer", () -> shadowOf(pick).peekNextStartedActivity() != null);
        // The request intent is kept so that the form's result can be delivered back to the
        // picker.
        Intent toAdd = shadowOf(pick).peekNextStartedActivityForResult().intent;
        LuDishAddressAddActivity add = AppDriver.follow(pick, LuDishAddressAddActivity.class);
        assertEquals("秦淮区德基广场", ((EditText) add.findViewById(R.id.edit_address)).getText().toString());
        UIsTableView rows = add.findViewById(R.id.ui_table_view);
        click(add.findViewById(R.id.btn_save));
        // Saving with nothing filled asks for the contact first.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        editRow(add, rows, 0, "李四");
        editRow(add, rows, 1, PHONE);
        // Child 4 of the table is the region row; editRow reaches rows 0 and 1 at children 0 and
        // 2.
        click(rows.getChildAt(4));
        Dialog regions = ShadowDialog.getLatestDialog();
        CityPickerLayout picker = regions.findViewById(R.id.city_picker);
        // The region picker fills its areas asynchronously; OK is pressed only once an area is
        // set.
        AppDriver.waitFor("the regions", () -> picker.getArea() != null);
        click(regions.findViewById(R.id.btn_ok));
        click(add.findViewById(R.id.btn_save));
        AppDriver.waitFor("the saved address", add::isFinishing);
        // The form's result is delivered to the picker by hand, against the original request.
        shadowOf(pick).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        TextView saved = delivery.findViewById(R.id.tv_delivery_address);
        // Only the end of the text is compared; the whole text is the assertion message on
        // failure.
        assertTrue(saved.getText().toString(), saved.getText().toString().endsWith("秦淮区德基广场"));
        click(saved);
        AppDriver.waitFor("the address check", pick::isFinishing);
        AppDriver.waitFor("the address on the home", () -> text(home, R.id.tvShopName).endsWith("秦淮区德基广场"));
    }

    /**
     * Ordering needs a dish. Two of the first dish and one of the second come to 3 items and
     * 89.00. That files a pickup ludish order (type 5, status 1) at shop 21, still status 1 after
     * a failed payment.
     */
    @Test
    public void orderDishesForPickupFilesALudishOrder() {
        LuDishActivity home = openHome(PHONE, false);
        // Closes the coupon dialog that openHome waited for.
        ShadowDialog.getLatestDialog().dismiss();
        click(home.findViewById(R.id.rlOrderImmediately));
        LuDishAddActivity add = AppDriver.follow(home, LuDishAddActivity.class);
        click(add.findViewById(R.id.tv_order));
        assertEquals("请先选择菜品", ShadowToast.getTextOfLatestToast());

        View duckNeck = dish(add, 0, 0);
        assertEquals("卤鸭脖", ((TextView) duckNeck.findViewById(R.id.tv_name)).getText().toString());
        click(duckNeck.findViewById(R.id.iv_plus));
        click(duckNeck.findViewById(R.id.iv_plus));
        click(dish(add, 0, 1).findViewById(R.id.iv_plus));
        // 3 = two of the first dish + one of the second.
        assertEquals("3", text(add, R.id.tv_dish_count));
        assertEquals("￥89.00", text(add, R.id.tv_money));

        PaymentActivity pay = orderTomorrow(add);
        // The payment screen shows the same total with one decimal place.
        assertEquals("￥89.0", text(pay, R.id.tv_order_price));
        OrderBean order = ludishOrders().get(0);
        assertEquals(5, order.type); // pickup
        assertEquals(1, order.status);
        assertEquals("路卤坊 新街口店", order.company_info.getName());
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the order status unchanged.
        assertEquals(1, ludishOrders().get(0).status);
    }

    /**
     * In delivery mode without an address, the order screen shows the delivery label. Ordering is
     * then refused with a toast and files no order.
     */
    @Test
    public void deliveryWithoutAnAddressIsRefused() {
        LuDishActivity home = openHome(PHONE, false);
        ShadowDialog.getLatestDialog().dismiss();
        click(home.findViewById(R.id.cb_ludish)); // unchecked: delivery; the address picker opens, the user goes back
        AppDriver.follow(home, LuDishSelectAddressActivity.class).finish();
        click(home.findViewById(R.id.rlOrderImmediately));
        LuDishAddActivity add = AppDriver.follow(home, LuDishAddActivity.class);
        assertEquals("送货上门", text(add, R.id.tv_address));
        click(dish(add, 0, 0).findViewById(R.id.iv_plus));
        click(add.findViewById(R.id.tv_order));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(ludishOrders().isEmpty());
    }

    /**
     * The information page loads the nearest shop's name, hours, address and phone.
     */
    @Test
    public void shopInformationShowsTheNearestShop() {
        LuDishActivity home = openHome(PHONE, false);
        ShadowDialog.getLatestDialog().dismiss();
        click(home.findViewById(R.id.tv_information));
        LuDishStoreInformationActivity info = AppDriver.follow(home, LuDishStoreInformationActivity.class);
        AppDriver.waitFor("the shop", () -> text(info, R.id.tv_store_name).equals("路卤坊 新街口店"));
        assertEquals("09:00-21:00", text(info, R.id.tv_store_time));
        assertEquals("南京市秦淮区中山南路1号", text(info, R.id.tv_store_address));
        assertEquals("02584100021", text(info, R.id.tv_store_phone));
    }

    /**
     * On the main screen, the home fragment's ludish entry opens the shop list with three shops. A
     * search narrows it to one, and tapping that shop opens ordering at shop 23 with its own
     * dishes.
     */
    @Test
    public void homeFragmentListsNearbyShopsToOrderFrom() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        userPause();
        LuDishFragmeng fragment = addHomeFragment(main);

        click(fragment.getView().findViewById(R.id.imageLudish));
        ShopListActivity shops = AppDriver.follow(main, ShopListActivity.class);
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so its count is polled until all three shops are in.
        AppDriver.waitFor("the three shops", () -> list.getAdapter().getItemCount() == 3);
        ((EditText) shops.findViewById(R.id.search_et)).setText("观前街");
        AppDriver.waitFor("the search", () -> list.getAdapter().getItemCount() == 1);
        View suzhou = row(list, 0);
        assertEquals("路卤坊 观前街店", ((TextView) suzhou.findViewById(R.id.tv_name)).getText().toString());
        click(suzhou);
        LuDishAddActivity add = AppDriver.follow(shops, LuDishAddActivity.class);
        assertEquals(23, add.getIntent().getIntExtra("companyId", 0));
        assertEquals("卤牛肉", ((TextView) dish(add, 0, 0).findViewById(R.id.tv_name)).getText().toString()); // this shop's own menu
    }

    /**
     * Removes the fragment and adds a new one at once; addHomeFragment waits for the nearest shop
     * on the new one.
     */
    @Test
    public void homeFragmentShownAgainAtOnceFindsTheNearestShop() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        userPause();
        LuDishFragmeng first = addHomeFragment(main);
        main.getSupportFragmentManager().beginTransaction().remove(first).commitNow();
        addHomeFragment(main);
    }

    // ---- helpers ----

    /** Adds a new ludish home fragment to the main screen and waits for the nearest shop on it. */
    private static LuDishFragmeng addHomeFragment(MainActivity main) {
        LuDishFragmeng fragment = new LuDishFragmeng();
        // commitNow attaches the fragment and creates its view before returning, so getView works
        // in the wait below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_context, fragment).commitNow();
        AppDriver.waitFor("the nearest shop", () -> ((TextView) fragment.getView().findViewById(R.id.tvShopName)).getText().toString()
                .equals("路卤坊 新街口店"));
        return fragment;
    }

    /** Logged in (with a saved default address if asked), the ludish home is opened by intent. */
    static LuDishActivity openHome(String phone, boolean withAddress) {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, phone);
        if (withAddress) {
            // Saves the address and blocks until the server answers, so the home finds it when it
            // loads.
            RetrofitServices.getUserAppRepository().addEditAddress("", "张三", phone, "320102", "中山路1号", 1).toBlocking().first();
        }
        // Waits out the one-second throttle before the home takes its location fix.
        userPause();
        LuDishActivity home = Robolectric.buildActivity(LuDishActivity.class, new Intent()).setup().visible().get();
        AppDriver.waitFor("the nearest shop", () -> text(home, R.id.tvShopName).equals("路卤坊 新街口店"));
        // A first claim shows the use dialog and a repeated one the share dialog; either one means
        // the coupon call has answered.
        AppDriver.waitFor("the coupon answer", () -> dialogWith(R.id.tv_goUse) != null || dialogWith(R.id.ll_share) != null);
        return home;
    }

    /** The dish row in the category group of the order screen. */
    static View dish(LuDishAddActivity add, int group, int position) {
        // Each row of rv_dishes is a category section holding its own nested list of dishes.
        View section = row(add.findViewById(R.id.rv_dishes), group);
        return row(section.findViewById(R.id.product_item_rec), position);
    }

    /** Taps 立即下单, picks tomorrow at the first time slot, and follows on to the payment. */
    static PaymentActivity orderTomorrow(LuDishAddActivity add) {
        click(add.findViewById(R.id.tv_order));
        // Tapping order opens the time dialog, which is the latest dialog shown.
        Dialog time = ShadowDialog.getLatestDialog();
        WheelView dates = time.findViewById(R.id.wheelview_one);
        dates.setDefault(Integer.MAX_VALUE); // the last day offered is 30 days ahead (config), across New Year too
        // Example: the last day's text must equal now plus 30 × 86,400,000 ms, formatted as
        // yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 30 * 86400_000L)),
                dates.getSelectedText());
        // Back to the first day; one tap below it then selects the next day, tomorrow.
        dates.setDefault(0);
        tapNextItem(dates);
        click(time.findViewById(R.id.tv_finish));
        // Filing the order is asynchronous; the payment screen starts once the order is accepted.
        AppDriver.waitFor("the order", () -> shadowOf(add).peekNextStartedActivity() != null);
        return AppDriver.follow(add, PaymentActivity.class);
    }

    /** The user taps the item just below the selected one on a wheel. */
    static void tapNextItem(View wheel) {
        // 40 dp below the centre, in pixels: for example 40 px at density 1 or 120 px at density
        // 3.
        float y = wheel.getHeight() / 2f + 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Runs the looper a second ahead so delayed work from the wheel, such as its scroll,
        // completes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The user looks at the screen for a second (a location fix within a second of the last one is dropped: Util.isFastClick). */
    static void userPause() {
        try {
            // 1100 ms leaves 100 ms of margin over the one-second window.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of silently cutting the pause short.
            throw new AssertionError(e);
        }
    }

    /** The latest dialog when it holds the view, else null. */
    static Dialog dialogWith(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog, or one lacking the view, yields null, so callers can poll this
        // inside waitFor.
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    /**
     * Opens the edit screen for table row `row` at child row × 2, types the value and confirms
     * with the right nav button; for example, row 1 is child 2.
     */
    private static void editRow(Activity add, UIsTableView rows, int row, String value) {
        click(rows.getChildAt(row * 2));
        EditAddressActivity edit = AppDriver.follow(add, EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_profile)).setText(value);
        click(edit.findViewById(R.id.text_right_nav));
    }

    /**
     * Returns the view of the pager adapter's page 1; every caller here moves the pager to page 1
     * first.
     */
    static View deliveryPage(FragmentActivity a) {
        ViewPager pages = a.findViewById(R.id.viewPager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
    }

    /**
     * Fetches the user's ludish orders from the repository, blocking until the answer arrives.
     */
    static List<OrderBean> ludishOrders() {
        OrderListResp resp = RetrofitServices.getUserAppRepository().getOrderList(1, 12, 0, 1).toBlocking().first();
        return resp.data == null ? List.of() : resp.data.list; // no data: the user has no such orders
    }
}
