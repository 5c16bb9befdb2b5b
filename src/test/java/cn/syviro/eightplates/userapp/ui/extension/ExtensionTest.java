/*
 * Drives the enterprise promotion screens against BackendStandIn, with a user that the @Before
 * logs in. The tests cover applying for an event and managing its guests, the form's required
 * fields, remarks on a member, an event's income list, and the invite dialog's placement when
 * shown again. Screens the app does not open are built directly with the extras they read:
 * eventId, remarkUid and phone. Data is made either through the UI or straight through the
 * repository, blocking on the first answer, and is checked the same way. Bus subscriptions are
 * dropped before and after each test through WalletTest.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.wallet.WalletTest;
import cn.syviro.eightplates.userapp.db.InviteManagerManager;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.wight.InviteDialog;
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
import org.robolectric.shadows.ShadowToast;

/** Promote through enterprise events: apply, invite guests, list events, keep remarks. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    private static final String PHONE = "13800000091";

    @Before
    public void loggedIn() {
        // Drops bus subscriptions left by earlier tests before the reset, so their screens do not
        // react to this test's events.
        WalletTest.dropBusSubscriptions();
        AppDriver.startBackend();
        // launch must come before logIn, which taps through MainActivity's profile tab.
        AppDriver.logIn(AppDriver.launch(), PHONE);
    }

    @After
    public void closeScreens() {
        // Drops this test's subscriptions too, so they do not reach the next test's screens.
        WalletTest.dropBusSubscriptions();
    }

    @Test
    public void eventAppliedForTakesAndDropsGuests() {
        // Nothing in the app opens the promotion chooser yet; the host starts it.
        ExtensionActivity chooser = Robolectric.buildActivity(ExtensionActivity.class).setup().visible().get();
        // The screen asks the server whether this is the user's first event; the answer shows nowhere until submit.
        AppDriver.waitFor("the first-time answer", () -> firstTime(chooser));
        // Opens the event form. Submit behaves differently on a first application, which is why
        // the wait above runs first.
        click(chooser.findViewById(R.id.tv_activities_promotion));
        fillEvent(chooser, "南京市玄武区中山路1号");
        click(chooser.findViewById(R.id.btn_submit));
        // The first application shows the gift-code notice first.
        Dialog notice = ShadowDialog.getLatestDialog();
        // Only a first application gets this notice; its confirm button sends the application.
        assertTrue(notice instanceof ParticipateActivitesDialog);
        click(notice.findViewById(R.id.btn_inquery));
        // The event screen starts once the server has accepted the application.
        AppDriver.waitFor("the event", () -> shadowOf(chooser).peekNextStartedActivity() != null);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        ExtensionProfitActivity event = AppDriver.follow(chooser, ExtensionProfitActivity.class);

        // The first child of the right bar opens InviteDialog, a DialogFragment that is looked up
        // by its tag.
        click(((ViewGroup) event.findViewById(R.id.ll_right)).getChildAt(0));
        Dialog invite = ((DialogFragment) event.getSupportFragmentManager().findFragmentByTag("InviteDialog")).getDialog();
        ((EditText) invite.findViewById(R.id.et_name_value)).setText("李四");
        ((EditText) invite.findViewById(R.id.et_phone_value)).setText("13900000001");
        // Confirming adds the guest in three places, each checked next: the list row, the local
        // InviteManagerManager store and the server's invite list.
        click(invite.findViewById(R.id.tv_true));
        RecyclerView guests = event.findViewById(R.id.rv_invite);
        assertEquals("李四", ((TextView) row(guests, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000001", InviteManagerManager.queryAll().get(0).getPhone());
        String eventId = event.getIntent().getStringExtra("eventId");
        // eventId comes from the event screen's intent, so the server count is for this event
        // only.
        assertEquals(1, RetrofitServices.getUserAppRepository().enterpriseInviteList(eventId).toBlocking().first().getData().size());

        click(row(guests, 0).findViewById(R.id.iv_delete));
        // The wait covers the removal reaching the list; the server list must then be empty as
        // well.
        AppDriver.waitFor("the guest to go", () -> guests.getAdapter().getItemCount() == 0);
        assertTrue(RetrofitServices.getUserAppRepository().enterpriseInviteList(eventId).toBlocking().first().getData().isEmpty());

        // "More" lists my events.
        click(((ViewGroup) chooser.findViewById(R.id.ll_right)).getChildAt(0));
        // The More menu is a popup window, so its content is taken from the latest popup the
        // application showed.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.ll_view_activities));
        ExtensionListActivity events = AppDriver.follow(chooser, ExtensionListActivity.class);
        View line = row(events.findViewById(R.id.recyclerView), 0);
        assertEquals("公司年会", ((TextView) line.findViewById(R.id.tv_phone)).getText().toString());
        click(line.findViewById(R.id.rl_call_phone));
        // Tapping the listed event must reopen the same event, shown by its eventId.
        assertEquals(eventId, AppDriver.follow(events, ExtensionProfitActivity.class).getIntent().getStringExtra("eventId"));
    }

    @Test
    public void eventFormWantsEveryField() {
        ExtensionActivity chooser = Robolectric.buildActivity(ExtensionActivity.class).setup().visible().get();
        click(chooser.findViewById(R.id.tv_activities_promotion));
        // The address alone is left empty; the toast and the empty server list show that nothing
        // was sent.
        fillEvent(chooser, "");
        click(chooser.findViewById(R.id.btn_submit));
        assertEquals("请填写完整的活动信息", ShadowToast.getTextOfLatestToast());
        assertTrue(RetrofitServices.getUserAppRepository().getEnterpriseEventList(1, 1, 12).toBlocking().first().getData().isEmpty());
    }

    @Test
    public void remarksOnAMemberAreKept() {
        // Nothing in the app opens the remark screen yet; the host starts it with the member's id and phone.
        Intent member = new Intent(RuntimeEnvironment.getApplication(), ExtensionInfoRemarkActivity.class)
                .putExtra("remarkUid", 77).putExtra("phone", "13900000001");
        ExtensionInfoRemarkActivity remarks = Robolectric.buildActivity(ExtensionInfoRemarkActivity.class, member).setup().visible().get();
        ((EditText) remarks.findViewById(R.id.et_remark)).setText("对素食感兴趣");
        click(remarks.findViewById(R.id.btn_save));
        // The saved remark must show as the first row of the screen's list.
        View remark = row(remarks.findViewById(R.id.recyclerView), 0);
        assertEquals("对素食感兴趣", ((TextView) remark.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void eventIncomeListsThatEventsGuests() {
        // The new event's id comes back as the answer's data, and is used here without the UI.
        String eventId = RetrofitServices.getUserAppRepository().enterprisEvent("公司年会", "2027-01-15 18:00", "80", "王总",
                "13900000000", "0", "0", "南京市玄武区中山路1号").toBlocking().first().data;
        RetrofitServices.getUserAppRepository().enterpriseInviteAdd("李四", "13900000001", eventId).toBlocking().first();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExtensionProfitActivity.class).putExtra("eventId", eventId);
        ExtensionProfitActivity event = Robolectric.buildActivity(ExtensionProfitActivity.class, open).setup().visible().get();
        RecyclerView income = event.findViewById(R.id.rv_profit);
        // One guest was added, so the income list must come to exactly one line.
        AppDriver.waitFor("the guest's income line", () -> income.getAdapter().getItemCount() == 1);
    }

    @Test
    public void inviteDialogShownAgainIsPlacedAgain() {
        String eventId = RetrofitServices.getUserAppRepository().enterprisEvent("公司年会", "2027-01-15 18:00", "80", "王总",
                "13900000000", "0", "0", "南京市玄武区中山路1号").toBlocking().first().data;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExtensionProfitActivity.class).putExtra("eventId", eventId);
        ExtensionProfitActivity event = Robolectric.buildActivity(ExtensionProfitActivity.class, open).setup().visible().get();
        click(((ViewGroup) event.findViewById(R.id.ll_right)).getChildAt(0));
        InviteDialog invite = (InviteDialog) event.getSupportFragmentManager().findFragmentByTag("InviteDialog");
        invite.dismiss();
        // Idling lets the dismiss transaction finish before the same fragment is shown again.
        ShadowLooper.idleMainLooper();
        invite.show(event);
        ShadowLooper.idleMainLooper();
        // The second showing is a new dialog with its own window, which gets the centred full-width placement too.
        WindowManager.LayoutParams placed = invite.getDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, placed.width);
        assertEquals(Gravity.CENTER, placed.gravity);
    }

    /**
     * Reads the private isFirst flag by reflection; a missing field turns into an AssertionError.
     */
    private static boolean firstTime(ExtensionActivity chooser) {
        try {
            java.lang.reflect.Field first = ExtensionActivity.class.getDeclaredField("isFirst");
            first.setAccessible(true);
            return first.getBoolean(chooser);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fills all six fields. Only the address comes from the caller, so eventFormWantsEveryField
     * can leave one field empty.
     */
    private static void fillEvent(ExtensionActivity chooser, String address) {
        ((EditText) chooser.findViewById(R.id.et_event_name)).setText("公司年会");
        ((EditText) chooser.findViewById(R.id.et_event_datetime)).setText("2027-01-15 18:00");
        ((EditText) chooser.findViewById(R.id.et_event_ppl)).setText("80");
        ((EditText) chooser.findViewById(R.id.et_event_host)).setText("王总");
        ((EditText) chooser.findViewById(R.id.et_event_phone)).setText("13900000000");
        ((EditText) chooser.findViewById(R.id.et_event_address)).setText(address);
    }
}
