/*
 * Covers the coupon screens: redeeming an exchange code in a dialog, choosing a coupon in the mode
 * the feast order screens use, the member-only rule, chef coupons, and the favourites tabs. Each
 * test logs in its own phone; membership, redeemed codes and follows are set up first through
 * blocking repository calls, then screens are opened from person-tab rows or built with
 * Robolectric.buildActivity and intent extras. Screens that ask for membership on start are read
 * by reflection until the answer has come, because a tap before it is treated as a non-member's.
 */
package cn.syviro.eightplates.userapp.ui.user.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.resp.PayResp;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PackageDetailsActivity;
import cn.syviro.eightplates.userapp.ui.feast.RecommendOfCompanyActivity;
import cn.syviro.eightplates.userapp.ui.party.PartyDetailActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My coupons (redeem a code, pick one for an order, VIP only) and my favourites. */
@RunWith(RobolectricTestRunner.class)
public class CouponAndFavoriteTest {

    /**
     * Every test here logs in with this number, so its coupons, membership and follows stay on
     * this account.
     */
    private static final String PHONE = "13800000004";

    private MainActivity main;

    @Before
    public void launchAndLogIn() {
        AppDriver.startBackend();
        main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
    }

    /** ButterKnife's click debounce re-arms on the main looper: let it run before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void redeemAnExchangeCodeAndSeeTheCoupon() {
        // Row 1 of the person tab's utv_others opens the coupon list.
        MyCouponActivity coupons = openFromPersonTab(1, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // text_right_nav opens the exchange-code dialog.
        coupons.findViewById(R.id.text_right_nav).performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.edit_code)).setText("BADIE100");
        exchange.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the redeemed coupon", () -> AppDriver.texts(list).contains("宴席满减券"));
        // A successful redemption closes the dialog.
        assertFalse(exchange.isShowing());
        assertTrue(AppDriver.texts(list).contains("30天内有效"));
    }

    @Test
    public void wrongCodeShowsTheServersAnswer() {
        MyCouponActivity coupons = openFromPersonTab(1, MyCouponActivity.class);
        coupons.findViewById(R.id.text_right_nav).performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.edit_code)).setText("NOSUCH");
        exchange.findViewById(R.id.btn_submit).performClick();
        AppDriver.waitFor("the error", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // On a bad code the server's message is toasted and the dialog stays open for another try.
        assertTrue(exchange.isShowing());
    }

    @Test
    public void memberPicksACouponTheOrderReaches() {
        // Both codes are redeemed before becoming a member, so the member's choice starts from two
        // coupons.
        redeem("BADIE100");
        redeem("BADIE50");
        becomeVip();
        MyCouponActivity choose = chooseForOrder("800");
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // Of the two redeemed, only one is listed for an order of 800.
        AppDriver.waitFor("the usable coupon", () -> list.getChildCount() == 1);
        assertTrue(AppDriver.texts(list).contains("新人券"));
        // The tap must wait for the member answer, or it would be treated as a non-member's.
        memberCheckAnswered(choose);
        list.getChildAt(0).performClick();
        assertTrue(choose.isFinishing());
        CouponBean picked = (CouponBean) shadowOf(choose).getResultIntent().getSerializableExtra("coupon");
        // The chosen coupon returns serialized under "coupon"; its price is the string "50".
        assertEquals("50", picked.price);
    }

    @Test
    public void nonMemberCannotPickACoupon() {
        redeem("BADIE50");
        MyCouponActivity choose = chooseForOrder("800");
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the coupon", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // A non-member's tap is refused with a toast and the screen finishes with RESULT_CANCELED,
        // returning no coupon.
        assertEquals("优惠券只能vip会员使用吆！", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choose).getResultCode());
    }

    @Test
    public void switchingCouponsOffReturnsNoCoupon() {
        MyCouponActivity choose = chooseForOrder("800");
        ((android.widget.CompoundButton) choose.findViewById(R.id.switch_setting)).setChecked(false);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertNull(shadowOf(choose).getResultIntent().getSerializableExtra("coupon"));
    }

    @Test
    public void memberSeesAndPicksChefCoupons() {
        becomeVip();
        MyCookCouponActivity chef = Robolectric.buildActivity(MyCookCouponActivity.class).setup().visible().get();
        RecyclerView list = chef.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the chef coupon", () -> list.getChildCount() == 1);
        // With one unused chef coupon the counter reads 已使用0张 剩余1张.
        assertEquals("已使用0张 剩余1张", ((TextView) chef.findViewById(R.id.cook_coupon)).getText().toString());
        memberCheckAnswered(chef);
        list.getChildAt(0).performClick();
        assertTrue(chef.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chef).getResultCode());
    }

    @Test
    public void favouritesListCompaniesPackagesAndPartiesAndOpenThem() {
        // Three follows, each of which must answer S000, fill the favourites tabs 0, 1 and 2
        // opened below.
        assertEquals("S000", RetrofitServices.getUserAppRepository().doFollow(1L, 1).toBlocking().first().respcode);
        assertEquals("S000", RetrofitServices.getUserAppRepository().doFollow(2059L, 2).toBlocking().first().respcode);
        assertEquals("S000", RetrofitServices.getUserAppRepository().doFollow(801L, 6).toBlocking().first().respcode);
        MyFavoriteActivity favorites = openFromPersonTab(4, MyFavoriteActivity.class);
        ViewPager pager = favorites.findViewById(R.id.view_pager);

        openFirst(favorites, pager, 0, "金陵八碟", RecommendOfCompanyActivity.class);
        openFirst(favorites, pager, 1, "金陵家宴 十人席", PackageDetailsActivity.class);
        openFirst(favorites, pager, 2, "周末江鲜宴", PartyDetailActivity.class);
    }

    /**
     * The screen asks whether the user is a member when it opens; a tap before that answer counts
     * as a non-member's. The answer shows nowhere on the screen, so the wait reads what the screen
     * holds.
     */
    private static void memberCheckAnswered(Activity screen) {
        // Polls until the private int field isvip reads 1; the screen gives no visible sign of the
        // answer.
        AppDriver.waitFor("the member check", () -> {
            try {
                java.lang.reflect.Field isvip = screen.getClass().getDeclaredField("isvip");
                isvip.setAccessible(true);
                return isvip.getInt(screen) == 1;
            } catch (ReflectiveOperationException e) {
                // A missing or inaccessible field fails at once instead of letting the wait run
                // out.
                throw new AssertionError(e);
            }
        });
    }

