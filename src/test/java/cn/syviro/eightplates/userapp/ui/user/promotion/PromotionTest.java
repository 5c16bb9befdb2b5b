/*
 * Exercises the promoter features under Robolectric against the test backend, with most tests
 * starting from MainActivity logged in as one number. State that would take several screens to
 * build, such as promoter status, earnings, an Alipay binding or lower-level users, is set
 * directly through api() and BackendStandIn. Screens are opened through rows of the person tab's
 * others table, found by othersRow, and each started screen is followed with AppDriver.follow.
 * asUser switches the stored token to another account for one action and puts it back in a finally
 * block. The last two tests check that presenters hide their loading on the main thread when a
 * code request fails.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.wallet.WalletTest;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.data.repository.UserAppService;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;
import cn.syviro.eightplates.userapp.mvp.contract.AliPaySettingContract;
import cn.syviro.eightplates.userapp.mvp.contract.WithdrawContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AliPaySettingPresenter;
import cn.syviro.eightplates.userapp.mvp.presenter.WithdrawPresenter;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.comm.WebViewActivity;
import cn.syviro.eightplates.userapp.ui.setting.AliPaySettingActivity;
import cn.syviro.eightplates.userapp.widget.customdialog.WithDrawApplyDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Apply as promoter; the dashboard, lower levels and earnings; the QR code; withdraw to Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * The main account; the other numbers are used only through asUser.
     */
    private static final String PHONE = "13800000061";

    @Before
    public void backend() {
        WalletTest.dropBusSubscriptions();
        AppDriver.startBackend();
    }

    @After
    public void closeScreens() {
        WalletTest.dropBusSubscriptions();
    }

    @Test
    public void applyAsPromoterOnceTheAgreementIsAccepted() {
        MainActivity main = loggedIn();
        // While the user is not yet a promoter, row 3 opens the apply screen.
        click(othersRow(main, 3));
        ApplyPromoterActivity apply = AppDriver.follow(main, ApplyPromoterActivity.class);
        click(apply.findViewById(R.id.tv_apply));
        assertEquals("请先同意推广人协议", ShadowToast.getTextOfLatestToast());
        // Applying before the agreement is accepted only shows a toast, and no start is recorded.
        assertNull(shadowOf(apply).getNextStartedActivity());
        click(apply.findViewById(R.id.tv_agreement));
        // The agreement link opens the web view with the agreement string as its Title extra.
        assertEquals(apply.getString(R.string.agreement),
                AppDriver.follow(apply, WebViewActivity.class).getIntent().getStringExtra("Title"));

        click(apply.findViewById(R.id.tv_agree));
        click(apply.findViewById(R.id.tv_apply));
        // A successful application finishes the apply screen and starts the dashboard, which
        // follow then confirms.
        AppDriver.waitFor("the application", apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        AppDriver.follow(apply, MyPromotionActivity.class);
        // uidMd5 has the 32 characters of an MD5 hex string, showing that a promotion code now
        // exists.
        assertEquals(32, promotion().uidMd5.length());
    }

    @Test
    public void dashboardShowsEarningsAndBothLevels() {
        MainActivity main = loggedIn();
        api().appplyRecommender(0L).toBlocking().first();
        BackendStandIn.setEarnings(PHONE, 250);
        // The id is read before asUser swaps the token.
        long me = LoginManager.getUser().id;
        // 13800000062 applies under this user, 13800000063 under 13800000062.
        long second = asUser("13800000062", () -> api().appplyRecommender(me).toBlocking().first());
        asUser("13800000063", () -> api().appplyRecommender(second).toBlocking().first());

        click(othersRow(main, 2));
        MyPromotionActivity dashboard = AppDriver.follow(main, MyPromotionActivity.class);
        AppDriver.waitFor("the earnings", () -> text(dashboard, R.id.text_total_earning).equals("¥250.00"));
        // The count reads 1 even though two users sit below this one.
        assertEquals("1", text(dashboard, R.id.text_total_register));
        // Joining the four counters into one string makes a failure show all of them at once.
        assertEquals("follows 1/1, registered today 1, articles 3", "follows " + text(dashboard, R.id.text_today_follow) + "/"
                + text(dashboard, R.id.text_total_follow) + ", registered today " + text(dashboard, R.id.text_today_register)
                + ", articles " + text(dashboard, R.id.text_total_count));
        assertTrue(AppDriver.texts(row(dashboard.findViewById(R.id.rv_article), 0)).contains("名厨上门，一桌好菜"));
        ViewGroup table = dashboard.findViewById(R.id.ui_table_view);
        // Child 2 of the table is the lower-level cell, whose text is the label and the count
        // joined by a newline.
        assertTrue(AppDriver.texts(table.getChildAt(2)).contains("我的下级\n1"));

        click(table.getChildAt(2));
        LowerLevelActivity lower = AppDriver.follow(dashboard, LowerLevelActivity.class);
        // Tab 0 lists the direct junior and tab 1 lists that junior's junior.
        assertEquals("用户0062", shown(row(level(lower, 0).findViewById(R.id.recycler_view), 0), R.id.text_username));
        assertEquals("用户0063", shown(row(level(lower, 1).findViewById(R.id.recycler_view), 0), R.id.text_username));

        click(dashboard.findViewById(R.id.btn_check_detail));
        EarningDetailActivity detail = AppDriver.follow(dashboard, EarningDetailActivity.class);
        AppDriver.waitFor("the total", () -> text(detail, R.id.text_total_money).equals("¥250.00"));
        // A row shows the amount with two decimals and a unit suffix, unlike the yen-prefixed
        // total.
        assertEquals("250.00元", shown(row(detail.findViewById(R.id.recycler_view), 0), R.id.text_income_money));
        WalletTest.pickMonth(detail, 2);
        // After picking two months back, the header must equal DateUtils' current date shifted by
        // -2 months in the same pattern.
        assertEquals(DateUtils.getCurrentDateByOffset("yyyy年MM月", Calendar.MONTH, -2), text(detail, R.id.text_select_time));
    }

    @Test
    public void earningsMoveIntoTheWallet() {
        MainActivity main = loggedIn();
        api().appplyRecommender(0L).toBlocking().first();
        BackendStandIn.setEarnings(PHONE, 300);
        click(othersRow(main, 2));
        MyPromotionActivity dashboard = AppDriver.follow(main, MyPromotionActivity.class);
        AppDriver.waitFor("the earnings", () -> text(dashboard, R.id.text_total_earning).equals("¥300.00"));
        click(dashboard.findViewById(R.id.layout_transfer_wallet));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_money)).setText("100");
        click(AppDriver.button(ShadowDialog.getLatestDialog(), "确定"));
        AppDriver.waitFor("the new earnings", () -> text(dashboard, R.id.text_total_earning).equals("¥200.00"));
        // Moving 100 leaves ¥200.00 on the dashboard and 100 in the wallet's current funds.
        assertEquals(100.0, api().curFund().toBlocking().first().data.fundsCur, 0.001);
    }

    @Test
    public void qrCodeEncodesMyPromotionCode() throws Exception {
        loggedIn();
        api().appplyRecommender(0L).toBlocking().first();
        // A new MainActivity is launched after applying, so this screen is built once the
        // application exists.
        MainActivity main = AppDriver.launch();
        click(main.findViewById(R.id.layout_my));
        // Until the person tab has the code, the row offers to apply; then it shows the QR code.
        Intent[] next = new Intent[1];
        AppDriver.waitFor("the promotion code", () -> {
            // Each poll clicks the row again and takes the next started intent, passing only once
            // the row starts the QR screen.
            click(othersRow(main, 3));
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(PromotionQrCodeActivity.class.getName());
        });
        // Built from the captured intent because Robolectric only records the start.
        PromotionQrCodeActivity qr = Robolectric.buildActivity(PromotionQrCodeActivity.class, next[0]).setup().visible().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.image_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels fills one int per pixel, row by row, with the width as stride, which is the
        // layout RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer converts the luminance to black and white and QRCodeReader decodes it;
        // decode throws if no code is found, which fails the test.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(promotion().uidMd5, decoded);
    }

    @Test
    public void withdrawAllEarningsToTheBoundAlipay() {
        MainActivity main = loggedIn();
        // Becomes a promoter with earnings of 300 and an Alipay account bound before any screen
        // opens.
        promoterWithAlipay(300);
        WithdrawActivity withdraw = openWithdraw(main);
        assertEquals("pay@example.com", text(withdraw, R.id.text_account));
        AppDriver.waitFor("the earnings", () -> text(withdraw, R.id.text_earning_amount).contains("300"));
        click(withdraw.findViewById(R.id.text_withdraw_all));
        // Withdraw-all fills the amount with the whole earnings at two decimals.
        assertEquals("300.00", text(withdraw, R.id.edit_withdraw_amount));
        // promoterWithAlipay has already requested a code for this number, so that code is saved
        // and the wait needs a different one.
        String before = BackendStandIn.lastSmsCode(PHONE);
        click(withdraw.findViewById(R.id.text_get_code));
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(PHONE) != null
                && !BackendStandIn.lastSmsCode(PHONE).equals(before));
        ((EditText) withdraw.findViewById(R.id.edit_validate_code)).setText(BackendStandIn.lastSmsCode(PHONE));
        click(withdraw.findViewById(R.id.button_withdraw));
        // getLatestDialog returns the last dialog shown, so the wait ends once that dialog is the
        // withdrawal notice.
        AppDriver.waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof WithDrawApplyDialog);
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交，请等待审核"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_ok));
        assertTrue(withdraw.isFinishing());
        // The withdrawal took the whole balance, so the promotion info reads 0.00.
        assertEquals("0.00", promotion().allMoney);

        // The back office pays it out; its result page (opened by id, nothing in the app links it) says so.
        long id = BackendStandIn.decideWithdrawal(PHONE, true, "");
        // The cast to int means the id must fit in an int.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), WithdrawResultActivity.class).putExtra("id", (int) id);
        WithdrawResultActivity done = Robolectric.buildActivity(WithdrawResultActivity.class, result).setup().visible().get();
        AppDriver.waitFor("the result", () -> text(done, R.id.text_result).equals("提现成功！"));
        String shown = AppDriver.texts(done.getWindow().getDecorView());
        // The page text is used as the assertion message, so a failure prints all of it.
        assertTrue(shown, shown.contains("支付宝（pay@example.com)") && shown.contains("¥300.00"));
    }

    @Test
    public void withdrawalAmountMustBeAtLeast100AndAtMostTheEarnings() {
        MainActivity main = loggedIn();
        // With earnings of 150, the amounts 99, 151 and 150 each stop at a different check.
        promoterWithAlipay(150);
        WithdrawActivity withdraw = openWithdraw(main);
        AppDriver.waitFor("the earnings", () -> text(withdraw, R.id.text_earning_amount).contains("150"));
        EditText amount = withdraw.findViewById(R.id.edit_withdraw_amount);
        // 99 is under the 100 minimum and 151 is over the 150 earnings; 150 passes both and is
        // stopped only by the missing SMS code.
        amount.setText("99");
        click(withdraw.findViewById(R.id.button_withdraw));
        assertEquals("提现金额不能低于100元", ShadowToast.getTextOfLatestToast());
        amount.setText("151");
        click(withdraw.findViewById(R.id.button_withdraw));
        assertEquals("提现金额不能大于总收益金额", ShadowToast.getTextOfLatestToast());
        amount.setText("150");
        click(withdraw.findViewById(R.id.button_withdraw));
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        // No withdrawal was made, so the earnings remain 150.00.
        assertEquals("150.00", promotion().allMoney);
    }

    @Test
    public void withoutAlipayAccountTheWithdrawRowAsksToBindOne() {
        MainActivity main = loggedIn();
        api().appplyRecommender(0L).toBlocking().first();
        click(othersRow(main, 2));
        MyPromotionActivity dashboard = AppDriver.follow(main, MyPromotionActivity.class);
        click(dashboard.findViewById(R.id.layout_apply_withdraw));
        ApplyWithdrawActivity accounts = AppDriver.follow(dashboard, ApplyWithdrawActivity.class);
        // With no Alipay account bound, the account row opens the Alipay settings screen instead
        // of the withdrawal screen.
        click(((ViewGroup) accounts.findViewById(R.id.table_account)).getChildAt(0));
        AppDriver.follow(accounts, AliPaySettingActivity.class);
    }

    // ---- helpers ----

    private static UserAppService api() {
        return RetrofitServices.getUserAppRepository();
    }

    private static MainActivity loggedIn() {
        // Each call launches a new MainActivity and logs in as PHONE.
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        return main;
    }

    private static PromotionBean promotion() {
        // Blocks on the first response and returns its data.
        return api().getPromotionInfo().toBlocking().first().data;
    }

    /** Row of the person tab's "others" table (2 my promotion, 3 promotion code). */
    private static View othersRow(MainActivity main, int row) {
        // Row n is child 2n of the table: for example, row 2 is child 4 and row 3 is child 6.
        return ((ViewGroup) main.findViewById(R.id.utv_others)).getChildAt(row * 2);
    }

    /** A promoter with these earnings and the Alipay account pay@example.com bound. */
    private static void promoterWithAlipay(double earnings) {
        // Applies, sets earnings, then requests an SMS code so the code the backend records can
        // confirm the Alipay binding; each call blocks, so this order holds.
        api().appplyRecommender(0L).toBlocking().first();
        BackendStandIn.setEarnings(PHONE, earnings);
        api().getVerifyCode(PHONE, 1).toBlocking().first();
        api().bindAliPay("pay@example.com", BackendStandIn.lastSmsCode(PHONE), "张三").toBlocking().first();
    }

    /** My promotion, apply to withdraw, the Alipay row once it shows the account. */
    private static WithdrawActivity openWithdraw(MainActivity main) {
        click(othersRow(main, 2));
        MyPromotionActivity dashboard = AppDriver.follow(main, MyPromotionActivity.class);
        click(dashboard.findViewById(R.id.layout_apply_withdraw));
        ApplyWithdrawActivity accounts = AppDriver.follow(dashboard, ApplyWithdrawActivity.class);
        View alipay = ((ViewGroup) accounts.findViewById(R.id.table_account)).getChildAt(0);
        // The Alipay row is clicked only once it shows the bound account, since an unbound row
        // opens the settings screen instead.
        AppDriver.waitFor("the account", () -> AppDriver.texts(alipay).contains("pay@example.com"));
        click(alipay);
        return AppDriver.follow(accounts, WithdrawActivity.class);
    }

    /** Another user acting on their own phone: logged in there, then this phone's token is put back. Returns their id. */
    private static long asUser(String phone, Runnable action) {
        // Saved before the login below replaces it.
        String mine = LoginManager.getToken();
        api().getVerifyCode(phone, 1).toBlocking().first();
        // Logs the other number in with its recorded SMS code and stores that token, so the action
        // and the profile call run as that user.
        LoginManager.setToken(api().login(phone, BackendStandIn.lastSmsCode(phone)).toBlocking().first().data.token);
        try {
            action.run();
            return api().profile(LoginManager.getToken()).toBlocking().first().data.id;
        } finally {
            // Restores this user's token even when the action or the profile call throws.
            LoginManager.setToken(mine);
        }
    }

    /** The lower-level tab's fragment view (0 level 1, 1 level 2), once its list shows. */
    private static View level(LowerLevelActivity lower, int tab) {
        // Takes index tab of the fragment list as that tab's fragment; getView() returns null if
        // the fragment has no view yet.
        Fragment page = lower.getSupportFragmentManager().getFragments().get(tab);
        return page.getView();
    }

    private static String shown(View parent, int id) {
        // The cast needs the id to name a TextView inside parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void failedAlipayCodeRequestHidesTheLoadingOnTheMainThread() {
        // The same check as in the register test, here for the Alipay settings presenter's code
        // request with argument 5.
        AppDriver.failingRequestHidesLoadingOnMain(AliPaySettingContract.View.class, view -> new AliPaySettingPresenter(view).getVerifyCode(PHONE, 5));
    }

    @Test
    public void failedWithdrawCodeRequestHidesTheLoadingOnTheMainThread() {
        // The same check for the withdraw presenter's code request, with argument 7.
        AppDriver.failingRequestHidesLoadingOnMain(WithdrawContract.View.class, view -> new WithdrawPresenter(view).getVerifyCode(PHONE, 7));
    }
}
