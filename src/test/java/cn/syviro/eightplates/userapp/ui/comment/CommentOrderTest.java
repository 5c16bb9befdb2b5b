/*
 * Drives the order-comment flow on a Robolectric device against the backend that AppDriver starts
 * before each test. openComment logs in, gets a completed order and opens CommentActivity from the
 * pending-comment list. The main test sets four scores with synthetic touches and types a remark.
 * It then fakes the camera through a provider registered under the MediaStore authority, releases
 * the comment and reads it back through the app's repository. The other tests cover a second
 * release, which orders the pending list keeps, missing external storage, and the share panel on
 * the completion screen.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.completedOrder;
import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.placeOrder;
import static cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.resp.OrderResp;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.ludish.EvaluateSuccessActivity;
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean;
import cn.syviro.eightplates.userapp.ui.user.order.FeastOrdersTest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Comment on a completed order with four scores, text and a camera photo (orphan WaitCommentActiviyt). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the camera photo from its file
public class CommentOrderTest {

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @After
    public void settle() {
        // Runs whatever the test left queued on the main looper so its callbacks finish before the
        // next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void commentOnACompletedOrderWithScoresTextAndPhoto() throws IOException {
        CommentActivity comment = openComment();
        // touchStar presses the middle of the nth fifth of each bar, so these four give scores 4,
        // 5, 3 and 5, which are read back in the same order at the end.
        touchStar(comment.findViewById(R.id.ratingBar1), 4);
        touchStar(comment.findViewById(R.id.ratingBar2), 5);
        touchStar(comment.findViewById(R.id.ratingBar3), 3);
        touchStar(comment.findViewById(R.id.ratingBar4), 5);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("准时上门，味道很好");
        // The photo button checks external storage first: mounted lets the camera request go out,
        // while removed gives a toast and no camera, as the storage test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        takePhoto(comment);
        // Release works asynchronously, and its outcome shows only as a toast, so the test polls
        // for that toast.
        comment.findViewById(R.id.tvRelease).performClick();

        AppDriver.waitFor("the comment to be saved", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        EvaluateSuccessActivity done = AppDriver.follow(comment, EvaluateSuccessActivity.class);
        assertEquals("查看评价", ((TextView) done.findViewById(R.id.tv_evluate)).getText().toString());
        AppDriver.withText(done.getWindow().getDecorView(), "返回首页").performClick();
        // The main screen is never built here; the test checks only the class named in the intent
        // the tap starts.
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // Reads back through the same repository the app uses, blocking on its first emission;
        // page 0 of this user's comments must hold only the new one.
        List<CommentBean> mine = RetrofitServices.getUserAppRepository().orderCommentList(0).toBlocking().first().data;
        assertEquals(1, mine.size());
        CommentBean saved = mine.get(0);
        assertEquals("准时上门，味道很好", saved.getRemark());
        // The scores come back as strings, in the order food, cook, on time, service, which
        // matches ratingBar1 to ratingBar4.
        assertEquals(List.of("4", "5", "3", "5"),
                List.of(saved.getFood_quality(), saved.getCook_quality(), saved.getOntime_quality(), saved.getServe_quality()));
        // The photo was uploaded before release, so the saved comment carries the uploaded image's
        // address and not the local file path.
        assertTrue(saved.getImage_url(), saved.getImage_url().startsWith("http://upyun.media-host.example/uploads/images/img"));
    }

    @Test
    public void commentingTwiceIsRefused() {
        CommentActivity comment = openComment();
        // The first release goes out with no stars, text or photo set.
        comment.findViewById(R.id.tvRelease).performClick();
        AppDriver.waitFor("the comment to be saved", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second release on the same order must be answered with the failure toast.
        comment.findViewById(R.id.tvRelease).performClick();
        AppDriver.waitFor("the refusal", () -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyCompletedOrdersWaitForAComment() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, FeastOrdersTest.PHONE);
        // The two orders differ only in state: placeOrder leaves one unpaid and completedOrder
        // finishes one, so only the second may be listed.
        OrderResp unpaid = placeOrder(2059);
        OrderResp done = completedOrder(2079);
        WaitCommentActiviyt wait = Robolectric.buildActivity(WaitCommentActiviyt.class).setup().visible().get();
        RecyclerView rv = wait.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the orders to comment on", () -> shows(rv, done.data.orderNo));
        // Searches every text shown in the list, so the unpaid order's number must appear nowhere
        // in it.
        assertFalse(AppDriver.texts(rv).contains(unpaid.data.orderNo));
    }

    @Test
    public void noStorageForThePhotoIsToldAndNoCameraOpens() {
        CommentActivity comment = openComment();
        // Storage is removed before the tap, so the screen must refuse to start the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        comment.findViewById(R.id.rl_takephoto).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("您的存储空间不够！", ShadowToast.getTextOfLatestToast());
        // A null here means no ACTION_IMAGE_CAPTURE request with code 17 was started.
        assertNull(cameraAsked(comment));
    }

    @Test
    public void commentDonePageOpensTheSharePanel() {
        CommentCompleteActivity done = Robolectric.buildActivity(CommentCompleteActivity.class).setup().visible().get();
        done.findViewById(R.id.rl_share).performClick();
        ShadowLooper.idleMainLooper();
        // The share panel is a PopupWindow, and the application shadow keeps the latest one that
        // was shown.
        android.widget.PopupWindow panel = shadowOf(done.getApplication()).getLatestPopupWindow();
        assertTrue(panel != null && panel.isShowing());
    }

    /** Logs in, has a completed order, opens the pending-comment list (as the host would) and taps "comment". */
    static CommentActivity openComment() {
        MainActivity main = AppDriver.launch();
        AppDriver.logIn(main, FeastOrdersTest.PHONE);
        OrderResp order = completedOrder(2079);
        WaitCommentActiviyt wait = Robolectric.buildActivity(WaitCommentActiviyt.class).setup().visible().get();
        RecyclerView rv = wait.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the orders to comment on", () -> shows(rv, order.data.orderNo));
        // The first row is the order just completed, and its comment button starts CommentActivity
        // for that order.
        rv.getChildAt(0).findViewById(R.id.button_comment).performClick();
        return AppDriver.follow(wait, CommentActivity.class);
    }

    /**
     * The camera app takes the picture: it writes the JPEG to the path the app registered in
     * MediaStore; then the app's upload of it finishes.
     */
    static void takePhoto(CommentActivity comment) throws IOException {
        LegacyMediaStore media = new LegacyMediaStore();
        // With this provider registered, the app's insert of a new image row keeps the _data path
        // the app chooses, and the test can read that path from rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        comment.findViewById(R.id.rl_takephoto).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the camera request off the queue; its intent is needed later to deliver the
        // result.
        ShadowActivity.IntentForResult camera = cameraAsked(comment);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF88AA44);
        // The app's first and only insert is row 0, so the JPEG is written to exactly the file the
        // app expects the camera to fill.
        try (FileOutputStream out = new FileOutputStream(media.rows.get(0).getAsString(MediaStore.MediaColumns.DATA))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, so the app has to take the picture from the path
        // it registered.
        shadowOf(comment).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The upload shows a ProgressDialog; polling goes on until the latest dialog is that
        // dialog and it has closed, which also covers the time before it first appears.
        AppDriver.waitFor("the photo upload", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof ProgressDialog && !d.isShowing();
        });
    }

    /**
     * The device's MediaStore as an app with legacy storage (targetSdk 29) sees it: it keeps the
     * _data path the app gives (Robolectric's own MediaStore refuses that, as newer targets do).
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Holds rows in insert order; the id in each returned uri is the row's 1-based position.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // Copies the values so later changes by the caller cannot alter the stored row.
            rows.add(new ContentValues(values));
            // The first insert returns the given uri with id 1 appended, the second with id 2, and
            // so on.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Ignores the columns, selection and order, and returns one DATA row for the uri's id:
            // id 1 reads rows.get(0). An unknown id throws IndexOutOfBoundsException.
            c.addRow(new Object[]{rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA)});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }

        /**
         * Delete and update change nothing and report zero rows.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The camera request among the screens started for a result, or null. */
    static ShadowActivity.IntentForResult cameraAsked(CommentActivity comment) {
        // Each call to getNextStartedActivityForResult removes one intent, so this loop consumes
        // every queued request, and a second call will not find the same camera request again.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(comment).getNextStartedActivityForResult()) != null; )
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction()) && r.requestCode == 17) return r;
        return null;
    }

    static void touchStar(View bar, int n) {
        // Centre of the nth of five equal segments: a bar 500 wide with n = 4 gives 500 × 3.5 / 5
        // = 350.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent, at the bar's vertical middle with no meta state, so the score
        // must come from the press position alone.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(down);
        // The event is no longer needed once dispatched, so it is returned to the pool.
        down.recycle();
    }
}
