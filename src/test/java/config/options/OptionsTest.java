/*
 * Checks Options by filling its values map directly: lookup, the disk-cache digest and equality.
 * Option.of takes the default first and the key second, as the d3 case shows, and only the Option
 * built with an updater adds to the digest here.
 */
package config.options;

import static org.junit.Assert.*;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @Test
    public void getGivesStoredValueEvenNullElseDefault() {
        Option<String> set = Option.of("d1", "set"), cleared = Option.of("d2", "cleared");
        Options options = new Options();
        options.values.put(set, "v");
        // A stored null counts as set, so get returns null, not d2.
        options.values.put(cleared, null);
        assertEquals("v", options.get(set));
        assertNull(options.get(cleared));
        assertEquals("d3", options.get(Option.of("d3", "unset")));
    }

    @Test
    public void digestTakesKeyBytesEncodedOnceAndValueButNothingFromPlainOptions() throws Exception {
        final List<byte[]> keys = new ArrayList<byte[]>();
        Option<Integer> size = new Option<Integer>("size", 0, (keyBytes, value, digest) -> {
            keys.add(keyBytes);
            digest.update(keyBytes);
            digest.update(value.byteValue());
        });
        Options options = new Options();
        options.values.put(size, 7);
        options.values.put(Option.of("d", "plain"), "v");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Runs twice: the expected digest is the UTF-8 key and the byte 7, repeated, with nothing
        // from the plain option.
        options.updateDiskCacheKey(digest);
        options.updateDiskCacheKey(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        for (int i = 0; i < 2; i++) {
            expected.update("size".getBytes("UTF-8"));
            expected.update((byte) 7);
        }
        assertArrayEquals(expected.digest(), digest.digest());
        // Both calls got the same array, so the key bytes are encoded once and reused.
        assertSame(keys.get(0), keys.get(1));
    }

    @Test
    public void equalWhenValuesAreEqual() {
        Options a = new Options(), b = new Options();
        a.values.put(Option.of(1, "k"), "v");
        // A new String makes equality go through equals; the two keys differ in default but share
        // the name k.
        b.values.put(Option.of(2, "k"), new String("v"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Same key, so this replaces v with w.
        b.values.put(Option.of(2, "k"), "w");
        assertNotEquals(a, b);
    }
}
