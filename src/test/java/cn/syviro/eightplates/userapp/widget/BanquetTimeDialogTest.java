/*
 * One test builds BanquetTimeDialog in a bare AppCompatActivity with two time slots, a lead time
 * of 86,400,000 ms (24 hours) and a far bound of 0, then presses confirm. The certain-button
 * callback records its month, day and time arguments, and the assertion expects all three to be
 * null.
 */
package cn.syviro.eightplates.userapp.widget;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import cn.syviro.eightplates.userapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The time picker of the reserve, private banquet and party forms. */
@RunWith(RobolectricTestRunner.class)
public class BanquetTimeDialogTest {

    /**
     * The party form opens the picker with the times and the lead time (a day) loaded but the far
     * bound not yet (0): no day is offered, and confirming picks nothing.
     */
    @Test
    public void windowWithNoDayConfirmsNothing() {
        // The callback appends its three arguments, so an empty list would mean confirm never
        // called it, and three nulls mean it ran with nothing picked.
        List<String> picked = new ArrayList<>();
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        BanquetTimeDialog dialog = new BanquetTimeDialog.Builder(host)
                .setPickTime(86400000L, 0)
                .setRightData(List.of("11:00", "17:30"))
                .setCertainButton((d, month, day, time) -> picked.addAll(Arrays.asList(month, day, time)))
                .create();
        dialog.show();
        dialog.findViewById(R.id.tv_certain).performClick();
        // Arrays.asList is used because it allows null elements, where List.of would throw.
        assertEquals(Arrays.asList(null, null, null), picked);
    }
}
