package cn.syviro.eightplates.userapp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.stubserver.BackendStandIn;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: its name doesn't match Surefire's patterns). Starts the
 * backend stand-in, opens the app from its launcher activity on Robolectric, lets the splash go on
 * to MainActivity, prints the visible screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The backend has to be up before launch, so that the requests the app makes on start find
        // it.
        AppDriver.startBackend();
        MainActivity main = AppDriver.launch();
        System.out.println("Started " + main.getClass().getName());
        logInAtStart("13800000000");
        // The ViewPager2's first child is its internal RecyclerView, whose adapter holds the
        // company cards.
        RecyclerView cards = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewpager2)).getChildAt(0);
        // Both conditions are needed: the adapter can report items before layout has created any
        // child rows to draw or dump.
        AppDriver.waitFor("the home tab's company cards", () -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0);
        View root = main.getWindow().getDecorView();
        System.out.println("Home tab with the stand-in's company cards:");
        dump(root, "");
        // The host draws the status bar above the window, in the colour the activity set.
        int bar = Math.round(24 * root.getResources().getDisplayMetrics().density);
        int barColor = main.getWindow().getStatusBarColor();
        System.out.println(String.format("Status bar colour: #%08X", barColor));
        // The bitmap is taller than the window by the bar. With the xhdpi qualifier the density is
        // 2, so bar = round(24 × 2) = 48 pixels on top.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight() + bar, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(barColor);
        // Shifting the canvas down by the bar keeps the window from painting over the coloured
        // strip drawn above it.
        canvas.translate(0, bar);
        root.draw(canvas);
        File out = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots on the first run; opening the stream would fail if the
        // directory were missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** First start, logged out: the home tab shows the LoginDialog; log in there with the SMS code. */
    private static void logInAtStart(String phone) {
        // At this point the latest dialog is the LoginDialog that the home tab shows on a
        // logged-out start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Logged out: the home tab shows the LoginDialog; logging in as " + phone + " with the stand-in's SMS code");
        dump(dialog.getWindow().getDecorView(), "");
        ((TextInputLayout) dialog.findViewById(R.id.layout_wrap_mobile)).getEditText().setText(phone);
        dialog.findViewById(R.id.text_get_code).performClick();
        AppDriver.waitFor("the SMS code", () -> BackendStandIn.lastSmsCode(phone) != null);
        ((TextInputLayout) dialog.findViewById(R.id.layout_wrap_code)).getEditText().setText(BackendStandIn.lastSmsCode(phone));
        dialog.findViewById(R.id.button_ok).performClick();
        // Waiting for the dialog to close as well as for isLogin means the home tab has moved past
        // the dialog before the cards are awaited.
        AppDriver.waitFor("the log-in", () -> LoginManager.isLogin() && !dialog.isShowing());
    }

    /**
     * Prints one line per visible view, indented two spaces per level. A view that is not VISIBLE
     * is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only resource ids carry a package byte in their top 8 bits. Ids that are zero, negative
        // (no id) or generated at run time therefore print no name.
        String id = v.getId() <= 0 || (v.getId() >>> 24) == 0 ? "" : " #" + idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /**
     * Falls back to the decimal id when the resources cannot name it, so dumping never fails on an
     * unnamed id.
     */
    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toString(v.getId());
        }
    }
}
