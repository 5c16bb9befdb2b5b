package cn.syviro.eightplates.userapp.ui.ludish;

import static org.robolectric.Shadows.shadowOf;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.click;
import static cn.syviro.eightplates.userapp.ui.mall.MallTest.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LudishExplore {
    private static final String PHONE = "13800000032";

    @Before
    public void backend() { AppDriver.startBackend(); }

    static void settle() throws Exception { for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(30); } }
    static String screen(Activity a) { return AppDriver.texts(a.getWindow().getDecorView()).replace('\n', '|'); }
    static void p(String s) { System.out.println("XX " + s); }

    LuDishActivity home() throws Exception {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        cn.syviro.eightplates.userapp.retrofit.RetrofitServices.getUserAppRepository()
                .addEditAddress("", "张三", PHONE, "320102", "中山路1号", 1).toBlocking().first();
        LuDishActivity home = Robolectric.buildActivity(LuDishActivity.class, new Intent()).setup().visible().get();
        settle();
        Dialog d = ShadowDialog.getLatestDialog(); if (d != null) d.dismiss();
        return home;
    }

    @Test public void n4() throws Exception {
        LuDishActivity home = home();
        click(home.findViewById(R.id.rlRecharge));
        LudishRechargeActivity r = AppDriver.follow(home, LudishRechargeActivity.class);
        settle();
        p("RECH " + screen(r));
        View row = row(r.findViewById(R.id.recyclerview), 0);
        click(row.findViewById(R.id.iv_plus));
        click(row(r.findViewById(R.id.recyclerview), 1).findViewById(R.id.iv_plus));
        p("RECH2 " + screen(r));
        click(r.findViewById(R.id.rl_alipay));
        click(r.findViewById(R.id.tv_order));
        settle();
        p("TOAST " + ShadowToast.getTextOfLatestToast());
    }

    @Test public void n5() throws Exception {
        LuDishActivity home = home();
        click(home.findViewById(R.id.rlAdvanceSale));
        AdvanceSaleListActivity l = AppDriver.follow(home, AdvanceSaleListActivity.class);
        settle();
        p("LIST " + screen(l));
        click(row(l.findViewById(R.id.recycler_view_recommend), 0));
        LuDishDetailActivity d = AppDriver.follow(l, LuDishDetailActivity.class);
        settle();
        p("DETAIL " + screen(d));
        click(d.findViewById(R.id.btn_buy_now));
        Dialog pick = ShadowDialog.getLatestDialog();
        p("PICK " + AppDriver.texts(pick.getWindow().getDecorView()).replace('\n','|'));
        click(((android.view.ViewGroup) pick.findViewById(R.id.flowTagLayout)).getChildAt(0));
        click(pick.findViewById(R.id.btn_ok));
        AdvanceSaleNowActivity now = AppDriver.follow(d, AdvanceSaleNowActivity.class);
        settle();
        p("NOW " + screen(now));
        click(now.findViewById(R.id.btn_topay));
        settle();
        p("TOAST " + ShadowToast.getTextOfLatestToast());
        cn.syviro.eightplates.userapp.ui.vip.PaymentActivity pay = AppDriver.follow(now, cn.syviro.eightplates.userapp.ui.vip.PaymentActivity.class);
        settle();
        p("PAY " + screen(pay));
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.tv_order));
        settle();
        p("TOAST " + ShadowToast.getTextOfLatestToast());
    }

    @Test public void n6() throws Exception {
        LuDishActivity home = home();
        click(home.findViewById(R.id.rlOrderManagement));
        LuDishOrderCommentActivity oc = AppDriver.follow(home, LuDishOrderCommentActivity.class);
        settle();
        p("ORDERS " + screen(oc));
    }

    @Test public void n7() throws Exception {
        LuDishActivity home = home();
        click(home.findViewById(R.id.rlCouponManager));
        Intent i = shadowOf(home).getNextStartedActivity();
        p("INTENT " + i);
        LuDishVipCouponActivity c = Robolectric.buildActivity(LuDishVipCouponActivity.class, i).setup().visible().get();
        settle();
        p("COUPONS " + screen(c));
    }

    @Test public void n8() throws Exception {
        LuDishActivity home = home();
        click(home.findViewById(R.id.rlRecommend));
        LuDishShareActivity s = AppDriver.follow(home, LuDishShareActivity.class);
        settle();
        p("SHARE " + screen(s));
        click(s.findViewById(R.id.ll_wechat));
        settle();
        p("SHARE2 " + screen(s) + " toast " + ShadowToast.getTextOfLatestToast());
        LudishShareRewardActivity rw = Robolectric.buildActivity(LudishShareRewardActivity.class, new Intent()).setup().visible().get();
        settle();
        p("REWARD " + screen(rw));
    }

    @Test public void n9() throws Exception {
        home();
        CommunitySubsidiesActivity c = Robolectric.buildActivity(CommunitySubsidiesActivity.class, new Intent()).setup().visible().get();
        settle();
        p("SUBS " + screen(c));
        click(c.findViewById(R.id.tv_area_address));
        settle();
        Dialog m = ShadowDialog.getLatestDialog();
        p("MENU " + m + " " + (m == null ? "" : AppDriver.texts(m.getWindow().getDecorView()).replace('\n','|')));
        CommunityHeadOpenVipActivity o = Robolectric.buildActivity(CommunityHeadOpenVipActivity.class, new Intent()).setup().visible().get();
        settle();
        p("OPEN " + screen(o));
        CommunityHeadProfitActivity pr = Robolectric.buildActivity(CommunityHeadProfitActivity.class, new Intent()).setup().visible().get();
        settle();
        p("PROFIT " + screen(pr));
    }
}
