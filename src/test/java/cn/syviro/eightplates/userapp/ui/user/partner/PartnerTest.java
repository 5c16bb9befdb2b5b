/*
 * Exercises the partner screens under Robolectric for a logged-in user who has applied as
 * recommender and has earnings of 300 set on the test backend before each test. Each test builds
 * PartnerRecommendProfitActivity directly, clicks through it with MallTest's helpers, and follows
 * each started screen with AppDriver.follow. Screens that are started for a result get their
 * results passed back by hand through forResult and answer. Direct API calls through api() set up
 * backend state and check it, such as the wallet's current funds after a transfer. WalletTest's
 * bus subscriptions are dropped both before and after each test.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.wallet.WalletTest;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.data.repository.UserAppService;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Partner earnings, transfer to the wallet, juniors with remarks, bank-card withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /**
     * The account shared by every test here; setup logs it in and gives it earnings.
     */
    private static final String PHONE = "13800000081";

    private MainActivity main;

    @Before
    public void partner() {
        // Called first in setup, as well as after each test in closeScreens.
        WalletTest.dropBusSubscriptions();
        AppDriver.startBackend();
        main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        // Applies with recommender id 0. toBlocking().first() waits for the backend's answer, so
        // the application exists before earnings are set on it.
        api().appplyRecommender(0L).toBlocking().first();
        // 300 is the ¥300.00 that the earnings tests read when they start.
        BackendStandIn.setEarnings(PHONE, 300);
    }

    @After
    public void closeScreens() {
        WalletTest.dropBusSubscriptions();
    }

    @Test
    public void earningsMoveIntoTheWallet() {
        // Nothing in the app opens the partner screen yet; the host starts it.
        PartnerRecommendProfitActivity partner = Robolectric.buildActivity(PartnerRecommendProfitActivity.class).setup().visible().get();
        // Compared exactly, so the amount must show the yen sign and two decimals.
        AppDriver.waitFor("the earnings", () -> text(partner, R.id.text_balance_money).equals("¥300.00"));
        transfer(partner, "100");
        // Moving 100 leaves 300 - 100 = 200 on the partner screen. The wallet's current funds,
        // read straight from the API, become 100, checked with a 0.001 tolerance on the double.
        AppDriver.waitFor("the new earnings", () -> text(partner, R.id.text_balance_money).equals("¥200.00"));
        assertEquals(100.0, api().curFund().toBlocking().first().data.fundsCur, 0.001);

        // An empty amount must be refused with the expected toast and leave the wallet at 100, so
        // nothing moved.
        transfer(partner, "");
        AppDriver.waitFor("the refusal", () -> "请输入金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, api().curFund().toBlocking().first().data.fundsCur, 0.001);

        click(partner.findViewById(R.id.btn_lookdetails));
        PartnerEarningDetailActivity detail = AppDriver.follow(partner, PartnerEarningDetailActivity.class);
        // After the transfer the detail page totals 200, not the 300 it shows before one.
        AppDriver.waitFor("the total", () -> text(detail, R.id.text_total_money).equals("¥200.00"));
    }

    @Test
    public void earningDetailShowsThePickedMonth() {
        PartnerRecommendProfitActivity partner = Robolectric.buildActivity(PartnerRecommendProfitActivity.class).setup().visible().get();
        click(partner.findViewById(R.id.btn_lookdetails));
        PartnerEarningDetailActivity detail = AppDriver.follow(partner, PartnerEarningDetailActivity.class);
        AppDriver.waitFor("this month's total", () -> text(detail, R.id.text_total_money).equals("¥300.00"));
        // Picks the month one back from the current one, which has no earnings, so the total is
        // zero and the list is empty.
        WalletTest.pickMonth(detail, 1);
        AppDriver.waitFor("last month's total", () -> text(detail, R.id.text_total_money).equals("¥0.00"));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void juniorsListedAndRemarked() {
        // Makes a second account this user's junior. The test keeps this user's id and token, logs
        // the other number in with its recorded code, and applies with this user's id as
        // recommender. It then reads the junior's id and puts the token back, so the screens below
        // run as this user.
        long me = LoginManager.getUser().id;
        String mine = LoginManager.getToken();
        api().getVerifyCode("13800000082", 1).toBlocking().first();
        LoginManager.setToken(api().login("13800000082", BackendStandIn.lastSmsCode("13800000082")).toBlocking().first().data.token);
        api().appplyRecommender(me).toBlocking().first();
        long juniorId = api().profile(LoginManager.getToken()).toBlocking().first().data.id;
        LoginManager.setToken(mine);

        PartnerRecommendProfitActivity partner = Robolectric.buildActivity(PartnerRecommendProfitActivity.class).setup().visible().get();
        click(partner.findViewById(R.id.rl_junior));
        MyJuniorActivity juniors = AppDriver.follow(partner, MyJuniorActivity.class);
        View junior = row(juniors.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view), 0);
        assertEquals("用户0082", ((TextView) junior.findViewById(R.id.text_username)).getText().toString());

        click(junior.findViewById(R.id.sdv_avatar));
        PartnerInfoRemarkActivity remarks = AppDriver.follow(juniors, PartnerInfoRemarkActivity.class);
        // The remark screen gets the junior's id as an int extra named remarkUid. assertEquals
        // widens it to long, so the id must fit in an int to match.
        assertEquals(juniorId, remarks.getIntent().getIntExtra("remarkUid", 0));
        ((EditText) remarks.findViewById(R.id.et_remark)).setText("周末常来");
        click(remarks.findViewById(R.id.btn_save));
        // After saving, the remark appears as the first row of the list on the same screen.
        View remark = row(remarks.findViewById(R.id.recyclerview_extension_list), 0);
        assertEquals("周末常来", ((TextView) remark.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void promotionCodeShowsAsQrCode() {
        PartnerRecommendProfitActivity partner = Robolectric.buildActivity(PartnerRecommendProfitActivity.class).setup().visible().get();
        click(partner.findViewById(R.id.rl_promoters));
        PartnerQrCodeActivity qr = AppDriver.follow(partner, PartnerQrCodeActivity.class);
        // Only checks that a drawable was set; the code's content is not decoded here.
        AppDriver.waitFor("the QR code", () -> ((ImageView) qr.findViewById(R.id.image_qrcode)).getDrawable() != null);
    }

    @Test
    public void bankCardWithdrawalBindsAChosenBank() {
        PartnerRecommendProfitActivity partner = Robolectric.buildActivity(PartnerRecommendProfitActivity.class).setup().visible().get();
        click(partner.findViewById(R.id.ll_parner_withdrawal));
        CashWithdrawalListActivity records = AppDriver.follow(partner, CashWithdrawalListActivity.class);
        // The first child of the right-hand container is what opens the bank withdrawal screen.
        click(((ViewGroup) records.findViewById(R.id.ll_right)).getChildAt(0));
        CashWithdrawalBankActivity withdraw = AppDriver.follow(records, CashWithdrawalBankActivity.class);

        click(withdraw.findViewById(R.id.rl_addbank_card));
        // The bank screens are started for a result, so they are built with forResult and their
        // results handed back with answer.
        BindBankCardActivity bind = forResult(withdraw, BindBankCardActivity.class);
        click(bind.findViewById(R.id.rl_select_bank));
        BankSelectActivity banks = forResult(bind, BankSelectActivity.class);
        View bank = row(banks.findViewById(R.id.recycler_view), 2);
        assertEquals("中国银行", ((TextView) bank.findViewById(R.id.tv_contact_name)).getText().toString());
        // The letter bar is as wide as the screen it fills, with no spec mode bits in its measured width.
        View letters = banks.findViewById(R.id.letterView);
        int screenWidth = ((View) letters.getParent()).getWidth();
        assertTrue(screenWidth > 0);
        // getMeasuredWidthAndState keeps the MEASURED_STATE bits in its high byte, so only an
        // exact match with the parent's plain width shows that none are set.
        assertEquals(screenWidth, letters.getMeasuredWidthAndState());
        click(bank);
        // Delivers the chosen bank to the bind screen, which then fills its bank field.
        answer(banks, bind);
        assertEquals("中国银行", text(bind, R.id.edit_bank));
        ((EditText) bind.findViewById(R.id.edit_bankcard_no)).setText("6222020200112233445");
        click(bind.findViewById(R.id.tv_nextsetp));
        // The bind screen's result carries the bank name and card number to the withdrawal screen.
        answer(bind, withdraw);
        assertEquals("中国银行", text(withdraw, R.id.tv_bank_name));
        assertEquals("6222020200112233445", text(withdraw, R.id.tv_bank_endnum));

        click(withdraw.findViewById(R.id.tv_withdrawal));
        // The notice is a DialogFragment looked up by the tag the app gives it, spelled as the app
        // spells it; its Dialog holds the message view.
        Dialog notice = ((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("WithDrawalDiaolog")).getDialog();
        assertEquals("提现申请已提交，请等待审核", ((TextView) notice.findViewById(R.id.tv_message)).getText().toString());
        click(notice.findViewById(R.id.tv_ok));
        // Tapping OK must dismiss the notice.
        assertTrue(!notice.isShowing());
    }

    // ---- helpers ----

    private static UserAppService api() {
        // Calls through this service set up and check backend state without going through the UI.
        return RetrofitServices.getUserAppRepository();
    }

    /** The wallet row, the amount typed into its dialog, confirm. */
    private static void transfer(PartnerRecommendProfitActivity partner, String amount) {
        click(partner.findViewById(R.id.ll_partner_wallet));
        // getLatestDialog returns the last dialog shown, so the wallet row's dialog must be the
        // most recent one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText(amount);
        click(dialog.findViewById(R.id.tv_certain));
    }

    /** The screen the activity started for a result, built as Android would. */
    private static <T extends Activity> T forResult(Activity from, Class<T> expected) {
        // Takes the next started-for-result intent from the shadow and checks that it targets the
        // expected class. It then builds the activity from that intent, because Robolectric only
        // records starts and does not launch them.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next.intent).setup().visible().get();
    }

    /** Hands the finished screen's result back to the one that asked for it. */
    private static void answer(Activity done, Activity asker) {
        // The finished screen must have called finish. receiveResult finds the request code from
        // the intent the asker started, here the finished screen's own intent, and delivers that
        // screen's result code and data.
        assertTrue(done.isFinishing());
        shadowOf(asker).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
