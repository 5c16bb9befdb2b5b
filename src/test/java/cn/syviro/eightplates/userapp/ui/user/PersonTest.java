/*
 * Drives the personal-centre tab and the profile screens under Robolectric, against the backend
 * AppDriver starts before each test. Each test logs in a fixed phone, taps real views, picks up
 * the activity each tap starts with AppDriver.follow, and uses AppDriver.waitFor until
 * asynchronous server answers reach the views or the user held by LoginManager. Table rows are
 * reached by child index because UIsTableView puts a divider between rows, so row i is child 2*i.
 * Server-side effects are checked by reading them back through a freshly launched or freshly built
 * activity, not through the screen that made the edit.
 */
package cn.syviro.eightplates.userapp.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.model.resp.PayResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.comm.AddPhotoActivity;
import cn.syviro.eightplates.userapp.ui.comm.EditProfileActivity;
import cn.syviro.eightplates.userapp.ui.comm.ListOptionActivity;
import cn.syviro.eightplates.userapp.ui.party.MyJoinPartyActivity;
import cn.syviro.eightplates.userapp.ui.party.MyPartyActivity;
import cn.syviro.eightplates.userapp.ui.setting.SettingActivity;
import cn.syviro.eightplates.userapp.ui.user.order.MallOrderActivity;
import cn.syviro.eightplates.userapp.ui.user.order.OrderListActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.ApplyPromoterActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.MyPromotionActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.MyFoodCouponActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.MyWalletActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.coupon.MyCouponActivity;
import cn.syviro.eightplates.userapp.ui.user.coupon.MyFavoriteActivity;
import cn.syviro.eightplates.userapp.ui.vip.PersonalDataActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;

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

