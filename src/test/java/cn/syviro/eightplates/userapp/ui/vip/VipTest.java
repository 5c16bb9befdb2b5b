package cn.syviro.eightplates.userapp.ui.vip;

import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private static final String PHONE = "13800000071";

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
        click(main.findViewById(R.id.open_vip));
        OpenVipActivity vip = AppDriver.follow(main, OpenVipActivity.class);
        AppDriver.waitFor("x", () -> ((GridView) vip.findViewById(R.id.vipGview)).getAdapter() != null);
        p("VIP", vip);
        GridView g = vip.findViewById(R.id.vipGview);
        g.performItemClick(g.getAdapter().getView(1, null, g), 1, 1);
        p("VIP2", vip);
        click(vip.findViewById(R.id.tv_order_or_vip));
        PaymentActivity pay = AppDriver.follow(vip, PaymentActivity.class);
        AppDriver.waitFor("x", () -> true);
        p("PAY", pay);
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("alipay", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.rl_wechat));
        click(pay.findViewById(R.id.tv_order));
        AppDriver.waitFor("x", () -> true);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        click(vip.findViewById(R.id.tv_protocal));
        VipProtocal prot = AppDriver.follow(vip, VipProtocal.class);
        p("PROT", prot);
        // first-time layout through intent (order path)
        OpenVipActivity vip2 = Robolectric.buildActivity(OpenVipActivity.class, new Intent().putExtra("orderNo", "X1").putExtra("orderId", 3).putExtra("orderPrice", 1300.0)).setup().visible().get();
        AppDriver.waitFor("x", () -> ((GridView) vip2.findViewById(R.id.vipGview)).getAdapter() != null);
        p("VIPORDER", vip2);
        click(vip2.findViewById(R.id.tv_opnevip));
        ConfirmPaymentActivity conf = AppDriver.follow(vip2, ConfirmPaymentActivity.class);
        AppDriver.waitFor("x", () -> true);
        p("CONF", conf);
        OpenVipsActivity vips = Robolectric.buildActivity(OpenVipsActivity.class).setup().visible().get();
        AppDriver.waitFor("x", () -> true);
        try { Thread.sleep(500); } catch (Exception e) {}
        AppDriver.waitFor("x", () -> true);
        p("VIPS", vips);
    }
}
