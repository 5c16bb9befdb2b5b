/*
 * Robolectric tests of the kitchen archives screen, which holds a photo album page and a
 * conditions page as fragments and is built directly with Robolectric.buildActivity. The tests add
 * photos through faked picker results, tick condition tiles, save each page, then open a fresh
 * screen to check the server returns what was saved; one test runs logged out and expects empty
 * pages. Helpers find a page's root view by fragment class, tap tiles and read back ticked names,
 * and each one idles the main looper so adapters have updated before anything is asserted.
 */
package cn.syviro.eightplates.userapp.ui.kitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;

import com.flyco.tablayout.SegmentTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Describe my home kitchen (photos and conditions); orphan screen, started by intent as the host would. */
@RunWith(RobolectricTestRunner.class)
public class KitchenTest {

    static final String PHONE = "13800000014";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @After
    public void settle() {
        // Drains work still posted on the main looper when a test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void describeMyKitchenAndSeeItReadBack() throws IOException {
        // The screen loads and saves through the logged-in session, so the login comes before
        // open.
        AppDriver.logIn(AppDriver.launch(), PHONE);
        KitchenArchivesActivity kitchen = open();
        View album = page(kitchen, KitchenHomeFragment.class);
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        // The photo goes through the real PhotoPickerActivity and its system picker, not a faked
        // picker result.
        pickPhoto(kitchen, photos, photo());
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo and the add tile
        album.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor("the album saved", () -> "更新厨房相册成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The conditions page is reached by tapping the second tab; tab also checks that the pager
        // moved to it.
        tab(kitchen, 1);
        View conditions = page(kitchen, KitchenConditionFragment.class);
        RecyclerView stoves = conditions.findViewById(R.id.recycler_view1);
        RecyclerView tableware = conditions.findViewById(R.id.recycler_view3);
        // Stove tiles 0 and 2 and tableware tile 2 are ticked, then stove tile 0 again: the
        // read-back expects only tile 2's name among the stoves.
        tap(stoves, 0);
        tap(stoves, 2);
        tap(tableware, 2);
        tap(stoves, 0); // a second tap unticks
        ((EditText) conditions.findViewById(R.id.et_remark)).setText("  三楼，没有电梯 ");
        conditions.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor("the conditions saved", () -> "更新厨房条件成功！".equals(ShadowToast.getTextOfLatestToast()));

        // A new activity instance reads everything back from the server, not from the first
        // screen's state.
        KitchenArchivesActivity again = open();
        RecyclerView photosAgain = page(again, KitchenHomeFragment.class).findViewById(R.id.recycler_view);
        AppDriver.waitFor("the saved photo", () -> photosAgain.getAdapter().getItemCount() == 2);
        View read = page(again, KitchenConditionFragment.class);
        EditText remark = read.findViewById(R.id.et_remark);
        AppDriver.waitFor("the saved remark", () -> "三楼，没有电梯".equals(remark.getText().toString()));
        // One more idle so the tiles' selected state is bound before ticked reads it.
        ShadowLooper.idleMainLooper();
        assertEquals("抽油烟机", ticked(read.findViewById(R.id.recycler_view1)));
        // The middle group was never touched, so none of its tiles is ticked.
        assertEquals("", ticked(read.findViewById(R.id.recycler_view2)));
        assertEquals("筷子", ticked(read.findViewById(R.id.recycler_view3)));
    }

    @Test
    public void atMostSixPhotosSamePhotoOnceAndDeletingOneBringsBackTheAddTile() throws IOException {
        // No login here: picking and deleting photos are checked locally only.
        KitchenArchivesActivity kitchen = open();
        RecyclerView photos = page(kitchen, KitchenHomeFragment.class).findViewById(R.id.recycler_view);
        String p = photo();
        // The same path twice gives one photo plus the add tile.
        pick(kitchen, photos, p, p); // the same photo twice is listed once
        assertEquals(2, photos.getAdapter().getItemCount());
        // The picker answers with the earlier path plus six new ones, seven in all; the grid shows
        // only six photos and drops the add tile.
        pick(kitchen, photos, p, p + "2", p + "3", p + "4", p + "5", p + "6", p + "7");
        ShadowLooper.idleMainLooper();
        assertEquals(6, photos.getAdapter().getItemCount()); // six photos, no add tile
        // The sixth child is a photo, so its delete button shows.
        assertEquals(View.VISIBLE, photos.getChildAt(5).findViewById(R.id.iv_delete).getVisibility());

        // Deleting a photo leaves five photos, and the add tile comes back as the sixth child, so
        // the count is still six but child 5 hides its delete button.
        photos.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, photos.getAdapter().getItemCount()); // five photos and the add tile again
        assertEquals(View.GONE, photos.getChildAt(5).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void savingTheAlbumKeepsTheAddTile() throws IOException {
        AppDriver.logIn(AppDriver.launch(), PHONE);
        KitchenArchivesActivity kitchen = open();
        View album = page(kitchen, KitchenHomeFragment.class);
        RecyclerView photos = album.findViewById(R.id.recycler_view);
        pick(kitchen, photos, photo());
        album.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitFor("the album saved", () -> "更新厨房相册成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, photos.getAdapter().getItemCount()); // the photo and the add tile
        // photo() rewrites the same file and returns the same path, so the second path is made
        // distinct by a suffix; together with the add tile this gives three rows.
        pick(kitchen, photos, photo(), photo() + "2");
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTheServerRefusesAndTheScreenStaysEmpty() {
        // Launched without logging in, so the server refuses the screen's requests.
        AppDriver.launch();
        KitchenArchivesActivity kitchen = open();
        RecyclerView photos = page(kitchen, KitchenHomeFragment.class).findViewById(R.id.recycler_view);
        View conditions = page(kitchen, KitchenConditionFragment.class);
        // Idling a full second lets the refused requests answer before the pages are checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, photos.getAdapter().getItemCount()); // only the add tile
        assertEquals("", ticked(conditions.findViewById(R.id.recycler_view1)));
        // The refusal does not close the screen.
        assertFalse(kitchen.isFinishing());
    }

    static KitchenArchivesActivity open() {
        // setup() creates, starts and resumes the activity, and visible() attaches its window so
        // the views get laid out.
        KitchenArchivesActivity k = Robolectric.buildActivity(KitchenArchivesActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return k;
    }

    static View page(KitchenArchivesActivity k, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the class; a fragment with no view yet gives
        // null, and no such fragment throws AssertionError.
        for (Fragment f : k.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user taps a tab of the segment bar. */
    static void tab(KitchenArchivesActivity k, int i) {
        SegmentTabLayout tabs = k.findViewById(R.id.tl_1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(i, ((ViewPager) k.findViewById(R.id.viewPager)).getCurrentItem());
    }

    static void tap(RecyclerView grid, int i) {
        // The i-th attached child matches adapter position i only while all tiles are laid out
        // from the top.
        grid.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins the names of selected tiles with commas, in child order: with tiles A and C selected
     * it gives "A,C", and "" when none are.
     */
    static String ticked(RecyclerView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (name.isSelected()) b.append(b.length() > 0 ? "," : "").append(name.getText());
        }
        return b.toString();
    }

    /** The photo picker answers with these paths (what it returns: the earlier ones plus those picked). */
    static void pick(Activity host, RecyclerView grid, String... paths) {
        // The add tile is taken to be the last child; tapping its picture starts the picker for a
        // result.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.sdv_picture).performClick();
        // Taking the started intent removes it, so the next call sees the next request.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // The picker screen is skipped: the host gets RESULT_OK with the paths under PhotoPicker's
        // selected-photos key.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(paths))));
        ShadowLooper.idleMainLooper();
    }

    /** The user taps the add tile and picks the photo in the system picker that PhotoPicker opens. */
    static void pickPhoto(Activity host, RecyclerView grid, String path) {
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.sdv_picture).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // Creating the picker with the host's intent is enough for it to have asked for the system
        // picker, which the next line takes.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).create().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // The system picker answers with a file URI for the path.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        // The picker's own result code and intent are relayed to the host, matched to the host's
        // original request.
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A small JPEG in the app's files, as a camera would leave it. */
    static String photo() throws IOException {
        // The file name is fixed, so every call overwrites the same file and returns the same
        // path; the suffixed paths other tests build are not written here.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kitchen.jpg");
        // A 40 by 30 bitmap filled with one colour, saved as JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF88AACC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }
}
