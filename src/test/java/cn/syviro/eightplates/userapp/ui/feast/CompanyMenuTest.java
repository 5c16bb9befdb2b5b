/*
 * Drives the user app under Robolectric, starting from the first company card on the home tab,
 * against the backend that the @Before method starts. openCompany opens that company and waits for
 * its cooks. openPackage goes on to the company's first high-quality package and waits for its
 * four dish groups, so each test begins on loaded screens. The tests change orders, then check the
 * totals on screen. They follow the started activity to the reservation or other pages to see what
 * arrived. The favourite tests also read the server back through the repository with blocking
 * calls.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import static cn.syviro.eightplates.userapp.ui.feast.Screens.card;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.click;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.row;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.AddDishDishDialog;
import cn.syviro.eightplates.userapp.widget.CloseDishDialog;
import cn.syviro.eightplates.userapp.widget.ReplaceDishDialog;

import com.flyco.dialog.widget.NormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order dishes à la carte and customise a package, from a company card on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CompanyMenuTest {

    /**
     * Login number passed to Screens.home; FeastOrderTest logs in with a different one.
     */
    private static final String PHONE = "13800000073";

    /**
     * Runs before every test, so each one starts against the backend that AppDriver.startBackend
     * brings up.
     */
    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void dishesChosenByCategoryGoToTheReservation() {
        RecommendOfCompanyActivity company = openCompany();
        assertEquals("王师傅", text(company, R.id.tv_name));
        // The favourite is checked twice: first the toolbar turns selected, then the server
        // reports isFollow 1 for id 1 with second argument 1.
        click(company.findViewById(R.id.toolbar_collection));
        AppDriver.waitFor("the favourite", () -> company.findViewById(R.id.toolbar).isSelected());
        assertEquals(1, (int) RetrofitServices.getUserAppRepository().isFollow(1L, 1).toBlocking().first().data.isFollow);

        // Opens the dish chooser; page 1 of its pager is the 热菜 page, as the dishes helper's
        // comment lists.
        click(company.findViewById(R.id.rl_dish_choose));
        RecyclerView hot = dishes(company, 1);
        // Adds one of each of the first five hot dishes. Together they cost 560, which enables the
        // pay button.
        for (int i = 0; i < 5; i++) click(row(hot, i).findViewById(R.id.iv_plus));
        View bar = company.findViewById(R.id.ll_bottom);
        assertEquals("¥560.00", text(bar, R.id.tv_money));
        assertEquals("5", text(bar, R.id.tv_dish_count));
        assertTrue(bar.findViewById(R.id.tv_pay).isEnabled());

        // The cart icon shows the cart panel with one row per chosen dish. Adding one more of row
        // 0 lifts the total from 560 to 728, so that dish costs 168; removing it returns the total
        // to 560.
        click(bar.findViewById(R.id.iv));
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll_shop_cart).getVisibility());
        RecyclerView cart = company.findViewById(R.id.ll_shop_cart).findViewById(R.id.recycler_view);
        assertEquals(5, cart.getAdapter().getItemCount());
        click(row(cart, 0).findViewById(R.id.iv_plus));
        assertEquals("¥728.00", text(bar, R.id.tv_money));
        click(row(cart, 0).findViewById(R.id.iv_reduce));
        assertEquals("¥560.00", text(bar, R.id.tv_money));
        click(bar.findViewById(R.id.tv_pay));
        ReserveActivity reserve = AppDriver.follow(company, ReserveActivity.class);
        // The chosen dishes sit in the shared Const.orderDish list, which must hold all five
        // entries when the reservation opens.
        assertEquals(5, Const.orderDish.size());
        assertEquals("菜品单点", text(reserve, R.id.tv_package_name));
        assertEquals("共5道菜/桌", text(reserve, R.id.tv_description));
        assertEquals("560.00", text(reserve, R.id.tv_orimoney));
    }

    @Test
    public void wineDoesNotCountTowardTheMinimumOrder() {
        RecommendOfCompanyActivity company = openCompany();
        click(company.findViewById(R.id.rl_dish_choose));
        // Four cold dishes come to 176. The bar shows 500 − 176 = 324 still missing and keeps pay
        // disabled.
        RecyclerView cold = dishes(company, 0);
        for (int i = 0; i < 4; i++) click(row(cold, i).findViewById(R.id.iv_plus));
        View bar = company.findViewById(R.id.ll_bottom);
        assertEquals("还差¥324", text(bar, R.id.tv_pay));
        assertFalse(bar.findViewById(R.id.tv_pay).isEnabled());

        RecyclerView wine = company.findViewById(R.id.fl_wine).findViewById(R.id.recycler_view);
        // One wine lifts the total to 1275, which enables pay. Tapping pay is still refused by
        // toast, because the dishes alone stay under 500, and no activity is started.
        click(row(wine, 0).findViewById(R.id.iv_plus));
        assertEquals("¥1275.00", text(bar, R.id.tv_money));
        assertTrue(bar.findViewById(R.id.tv_pay).isEnabled());
        click(bar.findViewById(R.id.tv_pay));
        assertEquals("菜品（不含酒水）总价不能低于500元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(company).getNextStartedActivity());
    }

    @Test
    public void packageWithDishesReplacedAddedAndRemovedGoesToTheReservation() {
        PackageDetailsActivity pack = openPackage();
        // Base price of the package before any edit.
        assertEquals("1880.00", text(pack, R.id.tv_package_money));
        RecyclerView groups = pack.findViewById(R.id.recycler_view);
        // Swaps the first dish of group 1 (松鼠鳜鱼 at 168) for the first offered dish, 东坡肉. A swap
        // keeps the group's size.
        click(row(dishesOf(groups, 1), 0).findViewById(R.id.tv_replace));
        ReplaceDishDialog replace = Screens.dialog(ReplaceDishDialog.class);
        assertEquals("168元的【1、松鼠鳜鱼】", text(replace.getWindow().getDecorView(), R.id.tv_position));
        RecyclerView offered = replace.findViewById(R.id.recycler_view);
        assertEquals("东坡肉", text(row(offered, 0), R.id.tv_name));
        click(row(offered, 0).findViewById(R.id.rl_repalce));
        click(replace.findViewById(R.id.tv_true));
        assertEquals("东坡肉", text(row(dishesOf(groups, 1), 0), R.id.tv_name));

        // Adds the second offered dish to group 1, taking it to four rows. Deleting the second
        // dish of group 0 then leaves three rows there.
        click(row(groups, 1).findViewById(R.id.tv_adddish));
        AddDishDishDialog add = Screens.dialog(AddDishDishDialog.class);
        RecyclerView more = add.findViewById(R.id.recycler_view);
        assertEquals("油爆虾", text(row(more, 1), R.id.tv_name));
        click(row(more, 1).findViewById(R.id.rl_repalce));
        click(add.findViewById(R.id.tv_true));

        assertEquals(4, dishesOf(groups, 1).getAdapter().getItemCount());
        click(row(dishesOf(groups, 0), 1).findViewById(R.id.tv_no));
        CloseDishDialog remove = Screens.dialog(CloseDishDialog.class);
        assertEquals("确定删除菜品【凉拌马兰头】吗？", text(remove.getWindow().getDecorView(), R.id.tv_tips));
        click(remove.findViewById(R.id.tv_true));
        assertEquals(3, dishesOf(groups, 0).getAdapter().getItemCount());

        ((NestedScrollView) pack.findViewById(R.id.nestScrollView)).scrollTo(0, 300);
        View bar = pack.findViewById(R.id.layout_bottom_button);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("¥1910.00", text(bar, R.id.tv_money));
        click(row(pack.findViewById(R.id.recycler_view_wine), 1).findViewById(R.id.iv_plus));
        assertEquals("¥2078.00", text(bar, R.id.tv_money));
        click(bar.findViewById(R.id.tv_pay));
        ReserveActivity reserve = AppDriver.follow(pack, ReserveActivity.class);
        // The dish list passed to the reservation is checked by ids: 113 and 114 must be in it,
        // 111 and 102 must not. The reservation's price stays 1910, without the wine.
        String dishes = reserve.getIntent().getStringExtra("dishJson");
        assertTrue(dishes, dishes.contains("\"id\":113") && dishes.contains("\"id\":114"));
        assertFalse(dishes, dishes.contains("\"id\":111") || dishes.contains("\"id\":102"));
        assertEquals("金陵家宴 十人席", text(reserve, R.id.tv_package_name));
        assertEquals("1910.00", text(reserve, R.id.tv_orimoney));
    }

    @Test
    public void clearingTheCartTakesTheWineOut() {
        PackageDetailsActivity pack = openPackage();
        // One wine at 168 raises the total from 1880 to 2048. Emptying the cart through its
        // confirm dialog brings it back to 1880, so clearing also removes the wine.
        click(row(pack.findViewById(R.id.recycler_view_wine), 1).findViewById(R.id.iv_plus));
        assertEquals("¥2048.00", text(pack, R.id.tv_money));
        click(pack.findViewById(R.id.iv));
        click(pack.findViewById(R.id.tv_del));
        click(AppDriver.button(Screens.dialog(NormalDialog.class), "确定"));
        assertEquals("¥1880.00", text(pack, R.id.tv_money));
    }

    @Test
    public void aDishWithNothingLeftToSwapIsToldSo() {
        PackageDetailsActivity pack = openPackage();
        RecyclerView groups = pack.findViewById(R.id.recycler_view);
        // This dish has nothing to swap on the server, so the app answers by toast and the row
        // keeps 盐水鸭.
        click(row(dishesOf(groups, 0), 0).findViewById(R.id.tv_replace));
        AppDriver.waitFor("the answer", () -> "暂无可更换菜品~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("盐水鸭", text(row(dishesOf(groups, 0), 0), R.id.tv_name));
    }

    @Test
    public void packageFavouriteShareAndEvaluations() {
        PackageDetailsActivity pack = openPackage();
        click(pack.findViewById(R.id.toolbar_collection));
        AppDriver.waitFor("the favourite", () -> pack.findViewById(R.id.toolbar).isSelected());
        // The package favourite is checked on the server under id 2059 with second argument 2.
        assertEquals(1, (int) RetrofitServices.getUserAppRepository().isFollow(2059L, 2).toBlocking().first().data.isFollow);

        click(pack.findViewById(R.id.toolbar_share));
        // The share sheet is the latest PopupWindow on Robolectric's application shadow. Tapping
        // its third target ends in the toast that the WeChat client is not installed, and it
        // closes the sheet.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        GridView targets = sheet.getContentView().findViewById(R.id.share_gridview);
        targets.performItemClick(targets.getAdapter().getView(2, null, targets), 2, 2);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        click(pack.findViewById(R.id.tv_evaluate));
        EvaluateActivity evaluations = AppDriver.follow(pack, EvaluateActivity.class);
        // Evaluations load after the page opens, so the count 评论：2 is awaited before row 1 is
        // read.
        AppDriver.waitFor("the evaluations", () -> text(evaluations, R.id.tv_evaluate_count).equals("评论：2"));
        assertTrue(AppDriver.texts(row(evaluations.findViewById(R.id.recycler_view), 1)).contains("菜很地道，师傅很专业。"));
    }

    @Test
    public void allPackagesListOpensOne() {
        // PackageListActivity is built directly, after AppDriver.launch, not reached by tapping.
        // Row 2 opens the package with 2101 passed as packageId.
        AppDriver.launch();
        PackageListActivity list = org.robolectric.Robolectric.buildActivity(PackageListActivity.class).setup().visible().get();
        RecyclerView packages = list.findViewById(R.id.recycler_view);
        assertEquals("本帮年夜饭", text(row(packages, 4), R.id.tv_name));
        click(row(packages, 2));
        assertEquals(2101L, AppDriver.follow(list, PackageDetailsActivity.class).getIntent().getLongExtra("packageId", 0));
    }

    @Test
    public void aFixedPackageOpenedAfterAChangeableOneOffersNoReplacing() {
        PackageDetailsActivity changeable = openPackage();
        // The changeable package is opened first, with a replace control in group 1. The fixed
        // package opened after it must not show that control.
        assertNotNull(row(dishesOf(changeable.findViewById(R.id.recycler_view), 1), 0).findViewById(R.id.tv_replace));
        PackageListActivity list = org.robolectric.Robolectric.buildActivity(PackageListActivity.class).setup().visible().get();
        click(row(list.findViewById(R.id.recycler_view), 2));
        PackageDetailsActivity fixed = AppDriver.follow(list, PackageDetailsActivity.class);
        AppDriver.waitFor("the package", () -> text(fixed, R.id.tv_name).equals("苏帮寿宴"));
        RecyclerView groups = fixed.findViewById(R.id.recycler_view);
        AppDriver.waitFor("its dishes", () -> groups.getAdapter().getItemCount() > 0);
        // 苏帮寿宴 (row 2 of the list) shows the tv_attention view, and its first dish has no replace
        // control.
        assertEquals(View.VISIBLE, fixed.findViewById(R.id.tv_attention).getVisibility());
        assertNull(row(dishesOf(groups, 0), 0).findViewById(R.id.tv_replace));
    }

    /**
     * Logs in on the home tab, taps order on the first card and waits until the cook pager shows
     * 王师傅.
     */
    private static RecommendOfCompanyActivity openCompany() {
        MainActivity main = Screens.home(PHONE);
        click(card(main).findViewById(R.id.iv_order));
        RecommendOfCompanyActivity company = AppDriver.follow(main, RecommendOfCompanyActivity.class);
        AppDriver.waitFor("the cooks", () -> AppDriver.texts(company.findViewById(R.id.view_pager)).contains("王师傅"));
        return company;
    }

    /** The dish list of the category page (0 冷菜, 1 热菜, ...) once it has come. */
    private static RecyclerView dishes(RecommendOfCompanyActivity company, int page) {
        // Pages appear in the pager as they load, so the helper waits until enough children exist.
        // It relies on child index matching page index.
        ViewPager pager = company.findViewById(R.id.order_view_pager);
        AppDriver.waitFor("the dish pages", () -> pager.getChildCount() > page);
        return ((ViewGroup) pager.getChildAt(page)).findViewById(R.id.recycler_view);
    }

    /** The dish rows of the package's dish group (0 冷菜, 1 热菜, ...). */
    private static RecyclerView dishesOf(RecyclerView groups, int group) {
        // Each group row holds its own nested RecyclerView of dishes.
        return row(groups, group).findViewById(R.id.recycler_view);
    }

    /**
     * Opens the company's first high-quality package, then waits for its name and for all four
     * dish groups that the package tests index into.
     */
    private static PackageDetailsActivity openPackage() {
        RecommendOfCompanyActivity company = openCompany();
        click(row(company.findViewById(R.id.recycler_view_high_quality), 0));
        PackageDetailsActivity pack = AppDriver.follow(company, PackageDetailsActivity.class);
        AppDriver.waitFor("the package", () -> text(pack, R.id.tv_name).equals("金陵家宴 十人席"));
        RecyclerView groups = pack.findViewById(R.id.recycler_view);
        AppDriver.waitFor("its dishes", () -> groups.getAdapter().getItemCount() == 4);
        return pack;
    }
}
