/*
 * Robolectric tests that drive the party screens the way a user would, against the backend that
 * AppDriver starts before each test. A host or guest logs in, then each step taps a view, waits
 * for the screen's request to land and follows the activity it starts. WeChat sharing and payment,
 * Alipay and the photo picker are answered by handing intents back to the app. Outcomes are
 * checked on screen, in toasts, and by blocking queries made straight to the repository. The click
 * helper idles the main looper after each tap, so posted UI work has run before any assertion.
 */
package cn.syviro.eightplates.userapp.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.party.PartyData;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.UIsTableView;
import cn.syviro.eightplates.userapp.widget.WheelView;
import cn.syviro.eightplates.userapp.wxapi.WXEntryActivity;
import cn.syviro.eightplates.userapp.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** View and join a party; start a party and share it to open it; my parties. */
@RunWith(RobolectricTestRunner.class)
public class PartyTest {

    /**
     * Login phone of the user who starts parties in these tests.
     */
    private static final String HOST = "13800000011";
    /**
     * Login phone of the user who joins the party SEED_PARTY.
     */
    private static final String GUEST = "13800000012";
    /**
     * Id of a party the backend already holds, open for sign-ups; the id after it is a second such
     * party, used by partyInfoScreenLeadsToJoining.
     */
    private static final int SEED_PARTY = 801;

    @Before
    public void backend() {
        // Runs before every test. Some tests rely on the data starting over each time:
        // shortDescriptionIsRefused, for example, expects the host to have no started parties.
        AppDriver.startBackend();
    }

    @Test
    public void startPartyAndShareItToOpen() throws IOException {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, HOST);
        FromPartyActivity form = startForm(main);
        fillForm(form);
        pickPhotos(form, 4);
        // the venue's table (1880) for 2 tables of 20 guests, times 1.5, per guest
        assertEquals("¥282.00元/人", text(form, R.id.text_percost));
        click(form.findViewById(R.id.from));
        // Filing the form ends by starting the share screen, so a queued activity start signals
        // that the request has answered.
        AppDriver.waitFor("the party to be filed", () -> shadowOf(form).peekNextStartedActivity() != null);
        SharePartyActivity share = AppDriver.follow(form, SharePartyActivity.class);
        AppDriver.waitFor("the party card", () -> text(share, R.id.text_party_name).equals("周末私宴"));
        assertEquals("/20", text(share, R.id.text_person_total));
        assertEquals("¥282", text(share, R.id.text_money));

        installWeChat();
        // The tap must resolve to WeChat's package, which installWeChat has just registered.
        click(share.findViewById(R.id.ll_bottom));
        assertEquals("com.tencent.mm", shadowOf(share).getNextStartedActivity().getPackage());
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(shared, WXEntryActivity.class);
        // After WeChat reports a successful share, the share screen publishes the party and
        // finishes itself.
        AppDriver.waitFor("the party to open", share::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Reads the host's newest started party directly from the backend; the same query with 3
        // in place of 2 is used for a guest's joined parties.
        PartyData.Party mine = RetrofitServices.getUserAppRepository().getPartyList(1, 10, 2, 4, "").toBlocking().first().data.list.get(0);
        assertEquals("周末私宴", mine.theme);
        // Status 1 here follows the successful share; the list screen shows "未发布" for a party
        // filed but not shared.
        assertEquals(1, mine.status);
        PartyInfo held = RetrofitServices.getUserAppRepository().getPartyDetail(mine.id).toBlocking().first().data;
        assertEquals(4, held.picContent.size());
        assertEquals("金陵八碟", held.partyAddress);
    }

