package cn.syviro.eightplates.userapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.feast.CustomizationActivity;
import cn.syviro.eightplates.userapp.ui.feast.MipCaptureActivity;
import cn.syviro.eightplates.userapp.ui.party.PartyDetailActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.ApplyPromoterActivity;
import cn.syviro.eightplates.userapp.widget.CouponDialog;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Voice order (call / copy / contacts, or the banquet form out of hours) and scanning a QR code. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOrderAndScanTest {

    private static final String PHONE = "13800000007";

    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity main;

    @Before
    public void launch() {
        AppDriver.startBackend();
        main = AppDriver.launch();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void voiceOrderOffersTheServiceLineInHoursAndTheBanquetFormAfter() {
        // 13:00 falls inside the service hours, so the menu offers the service line.
        clockShows(13);
        assertEquals("tel:4000000000", voiceMenu("呼叫").getDataString());
        // Copying starts no activity; its effect is checked on the clipboard instead.
        assertNull(voiceMenu("复制"));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This row opens a second menu rather than an activity, and menu() reads that menu on the
        // next line.
        assertNull(voiceMenu("添加到手机通讯录"));
        Intent create = tapRow(menu(), "创建新的联系人");
        assertEquals(Intent.ACTION_INSERT, create.getAction());
        assertEquals("4000000000", create.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // The contacts menu closes after one choice, so it is opened again to test the other row.
        voiceMenu("添加到手机通讯录");
        Intent existing = tapRow(menu(), "添加到现有联系人");
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, existing.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_ITEM_TYPE, existing.getType());

        // 20:00 is after the 5:30 pm close stated in the notice, so the voice entry shows that
        // notice instead of the menu.
        clockShows(20);
        click(main.findViewById(R.id.rl_voice_order));
        DialogFragment closed = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        View shown = closed.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.texts(shown).contains("语音客服工作时间为早上9:00-晚上5:30"));
        // Confirming the notice opens the banquet customization form.
        click(shown.findViewById(R.id.tv_certain));
        CustomizationActivity banquet = AppDriver.follow(main, CustomizationActivity.class);
        assertTrue(AppDriver.texts(banquet.getWindow().getDecorView()).contains(main.getString(R.string.customization)));
    }

    @Test
    public void scannedCouponCodeGrantsTheCoupon() {
        AppDriver.logIn(main, PHONE);
        scan("BADIE100");
        CouponDialog coupon = (CouponDialog) ShadowDialog.getLatestDialog();
        String shown = AppDriver.texts(coupon.getWindow().getDecorView());
        // The shown text doubles as the failure message, so a mismatch reports what was actually
        // displayed.
        assertTrue(shown, shown.contains("宴席满减券") && shown.contains("100") && shown.contains("30天内有效"));
    }

    @Test
    public void promoterAndPartyCodesOpenTheirScreensATakenCouponIsRefused() {
        // A second user applies as a recommender and reads its own promoter code, which PHONE
        // later scans.
        AppDriver.logIn(main, "13800000008");
        assertEquals("S000", RetrofitServices.getUserAppRepository().appplyRecommender(null).toBlocking().first().respcode);
        String promoterCode = RetrofitServices.getUserAppRepository().getPromotionInfo().toBlocking().first().data.uidMd5;
        // Logging out and back in as PHONE makes the scan come from a user other than the
        // promoter.
        LoginManager.logout();
        AppDriver.logIn(main, PHONE);

        scan(promoterCode);
        Intent apply = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyPromoterActivity.class.getName(), apply.getComponent().getClassName());
        // The promoter screen receives the promoter's display name.
        assertEquals("用户0008", apply.getStringExtra("name"));

        scan("约聚 party 801");
        Intent party = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyDetailActivity.class.getName(), party.getComponent().getClassName());
        assertEquals(801, party.getIntExtra("id", 0));

        // Claiming BADIE50 directly first means the scan finds it already taken and shows the
        // refusal toast.
        assertEquals("S000", RetrofitServices.getUserAppRepository().submitCouponCode("BADIE50", null).toBlocking().first().respcode);
        scan("BADIE50");
        assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
    }

    /** A zone where the wall clock now shows this hour (the app reads the real clock and the local day). */
    private static void clockShows(int hour) {
        // Worked example: with UTC at 5 o'clock and hour 13, floorMod(13 - 5 + 12, 24) - 12 = 8,
        // so GMT+8 shows 13. With UTC at 22 and hour 20, floorMod(10, 24) - 12 = -2. Adding 12 and
        // subtracting 12 keeps the offset between -12 and 11 hours.
        long utcHour = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()) % 24;
        long offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        // Only the raw offset sets the wall time; the id string is just a label.
        TimeZone.setDefault(new SimpleTimeZone((int) TimeUnit.HOURS.toMillis(offset), "GMT" + offset));
    }

    /** Taps 语音下单 and then the menu's row; the intent it started, if any. */
    private Intent voiceMenu(String row) {
        click(main.findViewById(R.id.rl_voice_order));
        return tapRow(menu(), row);
    }

    private DialogFragment menu() {
        // The menu is the fragment tagged MenuDialog, and its dialog must be showing.
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MenuDialog");
        assertTrue(menu.getDialog().isShowing());
        return menu;
    }

    /** A finger tap on the menu row with this label (its rows answer touches, not clicks). */
    private Intent tapRow(DialogFragment menu, String label) {
        // Finds the row carrying the label; if several rows match, the last one is used.
        RecyclerView rows = menu.getDialog().findViewById(R.id.recyclerView);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_menu)).getText())) row = rows.getChildAt(i);
        }
        // The tap lands at the row's centre, in the RecyclerView's coordinates, because the row's
        // bounds are relative to it.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at one point form a tap, dispatched to the RecyclerView so
        // that its own touch handling sees the tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // The menu must be gone after any row is tapped.
        assertFalse(menu.isAdded());
        Intent started = shadowOf(main).getNextStartedActivity();
        // Asking for another started activity checks that the tap started at most one.
        assertNull("one tap, one action", shadowOf(main).getNextStartedActivity());
        return started;
    }

    /**
     * The scan button of the home page MainActivity hosted (HomeFragment) opens the scanner; the
     * code's text is typed in, and the scanner's result goes back to MainActivity.
     */
    private void scan(String code) {
        HomeFragment home = HomeFragment.newInstance(null, null, null);
        // A fresh HomeFragment is added for each scan and removed afterwards, so repeated scans
        // don't stack fragments.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        click(home.getView().findViewById(R.id.iv_scan));
        MipCaptureActivity scanner = AppDriver.follow(main, MipCaptureActivity.class);
        ((EditText) scanner.findViewById(R.id.et_qrcode)).setText(code);
        click(scanner.findViewById(R.id.tv_confirm));
        // Confirming must finish the scanner with its result set.
        assertTrue(scanner.isFinishing());
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // receiveResult passes the scanner's result code and data to MainActivity's result
        // handling, as the system would once the scanner finished.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The latest dialog and toast are noted first, and the wait ends when an activity starts
        // or either of them changes, so any kind of answer ends it.
        Dialog before = ShadowDialog.getLatestDialog();
        String toast = ShadowToast.getTextOfLatestToast();
        AppDriver.waitFor("the scan's answer", () -> shadowOf(main).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != before || ShadowToast.getTextOfLatestToast() != toast);
    }

    private static void click(View v) {
        // Idling after each click lets the work that the click posts run before the next step.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
