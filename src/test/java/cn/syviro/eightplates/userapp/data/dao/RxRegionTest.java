/*
 * Saves a small three-level region tree through the RxRegion singleton and reads it back by parent
 * id. The tree has two states, two cities under the first state and one area under one city. Each
 * Observable is made blocking with toBlocking().single(), so the save completes before the queries
 * run.
 */
package cn.syviro.eightplates.userapp.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.syviro.eightplates.userapp.model.entity.Region;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxRegionTest {

    @Test
    public void savesRegionsAndFindsThemByParent() {
        RxRegion rxRegion = RxRegion.getInstance();
        rxRegion.saveAllRegions(Arrays.asList(
                new Region(1L, "江苏", 0L, "state"),
                new Region(2L, "浙江", 0L, "state"),
                new Region(11L, "南京", 1L, "city"),
                new Region(12L, "苏州", 1L, "city"),
                new Region(111L, "玄武区", 11L, "region"))).toBlocking().single();

        assertTrue(rxRegion.haveRegionSaved().toBlocking().single());
        // Only the children of parent 1 come back, in the order they were saved; the second state
        // and the area under 11 are left out.
        assertEquals(Arrays.asList("南京", "苏州"), rxRegion.findCityNameByParentId(1L).toBlocking().single());
        assertEquals(Arrays.asList("玄武区"), rxRegion.findAreaNameByParentId(11L).toBlocking().single());
        // The expected default city is the first city that was saved.
        assertEquals("南京", rxRegion.getDefaultCity().getName());
    }
}
