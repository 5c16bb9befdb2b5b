/*
 * Checks that RxBus delivers events only to subscribers of their type and that unSubscribe ends
 * just the given owner's subscriptions. The lists are read right after post, so delivery is
 * expected before post returns.
 */
package cn.syviro.eightplates.library.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RxBusTest {

    @Test
    public void deliversByTypeUntilItsOwnerUnsubscribes() {
        RxBus bus = RxBus.getDefault();
        Object first = new Object();
        Object second = new Object();
        List<String> firstGot = new ArrayList<>();
        List<String> secondGot = new ArrayList<>();
        bus.addSubscription(first, bus.toObserverable(String.class).subscribe(firstGot::add));
        bus.addSubscription(second, bus.toObserverable(String.class).subscribe(secondGot::add));

        bus.post("dish");
        bus.post(Boolean.TRUE);
        bus.unSubscribe(first);
        bus.post("wine");
        // Also ends the second subscription, so posts to the shared default bus elsewhere don't
        // reach this list.
        bus.unSubscribe(second);

        assertEquals(List.of("dish"), firstGot);
        assertEquals(List.of("dish", "wine"), secondGot);
    }
}
