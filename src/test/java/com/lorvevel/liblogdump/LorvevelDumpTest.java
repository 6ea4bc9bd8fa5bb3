/*
 * Runs under Robolectric and checks two things in the dump library: the listener registry and the
 * parser queues. The first test registers listeners under keys on the LorvevelDumpListenerMgr
 * singleton and fires notifications. Each proxy records its call in the heard list, which the test
 * then reads. The second test uses an anonymous AbstractLogParser whose abstract methods do
 * nothing, so only the base class's byte and text queues are tested. The singleton is emptied at
 * the start and end of the first test, so no earlier registration is heard and none is left
 * behind.
 */
package com.lorvevel.liblogdump;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LorvevelDumpTest {

    private final List<String> heard = new ArrayList<>();

    private LorvevelDumpListener listener(String name) {
        // Builds the listener as a dynamic proxy, so every interface method is logged as "name
        // method firstArg" without a hand-written implementation. It reads args[0], so each call
        // must have at least one argument.
        return (LorvevelDumpListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LorvevelDumpListener.class}, (proxy, method, args) -> {
                    heard.add(name + " " + method.getName() + " " + args[0]);
                    return null;
                });
    }

    /**
     * Returns what was heard since the last call and empties the record, so each assertion sees
     * only the notifications of its own step.
     */
    private List<String> heard() {
        List<String> copy = new ArrayList<>(heard);
        heard.clear();
        return copy;
    }

    @Test
    public void listenersPerAddressHearNotificationsUntilRemoved() {
        LorvevelDumpListenerMgr mgr = LorvevelDumpListenerMgr.getInstance();
        mgr.removeAllListener();
        mgr.addListener("AA:01", listener("a"));
        mgr.addListener("BB:02", listener("b"));
        // This is a second listener under "AA:01", but the expected output has only "a", so a key
        // that is already present keeps its first listener.
        mgr.addListener("AA:01", listener("again"));
        mgr.notifyRespSuccess("ok");
        List<String> both = heard();
        // Sorted so the check does not depend on the order in which the manager calls its
        // listeners.
        both.sort(null);
        assertEquals(Arrays.asList("a OnRespSuccess ok", "b OnRespSuccess ok"), both);

        mgr.removeListener("BB:02");
        mgr.addListener("OnlineLogTabFragment", listener("online"));
        // After BB:02 is removed, notifyUpdateLog reaches "a" but not "online".
        // notifyUpdateOnlineLog reaches only the listener under the OnlineLogTabFragment key,
        // through the same OnUpdateLog method.
        mgr.notifyUpdateLog("log");
        mgr.notifyUpdateOnlineLog("live");
        assertEquals(Arrays.asList("a OnUpdateLog log", "online OnUpdateLog live"), heard());
        mgr.removeAllListener();
    }

    @Test
    public void parserQueuesGiveBackWhatWasQueuedInOrder() {
        AbstractLogParser parser = new AbstractLogParser() {
            public boolean parseRxDataToQueue(byte[] buffer) { return false; }
            public void createLogFile(Context context, String fileName, String filePath) { }
            public void logToFile(byte[] log) { }
            public void stop() { }
        };
        parser.addLogToQueue(new byte[]{1});
        parser.addLogToQueue(new byte[]{2});
        // A null buffer is refused with false and adds nothing, so only two byte entries are
        // queued.
        assertFalse(parser.addLogToQueue(null));
        parser.addLogToTextureQueue("one");
        parser.addLogToTextureQueue("two");
        assertEquals(2, parser.getTextureQueueSize());
        assertArrayEquals(new byte[]{1}, parser.getLogQueueFront());
        assertArrayEquals(new byte[]{2}, parser.getLogQueueFront());
        // The two empty queues answer differently: the byte queue gives null and the text queue
        // gives an empty string.
        assertNull(parser.getLogQueueFront());
        assertEquals("one", parser.getTextureQueueFront());
        assertEquals("two", parser.getTextureQueueFront());
        assertEquals("", parser.getTextureQueueFront());
    }
}
