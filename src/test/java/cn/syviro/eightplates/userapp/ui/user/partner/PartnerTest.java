package cn.syviro.eightplates.userapp.ui.user.partner;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.extension.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    private static final String PHONE = "13800000081";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    static void p(String tag, Activity a) {
        System.out.println(tag + ": " + AppDriver.texts(a.getWindow().getDecorView()).replace("\n", "|"));
    }
    static void idle() { AppDriver.waitFor("x", () -> true); try { Thread.sleep(300);} catch (Exception e) {} AppDriver.waitFor("x", () -> true); }

    @Test
    public void explorePartner() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        RetrofitServices.getUserAppRepository().appplyRecommender(0L).toBlocking().first();
        BackendStandIn.setEarnings(PHONE, 300);
        PartnerRecommendProfitActivity pr = Robolectric.buildActivity(PartnerRecommendProfitActivity.class).setup().visible().get();
        idle();
        p("PR", pr);
        click(pr.findViewById(R.id.ll_partner_wallet));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_money)).setText("100");
        click(d.findViewById(R.id.tv_certain));
        idle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        p("PR2", pr);
        click(pr.findViewById(R.id.btn_lookdetails));
        PartnerEarningDetailActivity det = AppDriver.follow(pr, PartnerEarningDetailActivity.class);
        idle();
        p("DET", det);
        click(pr.findViewById(R.id.ll_parner_withdrawal));
        CashWithdrawalListActivity cl = AppDriver.follow(pr, CashWithdrawalListActivity.class);
        idle();
        p("CL", cl);
        click(((ViewGroup) cl.findViewById(R.id.ll_right)).getChildAt(0));
        CashWithdrawalBankActivity bank = AppDriver.follow(cl, CashWithdrawalBankActivity.class);
        p("BANK", bank);
        click(bank.findViewById(R.id.rl_addbank_card));
        Intent i = shadowOf(bank).getNextStartedActivityForResult().intent;
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, i).setup().visible().get();
        p("BIND", bind);
        click(bind.findViewById(R.id.rl_select_bank));
        Intent j = shadowOf(bind).getNextStartedActivityForResult().intent;
        BankSelectActivity sel = Robolectric.buildActivity(BankSelectActivity.class, j).setup().visible().get();
        idle();
        p("SEL", sel);
        click(bank.findViewById(R.id.tv_withdrawal));
        idle();
        click(pr.findViewById(R.id.rl_promoters));
        PartnerQrCodeActivity qr = AppDriver.follow(pr, PartnerQrCodeActivity.class);
        idle();
        p("QR", qr);
        click(pr.findViewById(R.id.rl_junior));
        MyJuniorActivity jun = AppDriver.follow(pr, MyJuniorActivity.class);
        idle();
        p("JUN", jun);
        PartnerProtocalActivity prot = Robolectric.buildActivity(PartnerProtocalActivity.class).setup().visible().get();
        p("PROT", prot);
    }

    @Test
    public void exploreExtension() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        ExtensionActivity ex = Robolectric.buildActivity(ExtensionActivity.class).setup().visible().get();
        idle();
        p("EX", ex);
        click(ex.findViewById(R.id.tv_activities_promotion));
        ((EditText) ex.findViewById(R.id.et_event_name)).setText("年会");
        ((EditText) ex.findViewById(R.id.et_event_datetime)).setText("2026-12-30 18:00");
        ((EditText) ex.findViewById(R.id.et_event_ppl)).setText("80");
        ((EditText) ex.findViewById(R.id.et_event_host)).setText("王总");
        ((EditText) ex.findViewById(R.id.et_event_phone)).setText("13900000000");
        ((EditText) ex.findViewById(R.id.et_event_address)).setText("南京市玄武区");
        click(ex.findViewById(R.id.btn_submit));
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DLG " + (d == null ? null : AppDriver.texts(d.getWindow().getDecorView()).replace("\n", "|")));
        p("EX2", ex);
    }
}
