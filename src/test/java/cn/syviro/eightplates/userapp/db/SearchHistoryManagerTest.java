/*
 * Saves three searches, one of them twice, and checks that the history holds each text once with
 * the most recent save first. Clearing the history must leave it empty.
 */
package cn.syviro.eightplates.userapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import cn.syviro.eightplates.userapp.model.entity.SearchHistory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {

    @Test
    public void keepsEachSearchOnceNewestFirst() {
        SearchHistoryManager.saveHisory("红烧肉");
        // The pause gives each save a later time, so the newest-first order is decided rather than
        // left to a tie.
        SystemClock.sleep(10);
        SearchHistoryManager.saveHisory("清蒸鱼");
        SystemClock.sleep(10);
        SearchHistoryManager.saveHisory("红烧肉");

        List<SearchHistory> all = SearchHistoryManager.queryAll();
        // Three saves yield two rows, because saving an existing text again does not add a second
        // row.
        assertEquals(2, all.size());
        // The repeated text has moved ahead of the text saved between its two saves.
        assertEquals("红烧肉", all.get(0).getContent());
        assertEquals("清蒸鱼", all.get(1).getContent());

        SearchHistoryManager.clearHistory();
        assertTrue(SearchHistoryManager.queryAll().isEmpty());
    }
}
