/*
 * Checks rating a completed feast order. openRating logs in FeastOrdersTest's phone, seeds
 * completed order 2079 through FeastOrdersTest's helpers, and taps the rate button in the order
 * list's done tab. The tests then set stars, stock phrases, photos, text and the anonymous switch,
 * submit, and read the saved evaluation back with evaluateList for the same order number.
 * Robolectric does not run started activities, so the phrase, picture and photo picker screens are
 * built from the intents the rating screen asks results from, and their results are handed back
 * with receiveResult.
 */
package cn.syviro.eightplates.userapp.ui.user.rating;

import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.completedOrder;
import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.listOf;
import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.openAllOrders;
import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest;
import cn.syviro.eightplates.userapp.ui.user.order.OrderListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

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

/** Rate a completed feast order (scores, stock phrases, photos, text, anonymous). */
@RunWith(RobolectricTestRunner.class)
public class RateOrderTest {

    @Before
    public void backend() {
        // Each test starts the backend fresh before logging in.
        AppDriver.startBackend();
    }

    /** Lets posted work run, e.g. ButterKnife's re-enabling of clicks after a debounced click. */
    @After
    public void settle() {
        // Runs whatever is still queued on the main looper before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rateACompletedOrderFromTheOrderList() throws IOException {
        OrderRatingActivity rating = openRating();
        // The third of five stars of the cook service bar.
        touchStar(rating.findViewById(R.id.rating_cooker_service), 3);
        RecyclerView phrases = rating.findViewById(R.id.rv_comment_group);
        // Checking the first stock phrase writes its text into the comment field.
        phrases.getChildAt(0).findViewById(R.id.check_default).performClick();
        EditText text = rating.findViewById(R.id.edit_comment);
        assertEquals("手艺好", text.getText().toString());
        text.append("，很好吃");
        pickPhoto(rating, photo());
        rating.findViewById(R.id.switch_anonymous).performClick();
        rating.findViewById(R.id.button_submit).performClick();

        AppDriver.waitFor("the rating to be saved", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rating.isFinishing());
        // The first entry for order 2079 is the rating just submitted, since this order has no
        // other rating.
        Evaluate saved = RetrofitServices.getUserAppRepository().evaluateList(null, 2079L, 1, null, null, 10)
                .toBlocking().first().data.list.get(0);
        assertEquals("匿名用户", saved.userName);
        // The checked phrase plus the appended text begin the saved text.
        assertTrue(saved.text, saved.text.startsWith("手艺好，很好吃"));
        assertEquals(4, (int) saved.star); // cook 3, taste 5, party 5 (the hidden party row keeps its 5)
        assertEquals(1, saved.imageList.size());
        // The photo was uploaded, and the evaluation stores the server's image address rather than
        // the local path.
        assertTrue(saved.imageList.get(0).startsWith("http://images.example/uploads/images/img"));
    }

    @Test
    public void emptyTextIsRefusedBeforeAnythingIsSent() {
        OrderRatingActivity rating = openRating();
        rating.findViewById(R.id.button_submit).performClick();
        // Empty text is refused with a toast and the screen stays open.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());
    }

