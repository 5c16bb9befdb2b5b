package cn.syviro.eightplates.userapp.ui.user.wallet;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.feast.PayActivityCoupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13800000051";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void explore() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        BackendStandIn.setBalance(PHONE, 50);
        click(main.findViewById(R.id.layout_my));
        ViewGroup others = main.findViewById(R.id.utv_others);
        click(others.getChildAt(0));
        MyWalletActivity wallet = AppDriver.follow(main, MyWalletActivity.class);
        AppDriver.waitFor("balance", () -> text(wallet, R.id.text_balance_money).length() > 0);
        System.out.println("WALLET: " + AppDriver.texts(wallet.getWindow().getDecorView()).replace("\n", "|"));
        click(wallet.findViewById(R.id.btn_top_up));
        TopUpActivity top = AppDriver.follow(wallet, TopUpActivity.class);
        click(row(top.findViewById(R.id.rv_amount), 1));
        System.out.println("TOPUP: " + AppDriver.texts(top.getWindow().getDecorView()).replace("\n", "|"));
        click(top.findViewById(R.id.button_submit));
        PayActivityCoupon pay = AppDriver.follow(top, PayActivityCoupon.class);
        System.out.println("DIALOG: " + AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).replace("\n", "|"));
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.waitFor("x", () -> true);
        System.out.println("PAY: " + AppDriver.texts(pay.getWindow().getDecorView()).replace("\n", "|"));
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.versionCode = 2000;
        wx.applicationInfo = new android.content.pm.ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(pay.getPackageManager()).installPackage(wx);
        click(pay.findViewById(R.id.rl_wechat));
        click(pay.findViewById(R.id.tv_pay));
        AppDriver.waitFor("y", () -> true);
        try { Thread.sleep(1000); } catch (Exception e) {}
        AppDriver.waitFor("y", () -> true);
        System.out.println("NEXT: " + shadowOf(pay).getNextStartedActivity() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
