package cn.syviro.eightplates.userapp.ui.user.promotion;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.setting.AliPaySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private static final String PHONE = "13800000061";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    static void p(String tag, Activity a) {
        System.out.println(tag + ": " + AppDriver.texts(a.getWindow().getDecorView()).replace("\n", "|"));
    }

    @Test
    public void explore() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        click(main.findViewById(R.id.layout_my));
        ViewGroup others = main.findViewById(R.id.utv_others);
        AppDriver.waitFor("x", () -> true);
        click(others.getChildAt(6));
        ApplyPromoterActivity apply = AppDriver.follow(main, ApplyPromoterActivity.class);
        AppDriver.waitFor("x", () -> true);
        p("APPLY", apply);
        click(apply.findViewById(R.id.tv_apply));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.tv_agreement));
        System.out.println("NEXT " + shadowOf(apply).getNextStartedActivity());
        click(apply.findViewById(R.id.iv));
        click(apply.findViewById(R.id.tv_apply));
        AppDriver.waitFor("applied", apply::isFinishing);
        MyPromotionActivity prom = AppDriver.follow(apply, MyPromotionActivity.class);
        AppDriver.waitFor("x", () -> text(prom, R.id.text_total_earning).length() > 0);
        p("PROM", prom);
        click(((ViewGroup) prom.findViewById(R.id.ui_table_view)).getChildAt(2));
        LowerLevelActivity lower = AppDriver.follow(prom, LowerLevelActivity.class);
        AppDriver.waitFor("x", () -> true);
        p("LOWER", lower);
        click(prom.findViewById(R.id.btn_check_detail));
        EarningDetailActivity det = AppDriver.follow(prom, EarningDetailActivity.class);
        AppDriver.waitFor("x", () -> true);
        p("DETAIL", det);
        click(prom.findViewById(R.id.layout_apply_withdraw));
        ApplyWithdrawActivity aw = AppDriver.follow(prom, ApplyWithdrawActivity.class);
        AppDriver.waitFor("x", () -> true);
        p("AW", aw);
        click(((ViewGroup) aw.findViewById(R.id.table_account)).getChildAt(0));
        AliPaySettingActivity ali = AppDriver.follow(aw, AliPaySettingActivity.class);
        p("ALI", ali);
        // QR
        AppDriver.waitFor("x", () -> true);
        click(others.getChildAt(6));
        System.out.println("NEXT " + shadowOf(main).getNextStartedActivity());
    }
}
