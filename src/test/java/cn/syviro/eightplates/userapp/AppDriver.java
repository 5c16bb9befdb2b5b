package cn.syviro.eightplates.userapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.retrofit.RetrofitProvide;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.comm.WelcomeActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app the way a user does, against the backend stand-in: starts the stand-in (fresh
 * state) and points the app at it, launches the splash and follows it to MainActivity.
 */
public final class AppDriver {

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private AppDriver() {
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        LAUNCHED.add(controller);
        return controller;
    }

    /** Starts (or resets) the backend stand-in and points both base URLs at it. */
    public static void startBackend() {
        // Activities of an earlier test are still alive (Robolectric doesn't destroy them) and
        // subscribed to the app's static RxBus: end them as Android would.
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or never fully started
            }
        }
        LAUNCHED.clear();
        // ButterKnife turns its shared click flag back on through a message on the main looper;
        // Robolectric drops pending messages between tests, so a test that ended right after a
        // tap would leave every later tap ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int port = BackendStandIn.start(0);
        BackendStandIn.reset();
        System.setProperty(RetrofitProvide.BACKEND_PROPERTY, "http://127.0.0.1:" + port);
    }

    /** Idles the main looper until the condition holds (background calls answer meanwhile). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Sends the request with the stand-in down, to a view of the given contract that notes its
     * calls; the view shows its loading, then hides it on the main thread.
     */
    public static <V> void failingRequestHidesLoadingOnMain(Class<V> contract, Consumer<V> request) {
        StringBuilder calls = new StringBuilder();
        V view = contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            if (method.getName().equals("hideLoading")) {
                calls.append(Looper.myLooper() == Looper.getMainLooper() ? "hidden on main;" : "hidden off main;");
            } else {
                calls.append(method.getName().equals("showLoading") ? "loading" : method.getName()).append(';');
            }
            return null;
        }));
        BackendStandIn.stop();
        request.accept(view);
        waitFor("the loading to hide", () -> calls.indexOf("hidden") >= 0);
        assertEquals("loading;hidden on main;", calls.toString());
    }

    /** The user opens the app: the splash asks for its permissions (granted), then MainActivity opens. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = track(Robolectric.buildActivity(WelcomeActivity.class, launch)).setup().get();
        Intent[] next = new Intent[1];
        waitFor("the splash to open MainActivity", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class, next[0])).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The user logs in with phone + SMS code: tab 4, tap the profile entry, which opens the
     * LoginDialog, type the phone, ask for the code, type the code the stand-in sent, log in.
     */
    public static void logIn(MainActivity main, String phone) {
        main.findViewById(R.id.layout_my).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.text_edit).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout mobile = dialog.findViewById(R.id.layout_wrap_mobile);
        TextInputLayout code = dialog.findViewById(R.id.layout_wrap_code);
        mobile.getEditText().setText(phone);
        dialog.findViewById(R.id.text_get_code).performClick();
        waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(phone) != null);
        code.getEditText().setText(BackendStandIn.lastSmsCode(phone));
        dialog.findViewById(R.id.button_ok).performClick();
        waitFor("the log-in", LoginManager::isLogin);
        waitFor("the login dialog to close", () -> !dialog.isShowing());
    }

    /** Next activity the given one started, built and shown, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return track(Robolectric.buildActivity(expected, intent)).setup().visible().get();
    }

    /** Texts of the visible text views under the view, in order. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The view with this text under the dialog (the FlycoDialog buttons have no ids). */
    public static View button(Dialog dialog, String label) {
        View found = withText(dialog.getWindow().getDecorView(), label);
        if (found == null) throw new AssertionError("no button " + label);
        return found;
    }

    /** The view under v showing exactly this text, or null. */
    public static View withText(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
    /** On SetPayPsdActivity: the SMS code the stand-in sends, then the pay password 123456 twice. */
    public static void setPayPassword(Activity set, String phone) {
        String loginCode = BackendStandIn.lastSmsCode(phone);
        set.findViewById(R.id.text_get_code).performClick();
        waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(phone) != null
                && !BackendStandIn.lastSmsCode(phone).equals(loginCode));
        ((EditText) set.findViewById(R.id.edit_validate_code)).setText(BackendStandIn.lastSmsCode(phone));
        ((EditText) set.findViewById(R.id.edit_password)).setText("123456");
        ((EditText) set.findViewById(R.id.edit_password_confirm)).setText("123456");
        set.findViewById(R.id.button_save).performClick();
        waitFor("the password to be set", set::isFinishing);
    }
}
