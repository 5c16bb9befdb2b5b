/*
 * Exercises the ludish coupon page, the share page and the share-reward page under Robolectric
 * against a backend that is started before each test. The coupon and share tests open the ludish
 * home through LuDishHomeTest.openHome and dismiss its new-customer coupon dialog first. The
 * coupon page's tabs are fragments, and list() finds them; the reward tests build the reward
 * screen directly after a login. Results are checked on screen and also through the app's
 * repository, such as a coupon's status after an order or the profile's share count.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.dialogWith;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.dish;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.ludishOrders;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.openHome;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.orderTomorrow;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishHomeTest.userPause;
import static cn.syviro.eightplates.userapp.ui.ludish.LuDishOrdersTest.rowText;
import static cn.syviro.eightplates.userapp.AppDriver.withText;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.LuDishCouponFragment;
import cn.syviro.eightplates.userapp.ui.vip.fragment.CouponFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Ludish coupons, and recommending friends for rewards. */
@RunWith(RobolectricTestRunner.class)
public class LuDishCouponShareTest {

    /**
     * Account that every test in this class logs in with.
     */
    private static final String PHONE = "13800000034";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    /**
     * The claimed coupon is listed first, and its use button opens the order screen. After an
     * order for tomorrow, the first coupon's status on the server is 2.
     */
    @Test
    public void claimedCouponIsListedAndUseNowStartsAnOrder() {
        LuDishActivity home = openHome(PHONE, true);
        dialogWith(R.id.tv_goUse).dismiss();
        click(home.findViewById(R.id.rlCouponManager));
        LuDishVipCouponActivity coupons = AppDriver.follow(home, LuDishVipCouponActivity.class);
        // -1 picks the ludish coupon fragment whatever its status argument.
        View coupon = row(list(coupons, LuDishCouponFragment.class, -1), 0);
        assertEquals("卤味新客券", rowText(coupon, R.id.text_coupon_title));
        assertEquals("15天内有效", rowText(coupon, R.id.text_remark));

        click(coupon.findViewById(R.id.button_use));
        LuDishAddActivity add = AppDriver.follow(coupons, LuDishAddActivity.class);
        // The order screen fills in the delivery address after it loads; openHome saved a default
        // address because of the true flag.
        AppDriver.waitFor("delivery to my address", () -> text(add, R.id.tv_address).startsWith("送至："));
        click(dish(add, 0, 0).findViewById(R.id.iv_plus));
        orderTomorrow(add);
        assertEquals("路卤坊 新街口店", ludishOrders().get(0).company_info.getName());
        // Same coupon query as in usedCouponMovesToTheUsedTab, read after the order has been
        // filed.
        assertEquals(2, RetrofitServices.getUserAppRepository().getCouponList(null, null, 5, "1000").toBlocking().first().data.list.get(0).status);
    }

