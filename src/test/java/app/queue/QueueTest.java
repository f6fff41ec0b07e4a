/*
 * Checks queue persistence and token peeking against Robolectric's SharedPreferences, with queued
 * work run on the calling thread so each assertion sees its result at once. The first test
 * round-trips items through PersistTask and create. The second checks that peekToken splits only
 * entries with exactly two "!"-separated parts and leaves the queue as it was.
 */
package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {

    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("queue", Context.MODE_PRIVATE);
    /**
     * Using Runnable::run as the executor makes any work handed to it finish before the call
     * returns.
     */
    final Executor direct = Runnable::run;

    @Test
    public void persistTaskSavesItemsAndCreateLoadsThem() {
        PersistentQueue queue = new PersistentQueue(prefs, "items", ",", direct);
        queue.items.add("a");
        queue.items.add("b");
        new PersistTask(queue).run();
        // Each item is followed by the separator, so the items "a" and "b" are stored as "a,b,"
        // with a trailing comma.
        assertEquals("a,b,", prefs.getString("items", null));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(PersistentQueue.create(prefs, "items", ",", direct).items));

        // A stored value with no separator at all, such as "ab", loads as an empty queue rather
        // than a one-item queue.
        prefs.edit().putString("items", "ab").commit();
        assertTrue(PersistentQueue.create(prefs, "items", ",", direct).items.isEmpty());
    }

    @Test
    public void peekTokenReadsOnlyTwoPartEntries() {
        TokenManager manager = new TokenManager(prefs, direct);
        manager.queue = new PersistentQueue(prefs, "tokens", ",", direct);
        // An empty queue gives null.
        assertNull(manager.peekToken());

        manager.queue.items.add("x!y");
        manager.queue.items.add("later");
        TokenPair pair = manager.peekToken();
        assertEquals("x", pair.first);
        assertEquals("y", pair.second);
        // Peeking leaves both entries in place.
        assertEquals(2, manager.queue.items.size());

        manager.queue.items.clear();
        // An entry with three parts is rejected in the same way.
        manager.queue.items.add("x!y!z");
        assertNull(manager.peekToken());
    }
}
