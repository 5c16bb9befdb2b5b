package cn.syviro.eightplates.userapp.ui.ludish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
public class LudishTest {
    private static final String PHONE = "13800000031";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    static void settle() throws Exception { for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(30); } }
    static String screen(Activity a) { return AppDriver.texts(a.getWindow().getDecorView()).replace('\n', '|'); }

    @Test
    public void exploreN2N3() throws Exception {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        cn.syviro.eightplates.userapp.retrofit.RetrofitServices.getUserAppRepository()
                .addEditAddress("", "张三", PHONE, "320102", "中山路1号", 1).toBlocking().first();
        LuDishActivity home = Robolectric.buildActivity(LuDishActivity.class, new Intent()).setup().visible().get();
        settle();
        Dialog d = ShadowDialog.getLatestDialog(); if (d != null) d.dismiss();
        cn.syviro.eightplates.userapp.ui.mall.MallTest.click(home.findViewById(R.id.rlSelectAddress));
        LuDishSelectAddressActivity sel = AppDriver.follow(home, LuDishSelectAddressActivity.class);
        settle();
        System.out.println("SEL: " + screen(sel));
        androidx.recyclerview.widget.RecyclerView shops = sel.findViewById(R.id.recyclerView);
        cn.syviro.eightplates.userapp.ui.mall.MallTest.click(cn.syviro.eightplates.userapp.ui.mall.MallTest.row(shops, 1));
        settle();
        System.out.println("finishing " + sel.isFinishing() + " HOME: " + screen(home));
        home.findViewById(R.id.rlOrderImmediately).performClick();
        LuDishAddActivity add = AppDriver.follow(home, LuDishAddActivity.class);
        settle();
        System.out.println("ADD: " + screen(add));
        androidx.recyclerview.widget.RecyclerView dishes = add.findViewById(R.id.rv_dishes);
        View group = cn.syviro.eightplates.userapp.ui.mall.MallTest.row(dishes, 0);
        View dish = cn.syviro.eightplates.userapp.ui.mall.MallTest.row(group.findViewById(R.id.product_item_rec), 0);
        cn.syviro.eightplates.userapp.ui.mall.MallTest.click(dish.findViewById(R.id.iv_plus));
        cn.syviro.eightplates.userapp.ui.mall.MallTest.click(dish.findViewById(R.id.iv_plus));
        System.out.println("ADD2: " + screen(add));
        cn.syviro.eightplates.userapp.ui.mall.MallTest.click(add.findViewById(R.id.tv_order));
        settle();
        Dialog t = ShadowDialog.getLatestDialog();
        System.out.println("TIME: " + t + " " + (t == null ? "" : AppDriver.texts(t.getWindow().getDecorView())));
        cn.syviro.eightplates.userapp.widget.WheelView w = t.findViewById(R.id.wheelview_one);
        System.out.println("wheel h=" + w.getHeight() + " sel=" + w.getSelectedText());
        tapNext(w);
        settle();
        System.out.println("wheel sel=" + w.getSelectedText());
        cn.syviro.eightplates.userapp.ui.mall.MallTest.click(t.findViewById(R.id.tv_finish));
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " ADD3: " + screen(add));
        Intent next = shadowOf(add).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
        System.out.println("ORDERS " + cn.syviro.eightplates.userapp.retrofit.RetrofitServices.getUserAppRepository().getOrderList(1, 12, 0, 1).toBlocking().first().data.list.size());
    }

    static void tapNext(View wheel) {
        float item = 40 * wheel.getResources().getDisplayMetrics().density, y = wheel.getHeight() / 2f + item;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, PHONE);
        LuDishActivity home = Robolectric.buildActivity(LuDishActivity.class, new Intent()).setup().visible().get();
        for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("SCREEN:\n" + AppDriver.texts(home.getWindow().getDecorView()));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG: " + d + " " + (d == null ? "" : AppDriver.texts(d.getWindow().getDecorView())));
    }
}