    /**
     * An order placed through the repository with the claimed coupon id moves the coupon from the
     * usable tab to the used tab.
     */
    @Test
    public void usedCouponMovesToTheUsedTab() {
        LuDishActivity home = openHome(PHONE, false);
        dialogWith(R.id.tv_goUse).dismiss();
        CouponBean claimed = RetrofitServices.getUserAppRepository().getCouponList(null, null, 5, "1000").toBlocking().first().data.list.get(0);
        // Delivery time in Unix seconds, one day (86400 s) from now.
        long tomorrow = System.currentTimeMillis() / 1000 + 86400;
        // Files an order for item 402 at shop 21 using the coupon id; the call blocks until the
        // server answers.
        RetrofitServices.getUserAppRepository().postOrder("[{\"id\":402,\"num\":1,\"type\":1}]", "门店自提", 21L, claimed.id, 1,
                PHONE, PHONE, null, 1, "", 0, tomorrow, 0, 0, "45.00", "0", 0, 0).toBlocking().first();

        click(home.findViewById(R.id.rlCouponManager));
        LuDishVipCouponActivity coupons = AppDriver.follow(home, LuDishVipCouponActivity.class);
        ((ViewPager) coupons.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Status 1 is the usable tab; the reference is kept so its rows can be counted after the
        // tab switch.
        RecyclerView usable = list(coupons, CouponFragment.class, 1);
        click((View) withText(coupons.getWindow().getDecorView(), "已使用").getParent()); // the tab
        // Status 2 is the used tab; its row for the coupon has a disabled use button.
        View used = row(list(coupons, CouponFragment.class, 2), 0);
        assertEquals("卤味新客券", rowText(used, R.id.text_coupon_title));
        assertFalse(used.findViewById(R.id.button_use).isEnabled());
        // Read again after the switch, the usable tab holds no coupons.
        assertEquals(0, usable.getAdapter().getItemCount());
    }

    /**
     * Tapping the share item shows a toast and raises the share count from 0 to 1. The number
     * still needed drops from 5 to 4, both on screen and in the profile.
     */
    @Test
    public void sharingToWeChatCountsTowardsTheReward() {
        LuDishActivity home = openHome(PHONE, false);
        dialogWith(R.id.tv_goUse).dismiss();
        click(home.findViewById(R.id.rlRecommend));
        LuDishShareActivity share = AppDriver.follow(home, LuDishShareActivity.class);
        AppDriver.waitFor("my share count", () -> text(share, R.id.tv_profit).equals("已分享0人，还差5人可获得50元优惠券"));
        click(share.findViewById(R.id.ll_wechat));
        assertEquals("正在分享", ShadowToast.getTextOfLatestToast());
        AppDriver.waitFor("the new count", () -> text(share, R.id.tv_profit).equals("已分享1人，还差4人可获得50元优惠券"));
        // share_count arrives as a string in the profile data.
        assertEquals("1", RetrofitServices.getUserAppRepository().profile("").toBlocking().first().data.share_count);
    }

    /**
     * A second reward page built right after the first one finishes still resolves shop 21.
     */
    @Test
    public void rewardPageOpenedAgainAtOnceFindsTheNearestShop() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        // Waits out the one-second location throttle so the reward page's fix is not dropped.
        userPause();
        LudishShareRewardActivity reward = Robolectric.buildActivity(LudishShareRewardActivity.class, new Intent()).setup().visible().get();
        AppDriver.waitFor("the nearest shop", () -> reward.getCompanyId() == 21);
        reward.finish();
        LudishShareRewardActivity again = Robolectric.buildActivity(LudishShareRewardActivity.class, new Intent()).setup().visible().get();
        AppDriver.waitFor("the nearest shop", () -> again.getCompanyId() == 21);
    }

    /**
     * The get button is enabled only with a phone typed, and its label changes with it. Once the
     * nearest shop is known, tapping it shows a success dialog whose confirm opens ordering at
     * that shop.
     */
    @Test
    public void rewardPageWantsAPhoneThenOffersTheNearestShop() {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        userPause();
        LudishShareRewardActivity reward = Robolectric.buildActivity(LudishShareRewardActivity.class, new Intent()).setup().visible().get();
        TextView get = reward.findViewById(R.id.tvGetCoupons);
        assertFalse(get.isEnabled());
        EditText phone = reward.findViewById(R.id.etPhoneNum);
        phone.setText("13900000000");
        assertTrue(get.isEnabled());
        assertEquals("立即领取", get.getText().toString());
        phone.setText("");
        assertFalse(get.isEnabled());
        assertEquals("免费领取50元优惠券", get.getText().toString());

        phone.setText("13900000000");
        // The claim needs the shop id, so the test waits for it before tapping.
        AppDriver.waitFor("the nearest shop", () -> reward.getCompanyId() == 21);
        click(get);
        Dialog done = dialogWith(R.id.tv_message);
        assertEquals("恭喜您！领取成功！快去尝尝美味吧！", ((TextView) done.findViewById(R.id.tv_message)).getText().toString());
        click(done.findViewById(R.id.tv_certain));
        LuDishAddActivity add = AppDriver.follow(reward, LuDishAddActivity.class);
        assertEquals(21, add.getIntent().getIntExtra("companyId", 0));
    }

    /** The list of the coupon page (a status tab of the member coupons, or the ludish coupons with -1), once loaded. */
    static RecyclerView list(LuDishVipCouponActivity coupons, Class<? extends Fragment> page, int status) {
        // Idles so the pager's fragments exist before they are scanned.
        ShadowLooper.idleMainLooper();
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped; a negative status ignores the status argument.
            if (page.isInstance(f) && f.getView() != null && (status < 0 || f.getArguments().getInt("status") == status)) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                // Waits until an adapter is attached before handing the list back.
                AppDriver.waitFor("the coupons", () -> list.getAdapter() != null);
                return list;
            }
        }
        // Reached only when no attached fragment matches both the class and the status.
        throw new AssertionError("no coupon page " + page.getSimpleName() + " " + status);
    }
}