    /** Shows tab i of the favourites, waits for its row and taps it: the screen of that row opens. */
    private static void openFirst(MyFavoriteActivity favorites, ViewPager pager, int tab, String shows, Class<?> opens) {
        // The idle lets the pager lay out the tab's page before its list is looked up.
        pager.setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        // Takes pager child tab as that tab's page and its first row as the item to open.
        RecyclerView list = pager.getChildAt(tab).findViewById(R.id.recycler_view);
        AppDriver.waitFor(shows, () -> AppDriver.texts(list).contains(shows));
        list.getChildAt(0).performClick();
        // The started activity is popped from the queue, so the next tab's check sees only its own
        // start.
        Intent next = shadowOf(favorites).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
    }

    private <T extends Activity> T openFromPersonTab(int row, Class<T> screen) {
        ((UIsTableView) main.findViewById(R.id.utv_others)).getChildAt(row * 2).performClick();
        return AppDriver.follow(main, screen);
    }

    /** MyCouponActivity in choose mode, started as the feast order screens start it. */
    private MyCouponActivity chooseForOrder(String fund) {
        // These extras put MyCouponActivity in choose mode for an order of the given amount; fund
        // is passed as a string.
        Intent intent = new Intent(main, MyCouponActivity.class).putExtra("flat", 1).putExtra("fund", fund).putExtra("status", true);
        return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().visible().get();
    }

    private static void redeem(String code) {
        // The code is redeemed without the UI; the answer must carry respcode S000.
        assertEquals("S000", RetrofitServices.getUserAppRepository().submitCouponCode(code, null).toBlocking().first().respcode);
    }

    /** Buys the gold membership the way the app pays by Alipay; the test's hook confirms the payment. */
    private static void becomeVip() {
        // Same payment steps as PersonTest.becomeVip: ask for the order, pull its out_trade_no,
        // confirm it.
        PayResp paying = RetrofitServices.getUserAppRepository().pay("980", 0L, "", 9, 1).toBlocking().first();
        Matcher no = Pattern.compile("out_trade_no\\W+(\\w+)").matcher(String.valueOf(paying.data.text));
        // Fails if no trade number is found in the payment string or if markPaid does not accept
        // it.
        assertTrue(no.find() && BackendStandIn.markPaid(no.group(1)));
    }
}