    @Test
    public void aSecondRatingOfTheSameOrderShowsTheServersRefusal() {
        OrderRatingActivity first = openRating();
        // The intent is copied before the first screen finishes, so the second screen rates the
        // same order.
        Intent again = new Intent(first.getIntent());
        ((EditText) first.findViewById(R.id.edit_comment)).setText("好");
        first.findViewById(R.id.button_submit).performClick();
        AppDriver.waitFor("the first rating", first::isFinishing);

        OrderRatingActivity second = Robolectric.buildActivity(OrderRatingActivity.class, again).setup().visible().get();
        ((EditText) second.findViewById(R.id.edit_comment)).setText("再评一次");
        second.findViewById(R.id.button_submit).performClick();
        // The server refuses the second rating, and its message is shown as a toast; the screen
        // stays open.
        AppDriver.waitFor("the refusal", () -> "该订单暂不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void morePhrasesScreenAppendsThePickedPhrases() {
        OrderRatingActivity rating = openRating();
        rating.findViewById(R.id.text_more_group).performClick();
        // The phrase screen is started for a result; the recorded intent is used both to build
        // that screen and to address the result.
        ShadowActivity.IntentForResult asked = shadowOf(rating).getNextStartedActivityForResult();
        CommentGroupActivity more = Robolectric.buildActivity(CommentGroupActivity.class, asked.intent).setup().visible().get();
        RecyclerView all = more.findViewById(R.id.recycler_view);
        AppDriver.waitFor("all phrases", () -> shows(all, "热情"));
        // Child 3 of the full phrase list is the phrase the assertion below expects.
        all.getChildAt(3).findViewById(R.id.check_default).performClick();
        more.finish();
        // finish() sets the result, and receiveResult delivers it to the rating screen as a real
        // return would.
        shadowOf(rating).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // Only the picked phrase is in the field, because no text was typed before.
        assertEquals("热情", ((EditText) rating.findViewById(R.id.edit_comment)).getText().toString());
    }

    @Test
    public void pictureChosenOnTheMorePicturesScreenIsSubmitted() {
        OrderRatingActivity rating = openRating();
        RecyclerView shown = rating.findViewById(R.id.rv_default_pics);
        // The default pictures must be loaded before the more-pictures screen is opened.
        AppDriver.waitFor("the default pictures", () -> shown.getAdapter() != null);
        rating.findViewById(R.id.text_more_pic_group).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(rating).getNextStartedActivityForResult();
        PictureGroupActivity more = Robolectric.buildActivity(PictureGroupActivity.class, asked.intent).setup().visible().get();
        RecyclerView all = more.findViewById(R.id.recycler_view);
        // The full picture list loads asynchronously; the wait ends once a row exists.
        AppDriver.waitFor("all pictures", () -> all.getChildCount() > 0);
        all.getChildAt(0).findViewById(R.id.check_default).performClick();
        more.finish();
        shadowOf(rating).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        ((EditText) rating.findViewById(R.id.edit_comment)).setText("好");
        rating.findViewById(R.id.button_submit).performClick();

        AppDriver.waitFor("the rating to be saved", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        Evaluate saved = RetrofitServices.getUserAppRepository().evaluateList(null, 2079L, 1, null, null, 10)
                .toBlocking().first().data.list.get(0);
        // The one picture picked on the other screen is the only image saved with the rating.
        assertEquals(1, saved.imageList.size());
    }

    @Test
    public void atMostThreePhotosAreKept() throws IOException {
        OrderRatingActivity rating = openRating();
        String p = photo();
        // Four paths, three of them with no file behind them, go straight into the picker's result
        // without passing through PhotoPickerActivity.
        ArrayList<String> four = new ArrayList<>(java.util.List.of(p, p + "2", p + "3", p + "4"));
        RecyclerView grid = rating.findViewById(R.id.rv_upload_pics);
        grid.getChildAt(0).findViewById(R.id.sdv_picture).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(rating).getNextStartedActivityForResult();
        shadowOf(rating).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, four));
        // Only three of the four returned paths end up in the upload grid.
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /** Logs in, has a completed order, opens the "done" tab and taps its rate button. */
    static OrderRatingActivity openRating() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, FeastOrdersTest.PHONE);
        // The order must exist before the order list is opened, or the done tab would not show it.
        completedOrder(2079);
        OrderListActivity list = openAllOrders(main);
        // Tab 4 of the order list is the done tab.
        RecyclerView done = listOf(list, 4);
        assertTrue(AppDriver.texts(done).contains("去评价"));
        done.getChildAt(0).findViewById(R.id.button_right).performClick();
        OrderRatingActivity rating = AppDriver.follow(list, OrderRatingActivity.class);
        // The stock phrases load asynchronously; tests tap them right after this returns.
        AppDriver.waitFor("the stock phrases", () -> shows(rating.findViewById(R.id.rv_comment_group), "手艺好"));
        return rating;
    }

    /** A tap on the n-th star of a rating bar. */
    static void touchStar(View bar, int n) {
        // The tap lands at the centre of the n-th of five equal cells: on a 500-pixel bar, n = 3
        // gives 500 × 2.5 / 5 = 250.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(down);
        // Events from obtain are returned to the pool once they have been dispatched.
        down.recycle();
    }

    /** The user picks the photo in the system picker that PhotoPicker opens from the add tile. */
    static void pickPhoto(OrderRatingActivity rating, String path) {
        RecyclerView grid = rating.findViewById(R.id.rv_upload_pics);
        // Child 0 of the grid is the tile that opens the photo picker.
        grid.getChildAt(0).findViewById(R.id.sdv_picture).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(rating).getNextStartedActivityForResult();
        // The picker is only created, not shown; creating it is enough for it to start the system
        // picker for a result.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).create().get();
        ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // The system picker answers with a file Uri for the given path.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        // Whatever code and intent the picker set are forwarded to the rating screen unchanged.
        shadowOf(rating).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A small JPEG in the app's files, as a camera would leave it. */
    static String photo() throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dish.jpg");
        // A 40 × 30 bitmap filled with one opaque colour, written as a JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFCC8844);
        // try-with-resources closes the stream before the path is returned, so the file is
        // complete when it is read.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }
}
