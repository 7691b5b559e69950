/*
 * Checks the separate uses of ExtensionLoader, chosen by constructor. With a lambda cast to l_2
 * that yields a constructor, it builds extractors. With kind 6 it snapshots the map in owner, and
 * with a registry and a task source it handles completion. failureIsReported expects a throwable
 * it hands over to appear in Robolectric's log.
 */
package ui.edge;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.l_2;
import com.google.android.gms.internal.ads.q;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import requests.RequestRegistry;

@RunWith(RobolectricTestRunner.class)
public class ExtensionLoaderTest {
    public static final class Extractor implements q {
        public final String name;

        public Extractor(String name) {
            this.name = name;
        }
    }

    /**
     * Counts lookups across both loaders in one test; JUnit makes a new instance per test, so it
     * starts at 0.
     */
    private int lookups;

    @Test
    public void createsANewExtractorThroughTheConstructor() {
        // Extractor has one public constructor, so getConstructors()[0] is always it.
        ExtensionLoader loader = new ExtensionLoader((l_2) () -> Extractor.class.getConstructors()[0]);
        Extractor first = (Extractor) loader.createExtractor("a");
        assertEquals("a", first.name);
        // Each call builds a new Extractor.
        assertNotSame(first, loader.createExtractor("a"));
    }

    @Test
    public void missingClassGivesNullOnceForAllWhileOtherLookupErrorsThrowEachTime() {
        ExtensionLoader missing = new ExtensionLoader((l_2) () -> {
            lookups++;
            throw new ClassNotFoundException();
        });
        assertNull(missing.createExtractor());
        assertNull(missing.createExtractor());
        // A ClassNotFoundException gives null and is remembered, so the second call does not look
        // up again.
        assertEquals(1, lookups);
        SecurityException denied = new SecurityException();
        ExtensionLoader failing = new ExtensionLoader((l_2) () -> {
            lookups++;
            throw denied;
        });
        for (int i = 0; i < 2; i++) {
            assertSame(denied, assertThrows(RuntimeException.class, () -> failing.createExtractor()).getCause());
        }
        // Any other lookup failure comes back wrapped in a RuntimeException on every call, each
        // one looking up again: 1 + 2 = 3.
        assertEquals(3, lookups);
    }

    @Test
    public void kindSixMapIsASnapshotOfTheFirstCall() {
        ExtensionLoader loader = new ExtensionLoader(6);
        Map owner = (Map) loader.owner;
        owner.put("a", 1);
        Map snapshot = loader.getImmutableMap();
        owner.put("b", 2);
        // The first call's copy is kept: later puts to owner reach neither it nor a new map, and
        // it rejects writes.
        assertSame(snapshot, loader.getImmutableMap());
        assertEquals(Collections.singletonMap("a", 1), snapshot);
        assertThrows(UnsupportedOperationException.class, () -> snapshot.put("c", 3));
    }

    @Test
    public void completionRemovesItsSourceFromPending() {
        RequestRegistry registry = new RequestRegistry();
        TaskCompletionSource done = new TaskCompletionSource(), other = new TaskCompletionSource();
        registry.pending.addAll(Arrays.asList(done, other));
        // onComplete takes a null result and still removes done.
        new ExtensionLoader(registry, done).onComplete(null);
        assertEquals(Collections.singleton(other), registry.pending);
    }

    @Test
    public void failureIsReported() {
        Throwable error = new IllegalStateException();
        new ExtensionLoader(0).q(error);
        // ShadowLog captures Log calls; the match is by identity.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.throwable == error));
    }
}
