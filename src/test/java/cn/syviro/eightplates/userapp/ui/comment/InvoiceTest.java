/*
 * Starts the two invoice screens directly with Robolectric against the backend.
 * SelectInvoiceActivity must fill its list once data loads, and AddInvoiceActivity shows a grid of
 * invoice contents whose rows toggle their selection on each tap. names and selection flatten the
 * visible grid rows into strings, so one assertion checks every row at once.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.AppDriver;
import cn.syviro.eightplates.userapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Choose or add an invoice (orphan prototype screens, started by intent as the host would). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void backend() {
        AppDriver.startBackend();
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void selectScreenListsInvoiceRowsOnceLoaded() {
        SelectInvoiceActivity select = Robolectric.buildActivity(SelectInvoiceActivity.class).setup().visible().get();
        RecyclerView rows = select.findViewById(R.id.recyclerview);
        AppDriver.waitFor("the invoice rows", () -> rows.getAdapter().getItemCount() == 11); // ten rows and the footer
        // The adapter count can change before layout happens; idling for a second lets the list
        // lay out so its first child has a real height.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(rows.getChildCount() > 0 && rows.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void addScreenTogglesInvoiceContents() {
        AddInvoiceActivity add = Robolectric.buildActivity(AddInvoiceActivity.class).setup().visible().get();
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        // A short idle lets the grid bind and lay out its rows before they are read.
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("餐费\n餐饮服务\n服务费\n食品\n", names(grid));
        // Of the first two rows, only the first shows the tips text.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_invoice_tips).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tv_invoice_tips).getVisibility());

        // Tapping rows 1 and 3 selects them, which gives "-S-S" for rows 0 to 3.
        grid.getChildAt(1).performClick();
        grid.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("-S-S", selection(grid));
        grid.getChildAt(1).performClick(); // a second tap deselects
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("---S", selection(grid));
        assertFalse(add.isFinishing());
    }

    /**
     * Appends each visible row's name followed by a newline, so four rows give four lines and the
     * expected string ends in a newline.
     */
    static String names(RecyclerView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++)
            b.append(((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.tv_invoice_name)).getText()).append('\n');
        return b.toString();
    }

    /**
     * One character per visible row, in child order: 'S' when the row's content view is selected,
     * '-' otherwise.
     */
    static String selection(RecyclerView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++)
            b.append(grid.getChildAt(i).findViewById(R.id.ll_invoice_content).isSelected() ? 'S' : '-');
        return b.toString();
    }
}
