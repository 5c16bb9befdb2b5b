/*
 * Robolectric tests of the search screen opened from the home tab's search icon: a tapped hot
 * word, a typed keyword, an empty keyword and a keyword with no match. Each checks the result
 * rows, toasts, the activity started from a row and the search history list. The backend starts
 * before every test, and the history is cleared after, so one test's searches never show up in
 * another's history assertions.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import static cn.syviro.eightplates.userapp.ui.feast.Screens.click;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.row;
import static cn.syviro.eightplates.userapp.ui.feast.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.db.SearchHistoryManager;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Search packages and dishes by a hot word or a typed keyword, with the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Every test logs in as this user through Screens.home.
     */
    private static final String PHONE = "13800000072";

    @Before
    public void backend() {
        // Every screen here loads its hot words, results and history actions from this backend.
        AppDriver.startBackend();
    }

    /** The history lives in the greenDAO session, which outlives a test: leave it empty. */
    @After
    public void forgetSearches() {
        SearchHistoryManager.clearHistory();
    }

    @Test
    public void hotWordFindsAPackageAndTheWordIsKept() {
        SearchActivity search = openSearch(Screens.home(PHONE));
        ViewGroup hot = search.findViewById(R.id.flow_hot);
        // The backend's list has exactly four hot words; index 2 is the one the test taps.
        AppDriver.waitFor("the hot words", () -> hot.getChildCount() == 4);
        assertEquals("家宴", text(hot.getChildAt(2), R.id.tv_tag));

        // Tapping a hot word runs the search straight away, with no typing and no tap on the
        // search button.
        click(hot.getChildAt(2));
        RecyclerView results = search.findViewById(R.id.recycler_result);
        View first = row(results, 0);
        // Exactly one package matches the hot word.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("金陵家宴 十人席", text(first, R.id.tv_name));
        click(first);
        // The package id travels as a long extra; the default 0 makes a missing extra fail the
        // assertion.
        assertEquals(2059L, AppDriver.follow(search, PackageDetailsActivity.class).getIntent().getLongExtra("packageId", 0));

        // Back from the results shows the search panel again instead of closing the screen, and
        // the tapped word is now the first history row.
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_panel).getVisibility());
        assertEquals("家宴", text(row(search.findViewById(R.id.recycler_history), 0), R.id.tv_content));
    }

    @Test
    public void typedDishOpensItsCompany() {
        SearchActivity search = openSearch(Screens.home(PHONE));
        ((EditText) search.findViewById(R.id.search_et)).setText("鸭");
        click(search.findViewById(R.id.search_tv));
        RecyclerView results = search.findViewById(R.id.recycler_result);
        View duck = row(results, 0);
        assertEquals("盐水鸭", text(duck, R.id.tv_name));
        assertEquals("八宝鸭", text(row(results, 1), R.id.tv_name));
        // Dish rows in the results hide their plus button.
        assertEquals(View.GONE, duck.findViewById(R.id.iv_plus).getVisibility());

        click(duck);
        RecommendOfCompanyActivity company = AppDriver.follow(search, RecommendOfCompanyActivity.class);
        // The dish row opens its company's screen, with the company id as a long extra.
        assertEquals(1L, company.getIntent().getLongExtra("companyId", 0));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchSaysSo() {
        SearchActivity search = openSearch(Screens.home(PHONE));
        // With the field left empty, the search is refused by a toast and the search panel stays
        // visible.
        click(search.findViewById(R.id.search_tv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_panel).getVisibility());

        ((EditText) search.findViewById(R.id.search_et)).setText("火锅");
        click(search.findViewById(R.id.search_tv));
        // The empty answer comes back from the backend, so the test waits for it rather than
        // checking at once.
        AppDriver.waitFor("the empty answer", () -> search.findViewById(R.id.tv_empty_result).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关结果", text(search, R.id.tv_empty_result));

        // Back returns to the panel, where the clear button empties the history list.
        search.onBackPressed();
        click(search.findViewById(R.id.tv_clear_history));
        AppDriver.waitFor("the history to clear", () -> ((RecyclerView) search.findViewById(R.id.recycler_history)).getAdapter().getItemCount() == 0);
        // Neither the refused search nor the search with no match started any activity.
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    /**
     * Tapping the search icon starts SearchActivity from MainActivity; follow returns that started
     * screen.
     */
    private static SearchActivity openSearch(MainActivity main) {
        click(main.findViewById(R.id.iv_search));
        return AppDriver.follow(main, SearchActivity.class);
    }
}