/** The personal centre, and editing my profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    /**
     * Every test here logs in with this number, and the nickname and balance assertions below are
     * for this account.
     */
    private static final String PHONE = "13800000002";

    /**
     * A new MainActivity for each test; opens() reads the next activity started from this one, so
     * every entry it checks must be tapped on this screen.
     */
    private MainActivity main;

    @Before
    public void launchAndLogIn() {
        // Logging in is left to each test, so personCentreShowsMyAccountAndOpensEveryEntry can set
        // the balance on the backend before the login loads it.
        AppDriver.startBackend();
        main = AppDriver.launch();
    }

    /** ButterKnife's click debounce re-arms on the main looper: let it run before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void personCentreShowsMyAccountAndOpensEveryEntry() {
        // Set before logIn so the account the person tab loads already holds it; 88.5 is expected
        // back with two decimals, as 88.50元.
        BackendStandIn.setBalance(PHONE, 88.5);
        AppDriver.logIn(main, PHONE);
        View person = main.findViewById(R.id.frame_context);
        // The account arrives asynchronously after login, so the tab's texts are read only once
        // the balance has shown.
        AppDriver.waitFor("the balance", () -> AppDriver.texts(person).contains("88.50元"));
        String shown = AppDriver.texts(person);
        // The shown texts are the assertion message, so a failure prints everything the tab
        // displayed.
        assertTrue(shown, shown.contains("用户0002") && shown.contains("0张") && shown.contains("待支付"));
        // A non-member still sees the open-VIP entry;
        // memberSeesItsGradeAndCouponCountAfterLoggingInAgain expects it GONE after buying
        // membership.
        assertEquals(View.VISIBLE, main.findViewById(R.id.open_vip).getVisibility());

        // Each opens() call taps one entry and pops the activity it started, so one entry's check
        // never sees another entry's start.
        opens(main.findViewById(R.id.text_edit), PersonProfileActivity.class);
        opens(main.findViewById(R.id.layout_person_balance), MyWalletActivity.class);
        opens(main.findViewById(R.id.layout_person_foodCoupon), MyFoodCouponActivity.class);
        opens(main.findViewById(R.id.layout_person_order), OrderListActivity.class);
        opens(main.findViewById(R.id.open_vip), OpenVipActivity.class);
        // The first cell of the order-status strip opens the same order list as the order entry.
        opens(((RecyclerView) main.findViewById(R.id.rv_order_status)).getChildAt(0), OrderListActivity.class);
        opens(rowView(main, R.id.utv_party, 0), MyPartyActivity.class);
        opens(rowView(main, R.id.utv_party, 1), MyJoinPartyActivity.class);
        opens(rowView(main, R.id.utv_order, 0), MallOrderActivity.class);
        // Expected screens of utv_others rows 0 to 5 in order; AddressTest opens row 5 and
        // CouponAndFavoriteTest rows 1 and 4 by these positions.
        Class<?>[] others = {MyWalletActivity.class, MyCouponActivity.class, MyPromotionActivity.class,
                ApplyPromoterActivity.class, MyFavoriteActivity.class, MyAddressActivity.class};
        for (int i = 0; i < others.length; i++) opens(rowView(main, R.id.utv_others, i), others[i]);
        opens(rowView(main, R.id.utv_setting, 0), SettingActivity.class);
    }

    /** Taps the view (after the click debounce re-arms) and checks the screen it starts. */
    private void opens(View v, Class<?> screen) {
        // Without this idle the previous tap's debounce can still be armed, the click is dropped
        // and the check below sees no started activity.
        ShadowLooper.idleMainLooper();
        v.performClick();
        // getNextStartedActivity removes the intent it returns, so the next opens() call starts
        // from an empty queue.
        Intent next = shadowOf(main).getNextStartedActivity();
        // A tap that starts nothing compares null with the expected name, failing with a message
        // instead of a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void memberSeesItsGradeAndCouponCountAfterLoggingInAgain() {
        // Membership and the coupon are set up through the repository while logged in, then the
        // tab is checked after a new login.
        AppDriver.logIn(main, PHONE);
        becomeVip();
        // toBlocking().first() waits on the test thread for the answer, so the coupon exists
        // before the logout.
        RetrofitServices.getUserAppRepository().submitCouponCode("BADIE50", null).toBlocking().first();
        // Logging out and in again makes the tab build itself from a new login rather than from
        // what it showed before.
        LoginManager.logout();
        AppDriver.logIn(main, PHONE);
        TextView label = main.findViewById(R.id.text_label);
        AppDriver.waitFor("the member label", () -> label.getVisibility() == View.VISIBLE);
        // The gold membership bought by becomeVip shows as 黄金会员.
        assertEquals("黄金会员", label.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.open_vip).getVisibility());
        UIsTableView others = main.findViewById(R.id.utv_others);
        // Row 1 of utv_others is the coupon row; its subtitle is compared as the string "1", the
        // single coupon redeemed above.
        AppDriver.waitFor("the coupon count", () -> "1".equals(others.getSubTitle(1)));
    }

    /** Buys the gold membership (980) the way the app pays by Alipay; the test's hook confirms the payment. */
    static void becomeVip() {
        // Asks for the payment order synchronously; data.text is the payment string the app would
        // hand to Alipay.
        PayResp paying = RetrofitServices.getUserAppRepository().pay("980", 0L, "", 9, 1).toBlocking().first();
        // Matches the key, then any run of non-word characters such as = or quotes, then captures
        // the word characters after it; for text holding out_trade_no="A12B" group 1 is A12B.
        // String.valueOf turns a null text into "null", which fails the find instead of throwing.
        Matcher no = Pattern.compile("out_trade_no\\W+(\\w+)").matcher(String.valueOf(paying.data.text));
        // Fails if no trade number is found or if markPaid does not accept it; only a confirmed
        // payment makes the account a member.
        assertTrue(no.find() && BackendStandIn.markPaid(no.group(1)));
    }

    @Test
    public void profileEditsReachTheServerAndComeBack() {
        AppDriver.logIn(main, PHONE);
        main.findViewById(R.id.text_edit).performClick();
        PersonProfileActivity profile = AppDriver.follow(main, PersonProfileActivity.class);

        // Row 1 of the profile table opens the nickname editor, row 2 the sex choice.
        row(profile, R.id.ui_table_view, 1);
        EditProfileActivity edit = AppDriver.follow(profile, EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.edit_profile)).setText("小八");
        edit.findViewById(R.id.text_right_nav).performClick();
        // The editor is given until it finishes; the nickname check below relies on the profile
        // having taken the new value.
        AppDriver.waitFor("the nickname saved", edit::isFinishing);

        row(profile, R.id.ui_table_view, 2);
        ListOptionActivity sex = AppDriver.follow(profile, ListOptionActivity.class);
        RecyclerView options = sex.findViewById(R.id.recycler_view);
        // Child 1 of the option list is the second option, which the assertion below expects to
        // read 女.
        options.getChildAt(1).performClick();
        AppDriver.waitFor("the sex saved", sex::isFinishing);
        // Both edits are read from the profile table only after both editors have closed.
        String rows = AppDriver.texts(profile.findViewById(R.id.ui_table_view));
        assertTrue(rows, rows.contains("小八") && rows.contains("女"));

        // what the server now holds shows on a fresh start
        MainActivity again = AppDriver.launch();
        // layout_my switches the new MainActivity to its person tab.
        again.findViewById(R.id.layout_my).performClick();
        AppDriver.waitFor("the new nickname", () -> AppDriver.texts(again.findViewById(R.id.frame_context)).contains("小八"));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
        AppDriver.logIn(main, PHONE);
        main.findViewById(R.id.text_edit).performClick();
        PersonProfileActivity profile = AppDriver.follow(main, PersonProfileActivity.class);
        // Row 0, the avatar row, opens a PopupWindow rather than an activity, so it is taken from
        // the application's shadow.
        row(profile, R.id.ui_table_view, 0);
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        photo.getContentView().findViewById(R.id.pop_tv_pic).performClick();
        // peek leaves the intent queued for AppDriver.follow; it is kept to route
        // AddPhotoActivity's result back to the profile screen.
        Intent toAddPhoto = shadowOf(profile).peekNextStartedActivityForResult().intent;
        AddPhotoActivity addPhoto = AppDriver.follow(profile, AddPhotoActivity.class);

        // the gallery hands back one picture
        File picture = new File(addPhoto.getCacheDir(), "picked.jpg");
        // A real 40x30 JPEG is written so the upload sends a decodable image.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker activity AddPhotoActivity started; its intent is needed to deliver the result
        // to the right request.
        Intent picker = shadowOf(addPhoto).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        // The picked path goes under PhotoPicker.KEY_SELECTED_PHOTOS, the key the picker library
        // returns selections under.
        shadowOf(addPhoto).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // AddPhotoActivity finishes as soon as it has a picture.
        assertTrue(addPhoto.isFinishing());
        // Robolectric does not carry a finished activity's result to its caller, so the test
        // forwards AddPhotoActivity's result code and intent to the profile screen itself.
        shadowOf(profile).receiveResult(toAddPhoto, shadowOf(addPhoto).getResultCode(), shadowOf(addPhoto).getResultIntent());

        // The upload runs asynchronously; the success toast marks that the avatar is saved.
        AppDriver.waitFor("the avatar saved", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = LoginManager.getUser().avatar;
        // The server's URL is stored on the logged-in user: http, any host, /uploads/images/img,
        // then any name ending .jpg.
        assertTrue(avatar, avatar.matches("http://.+/uploads/images/img.+\\.jpg"));
        // The profile table shows the new avatar's URL among its texts.
        assertTrue(AppDriver.texts(profile.findViewById(R.id.ui_table_view)).contains(avatar));
    }

    @Test
    public void familyBirthdaysAreSavedAndShownAgain() {
        AppDriver.logIn(main, PHONE);
        main.findViewById(R.id.text_edit).performClick();
        PersonProfileActivity profile = AppDriver.follow(main, PersonProfileActivity.class);
        // Row 4 of the profile table opens PersonalDataActivity.
        row(profile, R.id.ui_table_view, 4);
        PersonalDataActivity data = AppDriver.follow(profile, PersonalDataActivity.class);
        // Waits until the screen's model holds the user's info, so the edit below starts from the
        // loaded profile.
        AppDriver.waitFor("the profile", () -> data.getModel().getUserInfo().getValue() != null);

        data.findViewById(R.id.tv_father_birthday_value).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects every NumberPicker in the date dialog in layout order: year, month and day, as
        // the values set below show.
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // Year 2015, month 5 and day 1 must read back as 2015-05-01, with month and day padded to
        // two digits.
        wheels.get(0).setValue(2015);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(1);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("2015-05-01", ((TextView) data.findViewById(R.id.tv_father_birthday_value)).getText().toString());

        // Saving is asynchronous; the 保存成功 toast marks the server's answer.
        data.findViewById(R.id.tv_new_activity).performClick();
        AppDriver.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save leads on to MainActivity.
        AppDriver.follow(data, MainActivity.class);

        // A separately built PersonalDataActivity loads the profile anew, so the date it shows
        // came back from the server.
        PersonalDataActivity reopened = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TextView father = reopened.findViewById(R.id.tv_father_birthday_value);
        AppDriver.waitFor("the saved birthday", () -> "2015-05-01".contentEquals(father.getText()));
    }

    @Test
    public void emptyNicknameIsRefused() {
        AppDriver.logIn(main, PHONE);
        main.findViewById(R.id.text_edit).performClick();
        PersonProfileActivity profile = AppDriver.follow(main, PersonProfileActivity.class);
        row(profile, R.id.ui_table_view, 1);
        EditProfileActivity edit = AppDriver.follow(profile, EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.edit_profile)).setText("");
        edit.findViewById(R.id.text_right_nav).performClick();
        // The empty name is refused by a toast and the editor stays open, so nothing was sent.
        assertEquals("会员名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    /**
     * Depth-first walk in child order. NumberPicker is itself a ViewGroup, so it is tested first
     * and its inner views are never searched.
     */
    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View rowView(Activity screen, int tableId, int i) {
        // Returns the view of row i without tapping it: row 0 is child 0, row 3 is child 6, the
        // odd children being dividers.
        return ((UIsTableView) screen.findViewById(tableId)).getChildAt(i * 2);
    }

    /** Taps row i of the UIsTableView with the given id (rows alternate with dividers). */
    private static void row(Activity screen, int tableId, int i) {
        UIsTableView table = screen.findViewById(tableId);
        table.getChildAt(i * 2).performClick();
        // Runs the click's posted work so the activity or popup it opens is there when the caller
        // looks for it.
        shadowOf(screen.getMainLooper()).idle();
    }
}
