/*
 * Checks the first company card on the home tab under Robolectric, against a backend that
 * AppDriver starts before each test. The like and share counters round-trip to the server, and the
 * comments dialog and intro pages show server content. The video button opens the card's film, and
 * a day picked on the calendar comes back to the card. Every step taps real views and waits for
 * asynchronous answers with AppDriver.waitFor; dayCell finds calendar cells by their day number.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import static cn.syviro.eightplates.userapp.ui.feast.Screens.card;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.click;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.IntroduceActivity;
import cn.syviro.eightplates.userapp.ui.MainActivity;
import cn.syviro.eightplates.userapp.ui.ShareActivity;
import cn.syviro.eightplates.userapp.ui.VideoPlayerActivity;
import cn.syviro.eightplates.userapp.ui.index.DateSelectionActivity;
import cn.syviro.eightplates.userapp.ui.view.MyJzvdStd;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home-tab cards: like, comments, intro pages, video, schedule and share. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    /**
     * A separate account from the ordering tests; the like and share counts are read from this
     * user's home tab.
     */
    private static final String PHONE = "13800000071";

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void likeReadCommentsAndOpenTheIntroPages() {
        MainActivity main = Screens.home(PHONE);
        assertEquals("金陵八碟", text(card(main), R.id.tv_name));
        assertEquals("120", text(card(main), R.id.tv_zan));

        click(card(main).findViewById(R.id.tv_zan));
        // The server answers the like asynchronously, and the count moves from 120 to 121.
        AppDriver.waitFor("the like to count", () -> text(card(main), R.id.tv_zan).equals("121"));

        click(card(main).findViewById(R.id.tv_comment));
        // The comments dialog is attached asynchronously under the tag CommentDialog, so the test
        // polls for it before casting.
        AppDriver.waitFor("the comments", () -> main.getSupportFragmentManager().findFragmentByTag("CommentDialog") != null);
        DialogFragment comments = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommentDialog");
        RecyclerView list = comments.getView().findViewById(R.id.recyclerview);
        assertTrue(AppDriver.texts(Screens.row(list, 0)).contains("师傅手艺很好，准时上门。"));
        // Dismissed so the following taps reach the main screen.
        comments.dismiss();

        click(main.findViewById(R.id.tvInvoice));
        IntroduceActivity intro = AppDriver.follow(main, IntroduceActivity.class);
        RecyclerView panels = intro.findViewById(R.id.recyclerView);
        // The intro page lists six panels, and the last one is titled 6小时预定.
        assertEquals(6, panels.getAdapter().getItemCount());
        assertEquals("6小时预定", text(Screens.row(panels, 5), R.id.tv_title));

        TextView description = card(main).findViewById(R.id.tv_description);
        Spanned shown = (Spanned) description.getText();
        assertTrue(shown.toString().endsWith("《查看厨师详情》"));
        // Calls the first ClickableSpan's onClick on the description view, as a tap on the
        // trailing link would.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(description);
        KitchenStoryActivity story = AppDriver.follow(main, KitchenStoryActivity.class);
        assertEquals("厨房故事", text(story, R.id.text_title));
    }

    @Test
    public void videoPlaysTheCompanysFilm() {
        MainActivity main = Screens.home(PHONE);
        click(card(main).findViewById(R.id.tv_video));
        VideoPlayerActivity player = AppDriver.follow(main, VideoPlayerActivity.class);
        MyJzvdStd video = player.findViewById(R.id.jz_video);
        assertEquals("https://media.eightplates.example/video/chef-1.mp4", video.jzDataSource.getCurrentUrl());
        // The player is given the card's film URL and is left preparing it.
        assertEquals(Jzvd.STATE_PREPARING, video.state);
    }

    @Test
    public void pickedDayAndMealShowOnTheCards() {
        MainActivity main = Screens.home(PHONE);
        click(card(main).findViewById(R.id.tv_select));
        DateSelectionActivity dates = AppDriver.follow(main, DateSelectionActivity.class);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // When tomorrow falls in the next month, the calendar is paged forward first so dayCell
        // searches the right month.
        if (tomorrow.getMonthValue() != LocalDate.now().getMonthValue()) click(dates.findViewById(R.id.ivNext));
        TextView day = dayCell(dates, tomorrow.getDayOfMonth());
        // Polls until tomorrow's cell takes the schedule colour 0xFFFF750F, so the schedule has
        // loaded before the day is clicked.
        AppDriver.waitFor("the schedule", () -> day.getCurrentTextColor() == 0xFFFF750F);

        click(day);
        // Built without zero padding, for example month 3 and day 7 give 3月7日, matching the page's
        // format.
        String picked = tomorrow.getYear() + "年" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日";
        assertEquals(picked, text(dates, R.id.tvSelectTime));
        click(dates.findViewById(R.id.tvLunch));
        // The first child of ll_right confirms the choice and closes the page.
        click(((ViewGroup) dates.findViewById(R.id.ll_right)).getChildAt(0));
        assertTrue(dates.isFinishing());

        Screens.returnResult(dates, main);
        assertEquals(picked + "(午餐)", text(card(main), R.id.tv_time_value));
        assertEquals(View.VISIBLE, card(main).findViewById(R.id.rl_time).getVisibility());
        // Once a time is set, the card shows the time row and hides subscribeView.
        assertEquals(View.GONE, card(main).findViewById(R.id.subscribeView).getVisibility());
    }

    @Test
    public void wechatShareCountsOnTheServerAndTheCardShowsIt() {
        MainActivity main = Screens.home(PHONE);
        assertEquals("18", text(card(main), R.id.tv_share));
        click(card(main).findViewById(R.id.tv_share));
        ShareActivity share = AppDriver.follow(main, ShareActivity.class);
        click(share.findViewById(R.id.ll_wechat));
        // Only a counted WeChat share closes the sheet; the card then reloads from 18 to 19.
        AppDriver.waitFor("the share to be counted", share::isFinishing);
        AppDriver.waitFor("the card to reload", () -> text(card(main), R.id.tv_share).equals("19"));
    }

    @Test
    public void qqShareIsNotCountedAndTheSheetStays() {
        MainActivity main = Screens.home(PHONE);
        click(card(main).findViewById(R.id.tv_share));
        ShareActivity share = AppDriver.follow(main, ShareActivity.class);
        click(share.findViewById(R.id.ll_share_qq));
        assertEquals("正在分享", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        // The QQ share only shows a toast: no activity starts, the sheet stays open, and the count
        // stays 18.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("18", text(card(main), R.id.tv_share));
    }

    /** The calendar's cell of this day of the shown month. */
    private static TextView dayCell(DateSelectionActivity dates, int day) {
        ViewGroup calendar = dates.findViewById(R.id.calendarView);
        // Child 0 of the calendar is skipped, and each later child is read as a week row of
        // TextView cells.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                TextView cell = (TextView) week.getChildAt(c);
                // Matches the cell text exactly against the plain day number; the first matching
                // cell is returned.
                if (cell.getText().toString().equals(String.valueOf(day))) return cell;
            }
        }
        // Fails the test when no cell of the shown month has that number.
        throw new AssertionError("no day " + day);
    }
}
