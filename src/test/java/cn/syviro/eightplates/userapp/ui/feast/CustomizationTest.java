/*
 * Robolectric tests for the private-banquet request form and the screens around it. Each form
 * field opens a wheel dialog, a popup or the map picker, and the chosen value shows in a text
 * view. Some pickers need data that the screen loads asynchronously, so the test polls private
 * fields by reflection before opening them. Submitting creates an order that unpaidOrders reads
 * back from the server. openCustomization reaches the form in either of the two ways the
 * voice-order button behaves, which depends on the time of day.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import static cn.syviro.eightplates.userapp.ui.feast.Screens.click;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.dialog;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.pickBelow;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.row;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.BanquetTimeDialog;
import cn.syviro.eightplates.userapp.widget.FamilyPriceDialog;
import cn.syviro.eightplates.userapp.widget.NumberOfMealsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Request a private banquet (私人定制), and its recommended packages. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationTest {

    /**
     * Account that Screens.home logs in with.
     */
    private static final String PHONE = "13800000075";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void privateBanquetRequestReachesTheServer() {
        MainActivity main = Screens.home(PHONE);
        // An address for 张三 is added on the server after login and before the form opens, so the
        // form can load it as the default contact.
        RetrofitServices.getUserAppRepository().addEditAddress("", "张三", PHONE, "320102", "中山路1号", 1).toBlocking().first();
        CustomizationActivity request = openCustomization(main);
        AppDriver.waitFor("the default address", () -> !text(request, R.id.tv_site).isEmpty());
        assertEquals("张三", text(request, R.id.tv_contacts));
        assertEquals(PHONE, text(request, R.id.tv_phone));
        click(request.findViewById(R.id.rl_family));
        FamilyPriceDialog scene = dialog(FamilyPriceDialog.class);
        // The wheel is moved by one before confirming, which gives 商务宴.
        pickBelow(scene.findViewById(R.id.province_wv), 1);
        click(scene.findViewById(R.id.tv_certain));
        assertEquals("商务宴", text(request, R.id.family_price));
        click(request.findViewById(R.id.rl_business));
        FamilyPriceDialog standard = dialog(FamilyPriceDialog.class);
        // Moving the standard wheel by two gives the 500 meal standard.
        pickBelow(standard.findViewById(R.id.province_wv), 2);
        click(standard.findViewById(R.id.tv_certain));
        assertEquals("餐标500元", text(request, R.id.business_price));

        click(request.findViewById(R.id.rl_num));
        NumberOfMealsDialog people = dialog(NumberOfMealsDialog.class);
        pickBelow(people.findViewById(R.id.city_wv), 1);
        click(people.findViewById(R.id.tv_certain));
        // One step on the count wheel gives ten people at two tables, and the form also fills in
        // two waiters.
        assertEquals("10人, 2桌", text(request, R.id.table_people));
        assertEquals("2名", text(request, R.id.watair_num));

        // Styles load asynchronously into the private cookSpecialsFoodsType field; confirming
        // before they arrive would give no style.
        AppDriver.waitFor("the styles", () -> ReflectionHelpers.getField(request, "cookSpecialsFoodsType") != null);
        click(request.findViewById(R.id.rl_styleofcooking));
        FamilyPriceDialog style = dialog(FamilyPriceDialog.class);
        // Confirming without moving takes the first style, 养生炖品, whose series value is 2.
        click(style.findViewById(R.id.tv_certain));
        assertEquals("养生炖品", text(request, R.id.tv_cooking));
        assertEquals(2, (int) ReflectionHelpers.getField(request, "series"));

        click(request.findViewById(R.id.rl_special));
        PopupWindow dishes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Finishing the dish popup writes a count ending in "个";
        // dishCountsConfirmedUnchangedAreTheWheelsFirstValues checks the exact number.
        click(dishes.getContentView().findViewById(R.id.tv_finish));
        assertTrue(text(request, R.id.tv_special).endsWith("个"));

        // Banquet times also load asynchronously, into timeList.
        AppDriver.waitFor("the times", () -> ReflectionHelpers.getField(request, "timeList") != null);
        click(request.findViewById(R.id.rl_time));
        BanquetTimeDialog time = dialog(BanquetTimeDialog.class);
        click(time.findViewById(R.id.tv_certain));
        assertTrue(text(request, R.id.tv_serve_time).contains(":"));

        click(request.findViewById(R.id.rl_addresstype));
        // The map screen starts asynchronously, so the test waits for the queued intent.
        AppDriver.waitFor("the location", () -> shadowOf(request).peekNextStartedActivity() != null);
        MarkerAnimationActivity map = AppDriver.follow(request, MarkerAnimationActivity.class);
        ((EditText) map.findViewById(R.id.et_keyword)).setText("夫子庙");
        ListView places = map.findViewById(R.id.list_tips);
        // The keyword search answers with exactly one tip.
        AppDriver.waitFor("the places", () -> places.getAdapter().getCount() == 1);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        // returnResult hands the map's result back to the form, which shows district and place.
        Screens.returnResult(map, request);
        assertEquals("秦淮区夫子庙", text(request, R.id.address));

        ((EditText) request.findViewById(R.id.tv_remark)).setText("老人不吃辣");
        click(request.findViewById(R.id.tv_next));
        // The confirmation arrives as a fragment once the server answers, and its back button
        // finishes the form.
        AppDriver.waitFor("the answer", () -> !request.getSupportFragmentManager().getFragments().isEmpty());
        Fragment done = request.getSupportFragmentManager().getFragments().get(0);
        assertEquals("定制需求已提交，客服将尽快与您联系", text(done.getView(), R.id.tv_message));
        click(done.getView().findViewById(R.id.iv_back));
        assertTrue(request.isFinishing());

        // Exactly one unpaid order exists, and its status is 1.
        OrderBean asked = unpaidOrders().get(0);
        assertEquals(1, unpaidOrders().size());
        assertEquals(1, asked.status);
        // dinnerTime is in seconds, so it is multiplied by 1000 for Date. The form's time must
        // begin with the same "HH:mm" line and "M月d日" date.
        assertTrue(text(request, R.id.tv_serve_time).startsWith(new SimpleDateFormat("HH:mm\nM月d日").format(new Date(asked.dinnerTime * 1000))));
    }

    @Test
    public void tappingTheShownTimeOpensTheTimePicker() {
        CustomizationActivity request = openCustomization(Screens.home(PHONE));
        AppDriver.waitFor("the times", () -> ReflectionHelpers.getField(request, "timeList") != null);
        // The shown time text opens the same picker as its row. Picking a time alone creates no
        // order.
        click(request.findViewById(R.id.tv_time));
        BanquetTimeDialog time = dialog(BanquetTimeDialog.class);
        click(time.findViewById(R.id.tv_certain));
        assertTrue(text(request, R.id.tv_serve_time).contains(":"));
        assertTrue(unpaidOrders().isEmpty());
    }

    @Test
    public void dishCountsConfirmedUnchangedAreTheWheelsFirstValues() {
        CustomizationActivity request = openCustomization(Screens.home(PHONE));
        click(request.findViewById(R.id.rl_special));
        PopupWindow dishes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(dishes.getContentView().findViewById(R.id.tv_finish));
        // Confirming without moving the wheels takes each one's first value.
        assertEquals("8个", text(request, R.id.tv_special)); // 2 + 4 + 1 + 1
    }

    @Test
    public void recommendedPackagesForABudgetOpenOne() {
        AppDriver.launch();
        Intent budget = new Intent(RuntimeEnvironment.getApplication(), CustomizationRecommendActivity.class)
                .putExtra("fund", 2000).putExtra("numberOfPeople", 10).putExtra("numberOfTable", 1);
        CustomizationRecommendActivity recommended = Robolectric.buildActivity(CustomizationRecommendActivity.class, budget)
                .setup().visible().get();
        RecyclerView packages = recommended.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the packages", () -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3);
        assertEquals("金陵家宴 十人席", text(row(packages, 0), R.id.tv_name));
        click(row(packages, 0));
        PackageDetailsActivity pack = AppDriver.follow(recommended, PackageDetailsActivity.class);
        assertEquals(2059L, pack.getIntent().getLongExtra("packageId", 0));
        // Opening the first passes its packageId, 2059, and the people count along as tablePeople.
        assertEquals(10, pack.getIntent().getIntExtra("tablePeople", 0));
    }

    @Test
    public void reviewedRequestIsPlacedAndGoesToPayment() {
        MainActivity main = Screens.home(PHONE);
        Intent reviewed = new Intent(main, CustomizationSettingActivity.class)
                .putExtra("date", System.currentTimeMillis() + 2 * 86_400_000L).putExtra("numberOfPeople", 10)
                .putExtra("numberOfTable", 1).putExtra("fund", 1000).putExtra("site", "南京市秦淮区夫子庙")
                .putExtra("phone", "13900000003").putExtra("contacts", "李四");
        CustomizationSettingActivity review = Robolectric.buildActivity(CustomizationSettingActivity.class, reviewed)
                .setup().visible().get();
        RecyclerView remarks = review.findViewById(R.id.recycler_view_remark);
        // The remark tags must be loaded before paying, or the tap could come before the screen is
        // ready.
        AppDriver.waitFor("the remark tags", () -> remarks.getAdapter() != null);
        click(review.findViewById(R.id.tv_go_pay));
        AppDriver.waitFor("the request", () -> shadowOf(review).peekNextStartedActivity() != null);
        PayActivity pay = AppDriver.follow(review, PayActivity.class);
        OrderBean placed = unpaidOrders().get(0);
        // The order that was placed is the only unpaid one, and its id is the orderId handed to
        // PayActivity.
        assertEquals(placed.orderId, pay.getIntent().getIntExtra("orderId", 0));
    }

    /**
     * Outside the voice line's hours (9:00-17:30) the voice-order button offers this page; within
     * them it offers the call menu, and the page is opened as the old home tab's entry would.
     */
    private static CustomizationActivity openCustomization(MainActivity main) {
        // Which dialog the button opens depends on the clock, so both branches are needed. The
        // CommonDialog offer leads to the form, and otherwise the MenuDialog is dismissed before
        // the form is built directly.
        click(main.findViewById(R.id.rl_voice_order));
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        if (offer != null) {
            click(offer.getView().findViewById(R.id.tv_certain));
            return AppDriver.follow(main, CustomizationActivity.class);
        }
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MenuDialog")).dismiss();
        return Robolectric.buildActivity(CustomizationActivity.class).setup().visible().get();
    }

    private static List<OrderBean> unpaidOrders() {
        // The request asks the server for the first page of unpaid orders. A missing data or list
        // becomes an empty immutable list, so callers can test isEmpty without a null check.
        var answer = RetrofitServices.getUserAppRepository().getOrderList(1, 12, 1, 0).toBlocking().first();
        return answer.data == null || answer.data.list == null ? List.of() : answer.data.list;
    }
}
