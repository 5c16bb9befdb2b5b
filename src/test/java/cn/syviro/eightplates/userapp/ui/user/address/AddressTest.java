/*
 * Exercises the delivery-address screens: listing, adding with the region picker, editing, setting
 * the default, deleting, and handing a chosen address or a shop address back to a caller. Each
 * test logs in its own phone in @Before, reaches MyAddressActivity through the person tab or
 * builds it with an intent, and seeds addresses through the repository with save(). Form fields
 * are filled by tapping a UIsTableView row, which opens EditAddressActivity, then reading the
 * row's subtitle back. The region picker's WheelViews are moved by synthetic taps a fifth of their
 * height off centre, and waits check the texts the wheels settle on. Results are checked in the
 * list rows, in the result intent or in the server's own answer.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.WheelView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Add, edit, set default, delete and pick a delivery address. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Every test here logs in with this number, so the addresses it saves stay on this account.
     */
    private static final String PHONE = "13800000003";

    private MainActivity main;

    @Before
    public void launchAndLogIn() {
        AppDriver.startBackend();
        main = AppDriver.launch();
        // Unlike PersonTest, every test starts logged in.
        AppDriver.logIn(main, PHONE);
    }

    /** ButterKnife's click debounce re-arms on the main looper: let it run before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        MyAddressActivity list = openMyAddresses();
        // img_right in the list's title bar opens the empty address form.
        list.findViewById(R.id.img_right).performClick();
        AddAddressActivity add = AppDriver.follow(list, AddAddressActivity.class);

        // Row 0 of the form is the contact, row 1 the phone, row 2 the region.
        type(add, 0, "张三");
        type(add, 1, "13912345678");
        row(add, 2);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView cities = picker.findViewById(R.id.city_wv);
        WheelView areas = picker.findViewById(R.id.area_wv);
        // The regions load asynchronously; the picker first settles on 南京 and 玄武区, and the wheels
        // are moved only after that.
        AppDriver.waitFor("the regions", () -> "南京".equals(cities.getSelectedText()) && "玄武区".equals(areas.getSelectedText()));
        // One step down the city wheel must make the area wheel show the next city's first area,
        // 姑苏区.
        tapNextItem(cities);
        AppDriver.waitFor("the areas of the next city", () -> "姑苏区".equals(areas.getSelectedText()));
        picker.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The form shows province, city and area joined by spaces.
        assertEquals("江苏 苏州 姑苏区", ((UIsTableView) add.findViewById(R.id.ui_table_view)).getSubTitle(2));

        ((EditText) add.findViewById(R.id.edit_address)).setText("干将路1号");
        add.findViewById(R.id.btn_save).performClick();
        AppDriver.waitFor("the address saved", add::isFinishing);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // In the list, region and street are joined without spaces, and name and phone sit on two
        // lines.
        AppDriver.waitFor("the new address in the list", () -> AppDriver.texts(rows).contains("江苏苏州姑苏区干将路1号"));
        assertTrue(AppDriver.texts(rows).contains("张三\n13912345678"));
    }

    @Test
    public void areasFollowTheCityPickedAfterAProvinceChange() {
        MyAddressActivity list = openMyAddresses();
        list.findViewById(R.id.img_right).performClick();
        AddAddressActivity add = AppDriver.follow(list, AddAddressActivity.class);
        row(add, 2);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView provinces = picker.findViewById(R.id.province_wv);
        WheelView cities = picker.findViewById(R.id.city_wv);
        WheelView areas = picker.findViewById(R.id.area_wv);
        AppDriver.waitFor("the regions", () -> "南京".equals(cities.getSelectedText()) && "玄武区".equals(areas.getSelectedText()));
        tapNextItem(cities);
        AppDriver.waitFor("the areas of the next city", () -> "姑苏区".equals(areas.getSelectedText()));
        // Moving the province must refill cities and areas; the next province's first area is 上城区.
        tapNextItem(provinces);
        AppDriver.waitFor("the next province", () -> "上城区".equals(areas.getSelectedText()));
        // Stepping back to the first province must bring back 南京 and 玄武区, and a city step after
        // that must still give 姑苏区.
        tapItem(provinces, -1);
        AppDriver.waitFor("the first province again", () -> "南京".equals(cities.getSelectedText()) && "玄武区".equals(areas.getSelectedText()));
        tapNextItem(cities);
        AppDriver.waitFor("the areas of the next city", () -> "姑苏区".equals(areas.getSelectedText()));
    }

    @Test
    public void editSetDefaultAndDelete() {
        MyAddressActivity list = twoAddressesListed();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Ticking 李四 sends the change; the list is waited on until 张三 is no longer ticked.
        rowOf(rows, "李四").findViewById(R.id.check_default).performClick();
        AppDriver.waitFor("the new default", () -> !isDefault(rowOf(rows, "张三")));
        assertTrue(isDefault(rowOf(rows, "李四")));

        rowOf(rows, "李四").findViewById(R.id.text_edit).performClick();
        AddAddressActivity edit = AppDriver.follow(list, AddAddressActivity.class);
        // Editing an existing address opens the form with its saved region already shown as text.
        assertEquals("江苏 南京 秦淮区", ((UIsTableView) edit.findViewById(R.id.ui_table_view)).getSubTitle(2));
        type(edit, 0, "李四娘");
        edit.findViewById(R.id.btn_save).performClick();
        AppDriver.waitFor("the edit in the list", () -> AppDriver.texts(rows).contains("李四娘"));
        // After the edit the rows are reloaded; the tick must follow what the server holds, not
        // the rows' earlier state.
        assertTrue("reloaded rows tick the server's default", isDefault(rowOf(rows, "李四娘")) && !isDefault(rowOf(rows, "张三")));

        rowOf(rows, "张三").findViewById(R.id.text_delete).performClick();
        // The delete asks for confirmation; the dialog's 确定 view is found by its text.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppDriver.waitFor("the deleted row gone", () -> rows.getChildCount() == 1);
        // A newly opened list reads from the server, so one row there shows the delete reached it.
        RecyclerView fresh = openMyAddresses().findViewById(R.id.recycler_view);
        AppDriver.waitFor("the server's list", () -> fresh.getChildCount() == 1 && AppDriver.texts(fresh).contains("李四娘"));
    }

    @Test
    public void editingAnotherAddressLeavesTheDefault() {
        MyAddressActivity list = twoAddressesListed();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rowOf(rows, "李四").findViewById(R.id.text_edit).performClick();
        AddAddressActivity edit = AppDriver.follow(list, AddAddressActivity.class);
        type(edit, 0, "李四娘");
        edit.findViewById(R.id.btn_save).performClick();
        AppDriver.waitFor("the address saved", edit::isFinishing);
        // Asks the server directly: editing 李四, which is not the default, must leave 张三 as the
        // default.
        assertEquals("张三", RetrofitServices.getUserAppRepository().getDefaultAddress().toBlocking().first().data.name);
    }

    @Test
    public void pickingAnAddressReturnsItToTheCaller() {
        // One address is seeded so the choosing list has exactly one row.
        save("王五", "13933333333", "320106", "湖南路3号", 1);
        // The type extra CHOOSE_ADDRESS puts the list in the mode where a row's button returns the
        // address.
        Intent choose = new Intent(main, MyAddressActivity.class).putExtra("type", MyAddressActivity.CHOOSE_ADDRESS);
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, choose).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the address", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.btn_status).performClick();
        assertTrue(list.isFinishing());
        // The chosen address comes back as a serialized AddressBean under "address", with its
        // street and area name.
        AddressBean picked = (AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals("湖南路3号", picked.addr);
        assertEquals("鼓楼区", picked.regionInfo.name);
    }

    @Test
    public void addressWithoutANameIsRefused() {
        MyAddressActivity list = openMyAddresses();
        list.findViewById(R.id.img_right).performClick();
        AddAddressActivity add = AppDriver.follow(list, AddAddressActivity.class);
        ((EditText) add.findViewById(R.id.edit_address)).setText("干将路1号");
        add.findViewById(R.id.btn_save).performClick();
        // With no contact entered the form refuses with a toast and stays open.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void shopAddressOfTheCompanyIsOffered() {
        // companyId 1 selects whose shop address is shown.
        Intent shop = new Intent(main, MyAddressShopActivity.class).putExtra("companyId", 1L);
        MyAddressShopActivity screen = Robolectric.buildActivity(MyAddressShopActivity.class, shop).setup().visible().get();
        // Waits for a non-blank address text, since the shop address arrives asynchronously.
        AppDriver.waitFor("the shop address", () -> !AppDriver.texts(screen.findViewById(R.id.text_address)).trim().isEmpty());
        String addr = AppDriver.texts(screen.findViewById(R.id.text_address)).trim();
        screen.findViewById(R.id.btn_status).performClick();
        // btn_status returns the very text shown, under the "addr" extra.
        assertEquals(addr, shadowOf(screen).getResultIntent().getStringExtra("addr"));
    }

    /** 张三 (the default) and 李四 saved and listed on the address screen. */
    private MyAddressActivity twoAddressesListed() {
        // isDefault 1 makes 张三 the default and 0 leaves 李四 plain.
        save("张三", "13911111111", "320102", "中山路1号", 1);
        save("李四", "13922222222", "320104", "夫子庙2号", 0);
        MyAddressActivity list = openMyAddresses();
        // Both rows must be laid out before the tests look rows up by name.
        AppDriver.waitFor("both addresses", () -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildCount() == 2);
        return list;
    }

    private MyAddressActivity openMyAddresses() {
        // Switches the main screen to its person tab; the idle lets it lay out before the table is
        // used.
        main.findViewById(R.id.layout_my).performClick();
        ShadowLooper.idleMainLooper();
        ((UIsTableView) main.findViewById(R.id.utv_others)).getChildAt(5 * 2).performClick();
        return AppDriver.follow(main, MyAddressActivity.class);
    }

    /** Taps a row of the address form, types into the editor it opens and saves. */
    private static void type(AddAddressActivity add, int i, String text) {
        row(add, i);
        EditAddressActivity edit = AppDriver.follow(add, EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_profile)).setText(text);
        edit.findViewById(R.id.text_right_nav).performClick();
        ShadowLooper.idleMainLooper();
        // The form shows the typed text as the row's subtitle once the editor has saved.
        assertEquals(text, ((UIsTableView) add.findViewById(R.id.ui_table_view)).getSubTitle(i));
    }

    private static void row(Activity screen, int i) {
        ((UIsTableView) screen.findViewById(R.id.ui_table_view)).getChildAt(i * 2).performClick();
        // Runs the posted click work so the editor or picker the row opens exists when the caller
        // looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** A tap one item above (-1) or below (1) the wheel's middle moves it by one item. */
    private static void tapItem(WheelView wheel, int direction) {
        // Offset of one fifth of the height from the middle; for a 500 px wheel, direction 1 gives
        // y = 250 + 100 = 350 and -1 gives 150.
        float y = wheel.getHeight() / 2f + direction * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same spot make a short tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Idles a second of main-looper time so the wheel's scroll and its selection callbacks
        // finish before the caller checks texts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap one item below the wheel's middle moves it on by one item. */
    private static void tapNextItem(WheelView wheel) {
        // Same touch point as tapItem(wheel, 1): for a 500 px wheel, y = 350.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Clicks the text view under root that shows the text. */
    private static void click(View root, String text) {
        // The search does not stop at a match, so every TextView under root showing the text is
        // clicked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static View rowOf(RecyclerView rows, String name) {
        // Only laid-out children are searched, and the first whose texts contain the name wins, so
        // "李四" also matches a row showing 李四娘.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(name)) return rows.getChildAt(i);
        }
        // Names the missing row and lists what the rows show, so a failure explains itself.
        throw new AssertionError(name + " not in " + AppDriver.texts(rows));
    }

    private static boolean isDefault(View row) {
        return ((android.widget.CompoundButton) row.findViewById(R.id.check_default)).isChecked();
    }

    private static void save(String name, String phone, String regionId, String addr, int isDefault) {
        // A null id makes addEditAddress add a new address; the answer must carry respcode S000.
        assertEquals("S000", RetrofitServices.getUserAppRepository()
                .addEditAddress(null, name, phone, regionId, addr, isDefault).toBlocking().first().respcode);
    }
}