    @Test
    public void guestJoinsPartyAndPaymentAnswersUnpaid() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        JoinPartyActivity join = openAndJoin(main, SEED_PARTY);
        // One tap on the plus sign raises the count from 1 to 2.
        click(join.findViewById(R.id.image_plus));          // 2 guests
        click(join.findViewById(R.id.text_reward_normal));  // 188 per guest + 50
        // (188 + 50) per guest × 2 guests = 476.
        assertEquals("¥476.00", text(join, R.id.text_pay_total));
        click(join.findViewById(R.id.btn_pay));
        AppDriver.waitFor("the sign-up", () -> shadowOf(join).peekNextStartedActivity() != null);
        PartyPayActivity pay = AppDriver.follow(join, PartyPayActivity.class);
        assertEquals("确认支付¥476.00", text(pay, R.id.btn_pay));
        AppDriver.waitFor("the balance", () -> text(pay, R.id.text_remain).equals("账户余额 ¥0.00"));
        // The balance shown is ¥0.00, below 476, so the payment goes to Alipay.
        click(pay.findViewById(R.id.btn_pay)); // balance short: Alipay, which answers unpaid
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PartyData.Party mine = RetrofitServices.getUserAppRepository().getPartyList(1, 10, 3, 4, "").toBlocking().first().data.list.get(0);
        assertEquals(SEED_PARTY, (int) mine.id);
        // The sign-up is kept even though payment failed: myNumber holds the 2 seats and
        // partyInStatus is 0.
        assertEquals(2, mine.myNumber);
        assertEquals(0, mine.partyInStatus);
        // On the list row, hasNumber is a string; PartyInfo holds the same count as an int (see
        // paidSignUpCountsAndShowsTheBooking).
        assertEquals("3", mine.hasNumber);
    }

    @Test
    public void paidSignUpCountsAndShowsTheBooking() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        JoinPartyActivity join = openAndJoin(main, SEED_PARTY);
        click(join.findViewById(R.id.btn_pay));
        AppDriver.waitFor("the sign-up", () -> shadowOf(join).peekNextStartedActivity() != null);
        PartyPayActivity pay = AppDriver.follow(join, PartyPayActivity.class);
        click(pay.findViewById(R.id.rl_wechat));
        click(pay.findViewById(R.id.btn_pay));
        // WeChat takes the money (the stand-in's hook settles the pending payment) and reports back
        int applyId = pay.getIntent().getIntExtra("payId", 0);
        // Asks for the WeChat prepay of this sign-up to learn its prepayid, then settles that
        // payment on the backend before WeChat's success answer is delivered.
        Map<?, ?> prepay = (Map<?, ?>) RetrofitServices.getUserAppRepository().pay("1", applyId, null, 6, 2).toBlocking().first().data.text;
        assertTrue(BackendStandIn.markPaid(String.valueOf(prepay.get("prepayid"))));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(paid, WXPayEntryActivity.class);
        // The success answer opens a dialog; confirming it starts the success screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain));
        PartySuccessActivity done = AppDriver.follow(pay, PartySuccessActivity.class);
        assertEquals("【约聚：周末江鲜宴】", text(done, R.id.text_title_tip));

        PartyInfo held = RetrofitServices.getUserAppRepository().getPartyDetail(SEED_PARTY).toBlocking().first().data;
        // After the paid sign-up the party counts 4 guests, and the guest's role is "join".
        assertEquals(4, held.hasNumber);
        assertEquals("join", held.myRole);
    }

    @Test
    public void startedPartiesListOffersSharing() throws IOException {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, HOST);
        FromPartyActivity form = startForm(main);
        fillForm(form);
        pickPhotos(form, 4);
        click(form.findViewById(R.id.from));
        AppDriver.waitFor("the party to be filed", () -> shadowOf(form).peekNextStartedActivity() != null);
        // Takes the share screen's start off the queue, leaving the party filed but never shared.
        shadowOf(form).getNextStartedActivity(); // not shared yet
        // Child 0 of this table opens the parties the user started; child 2 opens those they
        // joined.
        click(((UIsTableView) main.findViewById(R.id.utv_party)).getChildAt(0));
        MyPartyActivity mine = AppDriver.follow(main, MyPartyActivity.class);
        View row = firstRow(mine, 0);
        assertEquals("周末私宴", ((TextView) row.findViewById(R.id.text_party_theme)).getText().toString());
        assertEquals("未发布", ((TextView) row.findViewById(R.id.text_status)).getText().toString());
        // The row's button and the row itself each start a screen; each follow call takes the next
        // started activity in order.
        click(row.findViewById(R.id.btn_next)); // "去转发"
        AppDriver.follow(mine, SharePartyActivity.class);
        click(row);
        AppDriver.follow(mine, PartyDetailActivity.class);
    }

    @Test
    public void joinedPartiesListOffersPayment() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        JoinPartyActivity join = openAndJoin(main, SEED_PARTY);
        click(join.findViewById(R.id.btn_pay));
        AppDriver.waitFor("the sign-up", () -> shadowOf(join).peekNextStartedActivity() != null);
        // Leaves the pay screen unopened, so the sign-up stays unpaid.
        shadowOf(join).getNextStartedActivity(); // pays later
        click(((UIsTableView) main.findViewById(R.id.utv_party)).getChildAt(2));
        MyJoinPartyActivity joined = AppDriver.follow(main, MyJoinPartyActivity.class);
        // Tab 1 holds the unpaid sign-ups.
        View row = firstRow(joined, 1); // "待付款"
        assertEquals("周末江鲜宴", ((TextView) row.findViewById(R.id.text_party_theme)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.text_status)).getText().toString());
        click(row.findViewById(R.id.btn_next)); // "去付款"
        PartyPayActivity pay = AppDriver.follow(joined, PartyPayActivity.class);
        // A single guest at the default reward pays 188, the minimum named in
        // rewardBelowThePerGuestCostIsRefused.
        assertEquals("确认支付¥188.00", text(pay, R.id.btn_pay));
    }

    @Test
    public void shortDescriptionIsRefused() throws IOException {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, HOST);
        FromPartyActivity form = startForm(main);
        fillForm(form);
        ((EditText) form.findViewById(R.id.edit_party_introduce)).setText("周末小聚，欢迎报名。");
        click(form.findViewById(R.id.from));
        assertEquals("约聚介绍不能少于50字", ShadowToast.getTextOfLatestToast());
        // No photos were picked, so the grid holds only its add tile.
        assertEquals("the add-photo tile stays", 1, ((RecyclerView) form.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The description is checked on the device: nothing is started, and the lines below show
        // nothing was filed.
        assertEquals(null, shadowOf(form).peekNextStartedActivity());
        assertEquals(0, RetrofitServices.getUserAppRepository().getPartyList(1, 10, 2, 4, "").toBlocking().first().data.list.size());
    }

    @Test
    public void rewardBelowThePerGuestCostIsRefused() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        JoinPartyActivity join = openAndJoin(main, SEED_PARTY);
        ((EditText) join.findViewById(R.id.edit_other_reward)).setText("100");
        // A reward typed in replaces the computed total; 100 is below the 188 minimum checked on
        // tap.
        assertEquals("¥100.00", text(join, R.id.text_pay_total));
        click(join.findViewById(R.id.btn_pay));
        assertEquals("打赏金额最低188元", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(join).peekNextStartedActivity());
        assertEquals(0, RetrofitServices.getUserAppRepository().getPartyList(1, 10, 3, 4, "").toBlocking().first().data.list.size());
    }

    @Test
    public void partyInfoScreenLeadsToJoining() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        Intent open = new Intent(main, PartyInfoActivity.class);
        // A second seeded party (SEED_PARTY + 1).
        open.putExtra("id", SEED_PARTY + 1);
        PartyInfoActivity info = Robolectric.buildActivity(PartyInfoActivity.class, open).setup().visible().get();
        AppDriver.waitFor("the party", () -> text(info, R.id.text_theme).equals("老友私房菜"));
        assertEquals("￥180", text(info, R.id.text_fee));
        click(info.findViewById(R.id.btn_join));
        JoinPartyActivity join = AppDriver.follow(info, JoinPartyActivity.class);
        // Opened from the info screen, the join screen starts at the number of seats still free.
        assertEquals("4", text(join, R.id.text_num)); // seats left
        assertEquals("¥180.00", text(join, R.id.text_pay_total));
    }

    @Test
    public void refusedFavouriteIsNotShownAsCollected() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        PartyDetailActivity detail = openDetail(main, SEED_PARTY);
        // From here on, server requests are refused as logged out, while the app's local login
        // state stays as it was.
        sessionEnds();
        click(detail.findViewById(R.id.image_collect));
        AppDriver.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The icon must stay at the uncollected picture after the refusal.
        assertEquals(R.mipmap.ic_collect, collectIcon(detail));
    }

    @Test
    public void refusedCancelKeepsTheFavourite() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        // Marks the party as a favourite through the repository, so the detail screen loads it as
        // already collected.
        assertEquals("S000", RetrofitServices.getUserAppRepository().collectProduct(SEED_PARTY, 6).toBlocking().first().respcode);
        PartyDetailActivity detail = openDetail(main, SEED_PARTY);
        AppDriver.waitFor("the favourite", () -> collectIcon(detail) == R.mipmap.ic_collected);
        sessionEnds();
        click(detail.findViewById(R.id.image_collect));
        AppDriver.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_collected, collectIcon(detail));
    }

    @Test
    public void leftPartyScreenGetsNoLateAnswers() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, GUEST);
        Intent open = new Intent(main, PartyDetailActivity.class);
        open.putExtra("id", SEED_PARTY);
        // the user leaves the party before its requests have answered
        PartyDetailActivity left = Robolectric.buildActivity(PartyDetailActivity.class, open).create().destroy().get();
        // Opening the same party again waits until its requests have answered; any late answer to
        // the destroyed screen would have arrived by then, yet its title stays empty.
        openDetail(main, SEED_PARTY);
        assertEquals("", text(left, R.id.text_theme_title));
    }

    /** Selects the tab and waits for the first row of its list. */
    private static View firstRow(FragmentActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        // Lets the pager create the page and its list before the list is looked up.
        ShadowLooper.idleMainLooper();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        AppDriver.waitFor("the list", () -> list.getChildCount() > 0);
        // Returns the first laid-out row of the list.
        return list.getChildAt(0);
    }

    /** The guest opens the party (as a scanned party code does) and taps "立即报名". */
    private static JoinPartyActivity openAndJoin(MainActivity main, int partyId) {
        Intent open = new Intent(main, PartyDetailActivity.class);
        open.putExtra("id", partyId);
        PartyDetailActivity detail = Robolectric.buildActivity(PartyDetailActivity.class, open).setup().visible().get();
        AppDriver.waitFor("the party", () -> !text(detail, R.id.text_theme_title).isEmpty());
        // The join button must read "立即报名"; a party the guest has already joined would not offer
        // it.
        assertEquals("立即报名", text(detail, R.id.text_join));
        click(detail.findViewById(R.id.text_join));
        return AppDriver.follow(detail, JoinPartyActivity.class);
    }

    /** The guest opens the party (as a scanned party code does) and waits for it to load. */
    private static PartyDetailActivity openDetail(MainActivity main, int partyId) {
        Intent open = new Intent(main, PartyDetailActivity.class);
        open.putExtra("id", partyId);
        PartyDetailActivity detail = Robolectric.buildActivity(PartyDetailActivity.class, open).setup().visible().get();
        AppDriver.waitFor("the party", () -> !text(detail, R.id.text_theme_title).isEmpty());
        return detail;
    }

    /** The server ends the session (it has expired there) while the app still counts as logged in. */
    private static void sessionEnds() {
        assertEquals("S000", RetrofitServices.getUserAppRepository().logOut().toBlocking().first().respcode);
    }

    private static int collectIcon(Activity detail) {
        // Reads the resource id the collect icon's drawable was created from, to tell the
        // collected picture from the uncollected one.
        return shadowOf(((ImageView) detail.findViewById(R.id.image_collect)).getDrawable()).getCreatedFromResId();
    }

    /** Person tab -> "我发起的" -> add: the party form (no unpaid overtime fee). */
    private static FromPartyActivity startForm(MainActivity main) {
        UIsTableView parties = main.findViewById(R.id.utv_party);
        click(parties.getChildAt(0));
        MyPartyActivity mine = AppDriver.follow(main, MyPartyActivity.class);
        click(mine.findViewById(R.id.img_right));
        // Tapping add first checks for an unpaid overtime fee; an activity start means the check
        // passed and the form is opening.
        AppDriver.waitFor("the overtime check", () -> shadowOf(mine).peekNextStartedActivity() != null);
        return AppDriver.follow(mine, FromPartyActivity.class);
    }

    /** Theme, time, a platform venue with its price, 20 guests and a description. */
    private static void fillForm(FromPartyActivity form) throws IOException {
        RecyclerView backgrounds = form.findViewById(R.id.recycler_view_bg);
        // The backgrounds are loaded once the form opens; waiting here keeps the later steps from
        // racing that load.
        AppDriver.waitFor("the backgrounds", () -> backgrounds.getAdapter().getItemCount() > 0);
        ((EditText) form.findViewById(R.id.edit_theme)).setText("周末私宴");
        // the first time offered, once the times and the lead time (a day) have loaded
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // Keeps opening and confirming the time picker until the date field shows a yyyy- date
        // that is not today, i.e. the offered times and lead time have loaded.
        AppDriver.waitFor("the party times", () -> {
            click(form.findViewById(R.id.rl_time));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain));
            return text(form, R.id.text_party_date).matches("\\d{4}-.*") && !text(form, R.id.text_party_date).startsWith(today);
        });
        click(form.findViewById(R.id.address_platform));
        // the first platform venue, once the venues have loaded (an empty choice asks for prices too)
        AppDriver.waitFor("the venues", () -> {
            click(form.findViewById(R.id.text_address_sele));
            Dialog venues = ShadowDialog.getLatestDialog();
            boolean loaded = !((WheelView) venues.findViewById(R.id.city_wv)).getSelectedText().isEmpty();
            // An empty wheel is cancelled rather than confirmed, and the loop tries again.
            click(venues.findViewById(loaded ? R.id.tv_certain : R.id.iv_cancel));
            return loaded;
        });
        assertEquals("金陵八碟", text(form, R.id.text_address_sele));
        // Picking a venue fetches its price; the per-guest cost depends on it.
        AppDriver.waitFor("the venue's price", () -> text(form, R.id.text_dinner_cost).startsWith("¥"));
        ((EditText) form.findViewById(R.id.edit_person_number)).setText("20");
        ((EditText) form.findViewById(R.id.edit_party_introduce)).setText(
                "周末在金陵饭店举办一场私宴，邀请喜欢金陵菜的朋友一起品尝盐水鸭和松鼠鳜鱼，席间还有厨师现场讲解菜品的来历与做法，欢迎报名参加。");
    }

    /** Taps the add tile; the system picker (the host) hands back the given number of photos. */
    private static void pickPhotos(Activity form, int count) throws IOException {
        RecyclerView grid = form.findViewById(R.id.recycler_view);
        click(grid.getChildAt(0).findViewById(R.id.sdv_picture));
        // Peeks at the picker's start-for-result intent before follow takes it off the queue,
        // because the result has to be sent back against that intent.
        Intent toPicker = shadowOf(form).peekNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = AppDriver.follow(form, PhotoPickerActivity.class);
        // The picker itself hands off to the system picker, whose start is taken here so its
        // result can be answered.
        Intent system = shadowOf(picker).getNextStartedActivity();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            Uri photo = Uri.fromFile(photo(form, "party" + i + ".png"));
            // newRawUri creates the clip holding the first photo, and each later photo is added as
            // an item; with a count of 0 the clip stays null.
            if (clip == null) clip = ClipData.newRawUri("photo", photo);
            else clip.addItem(new ClipData.Item(photo));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Answers the system picker first, then forwards whatever result the picker set on to the
        // form.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the form add the photos to its grid before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static File photo(Context context, String name) throws IOException {
        // The file goes in the app's cache directory; a second call with the same name overwrites
        // it.
        File file = new File(context.getCacheDir(), name);
        // A small 40×30 bitmap, written out as a PNG so the app can load it as a photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** WeChat is installed on this device: it takes the shared page. */
    private static void installWeChat() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        // Without a registered activity and filter, the share intent would resolve to nothing.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws a checked exception; a malformed type would be a fault in the
            // test, so it fails the test.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, send);
    }

    /** WeChat reports back to the app's callback screen, the way its SDK channel sends it. */
    private static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response is serialised into the bundle form that the app's callback screen reads.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // The wrapper reports WeChat's package name, so the SDK sends the message as coming from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The SDK's send starts the callback screen from the application context, so the intent is
        // taken from the application's queue.
        Intent callback = shadowOf(app).getNextStartedActivity();
        // Building the entry activity with that intent delivers the response to the app's handler.
        Robolectric.buildActivity(entry, callback).setup();
        ShadowLooper.idleMainLooper();
    }

    private static void click(View v) {
        // performClick runs the listener synchronously; idling afterwards runs anything it posted.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
