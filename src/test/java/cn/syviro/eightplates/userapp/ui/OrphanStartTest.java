package cn.syviro.eightplates.userapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.widget.dialog.DialPhoneListDialog;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.fileter.address.OrderedAddAddressActivity;
import cn.syviro.eightplates.userapp.ui.fileter.address.OrderedAddressListActivity;
import cn.syviro.eightplates.userapp.widget.OrderPayOkDialog;
import cn.syviro.eightplates.userapp.widget.ParticipateActivitesDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Orphan screens and dialogs nothing opens yet, started as the host (or a caller) would. */
@RunWith(RobolectricTestRunner.class)
public class OrphanStartTest {

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @After
    public void settle() {
        // Otherwise, callbacks still posted by one test would run during the next.
        ShadowLooper.idleMainLooper();
    }

    /** The old home tab, hosted in MainActivity where it was a tab, loads its cards from the server. */
    @Test
    public void oldHomeTabShowsCompaniesAndPackagesFromTheServer() {
        MainActivity main = AppDriver.launch();
        HomeFragment home = HomeFragment.newInstance(null, null, null);
        // commitNow attaches the fragment synchronously, so getView below already returns its
        // view; android.R.id.content places the fragment over MainActivity's own layout.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView packages = home.getView().findViewById(R.id.recycler_view_high_quality);
        // The wait needs laid-out rows, not just an adapter, so the server's packages have been
        // bound before texts are read.
        AppDriver.waitFor("the packages", () -> packages.getAdapter() != null && packages.getChildCount() > 1);
        AppDriver.waitFor("the companies", () -> AppDriver.texts(home.getView()).contains("金陵私宴"));
        assertTrue(AppDriver.texts(packages).contains("金陵家宴 十人席"));
    }

    @Test
    public void calendarReturnsTheChosenDayAndMeal() {
        // company_id goes in here and is expected back unchanged in the result.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("company_id", 1);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, start).setup().visible().get();
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // More than two rows guarantees that row index 1 exists and is laid out before it is read.
        AppDriver.waitFor("the schedule", () -> days.getChildCount() > 2);
        View second = days.getChildAt(1);
        // The chosen row's day text is kept so the returned date can be compared against it.
        String day = ((TextView) second.findViewById(R.id.tv_day)).getText().toString();
        second.findViewById(R.id.rb_dinner).performClick();
        // Idling lets the selection made by the radio button settle before the confirm button is
        // pressed.
        ShadowLooper.idleMainLooper();
        ViewGroup toolbar = calendar.findViewById(R.id.toolbar);
        // The confirm button is found by its text inside the toolbar, not by an id.
        clickText(toolbar, "确定");

        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        Intent result = shadowOf(calendar).getResultIntent();
        assertEquals("晚餐", result.getStringExtra("lunchdinner"));
        // The returned date is in seconds, so it is multiplied by 1000 to get milliseconds before
        // formatting it like the row's day text.
        assertEquals(day, DateUtils.getStringByFormat(result.getLongExtra("date", 0) * 1000, "yyyy年MM月dd日"));
        // The 1 sent in must come back; the default 0 would mean the extra was lost.
        assertEquals(1, result.getIntExtra("company_id", 0));
    }

    @Test
    public void orderedAddressPrototypesOpenEachOtherAndToggleAType() {
        OrderedAddressListActivity list = Robolectric.buildActivity(OrderedAddressListActivity.class).setup().visible().get();
        // The first row's texts, joined one per line, begin with its name followed by its edit and
        // delete actions.
        assertTrue(AppDriver.texts(list.findViewById(R.id.recyclerView)).startsWith("盐\n编辑\n删除\n"));
        list.findViewById(R.id.tvAddAddress).performClick();
        OrderedAddAddressActivity add = AppDriver.follow(list, OrderedAddAddressActivity.class);
        RecyclerView types = add.findViewById(R.id.recyclerView);
        // Idling lets the RecyclerView lay out its type rows before one is clicked.
        ShadowLooper.idleMainLooper();
        types.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Selecting row 1 also clears row 0, so at most one type is marked at a time.
        assertTrue(types.getChildAt(1).findViewById(R.id.tv_address).isSelected());
        assertFalse(types.getChildAt(0).findViewById(R.id.tv_address).isSelected());
    }

    @Test
    public void unusedDialogsShowAndAnswerTheirButtons() {
        MainActivity main = AppDriver.launch();
        new ParticipateActivitesDialog(main).show();
        Dialog participate = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(participate.getWindow().getDecorView()).contains("24小时内"));
        // The cancel button is expected to dismiss the dialog.
        participate.findViewById(R.id.btn_cancel).performClick();
        assertFalse(participate.isShowing());

        // customPhone gives the dial list its number, which the first row's click then dials.
        new DialPhoneListDialog(main).customPhone("4000000000").show();
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.rv_phone);
        ShadowLooper.idleMainLooper();
        phones.getChildAt(0).performClick();
        // The started intent carries a tel: URI built from the custom number.
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());

        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards.
        boolean[] looked = new boolean[1];
        OrderPayOkDialog ok = new OrderPayOkDialog().setOrderPayOkDialog(new OrderPayOkDialog.OrderPayOkOnclickListner() {
            public void doLookBalance() { }
            public void doLookOrder() { looked[0] = true; }
            public void doPerformInfo() { }
        });
        // OrderPayOkDialog is a DialogFragment, so it is shown through the fragment manager, and
        // the looper is idled before its dialog exists.
        ok.show(main.getSupportFragmentManager(), "pay-ok");
        ShadowLooper.idleMainLooper();
        View shown = ok.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(shown).contains("查看订单"));
        // iv_back is expected to call doLookOrder and then remove the fragment.
        shown.findViewById(R.id.iv_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(looked[0]);
        assertFalse(ok.isAdded());
    }

    /**
     * Searches the group depth-first and clicks a TextView whose text equals the given string.
     * contentEquals compares any CharSequence, so styled text matches too. A match found at one
     * level returns before that level's later siblings are checked.
     */
    static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup) clickText((ViewGroup) v, text);
        }
    }
}
