/*
 * Helpers the feast tests use to drive the app under Robolectric: launching and logging in through
 * AppDriver, tapping views, waiting for list rows and dialogs, faking touches on a picker wheel
 * and passing activity results back. Every helper that changes the UI idles the main looper
 * afterwards, so posted work has run before the caller asserts. Waiting always goes through
 * AppDriver.waitFor, which takes a description and a condition.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.ConfigManager;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.widget.WheelView;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the feast tests do on the screens: taps, list rows, dialogs, picker wheels, results. */
final class Screens {

    /**
     * Only static helpers are offered, so the class is never instantiated.
     */
    private Screens() {
    }

    /** The app opened, the user logged in, back on the home tab with its company cards and the config it loads. */
    static MainActivity home(String phone) {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, phone);
        // The home tab is tapped before card reads the pager, so the cards are looked for after
        // the tab's click handling has run.
        click(main.findViewById(R.id.layout_home));
        card(main);
        // The config counts as loaded once this value is non-empty, so callers of home can rely on
        // it being present.
        AppDriver.waitFor("the config", () -> !ConfigManager.getMaxordertimetostarttime("").isEmpty());
        return main;
    }

    /** The home tab's first company card (金陵八碟), once the list has come. */
    static View card(MainActivity main) {
        // The pager's first child is cast to RecyclerView, so the layout must keep the cards' list
        // at that index or this throws ClassCastException.
        RecyclerView pager = (RecyclerView) ((ViewGroup) main.findViewById(R.id.viewpager2)).getChildAt(0);
        AppDriver.waitFor("the company cards", () -> pager.getChildCount() > 0);
        // This is the first attached child, which is the first card only while the list has not
        // been scrolled.
        return pager.getChildAt(0);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row at the position once the list has it, laid out. */
    static View row(RecyclerView list, int position) {
        // Positions are zero-based: position 0 needs an adapter with at least one item.
        AppDriver.waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the id is
     * absent under parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so the id may sit anywhere in the activity's window.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The latest dialog of this kind still showing. */
    static <T extends Dialog> T dialog(Class<T> kind) {
        // The dialog is looked up a second time after the wait, so the latest matching dialog is
        // the one returned.
        AppDriver.waitFor("a " + kind.getSimpleName(), () -> find(kind) != null);
        return find(kind);
    }

    private static <T extends Dialog> T find(Class<T> kind) {
        T found = null;
        // The loop keeps overwriting found, so the last shown dialog of the kind wins; dismissed
        // ones are skipped, and null means none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) found = kind.cast(d);
        }
        return found;
    }

    /** Taps the wheel's item the given number of rows below the chosen one and lets it settle. */
    static void pickBelow(WheelView wheel, int rows) {
        // Treats the wheel as five rows high, centred on the chosen one: for a 500 px wheel and
        // rows = 1, y = 250 + 500 / 5 = 350; a negative rows taps above.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, with no move events in between.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        // Idling a full second lets delayed work posted by the wheel, such as its settling, run
        // before the caller reads it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The screen started for a result hands its result back to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        // from.getIntent() must be the intent to started for a result, since the shadow matches
        // the result to that request.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
