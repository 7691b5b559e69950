/*
 * Feeds hand-built subtitle segment streams to DvbSubtitleDecoder and checks the cues it returns.
 * One test decodes the same stream raw and zlib-packed and expects a single cue with the same
 * bitmap and placement from both. The other expects no cue when a segment's length runs past the
 * data, or when the stream has no palette segment.
 */
package app.subtitle;

import static org.junit.Assert.*;

import android.graphics.Color;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.gms.internal.ads.d41;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DvbSubtitleDecoderTest {
    /** Each segment is {type, payload...}; the stream adds a 16-bit length after the type. */
    private static byte[] stream(int[]... segments) {
        // Example: the segment {128} becomes 128, 0, 0, and {128, 0} becomes 128, 0, 1, 0, with
        // the length written high byte first and write keeping only the low 8 bits.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] segment : segments) {
            out.write(segment[0]);
            out.write((segment.length - 1) >> 8);
            out.write(segment.length - 1);
            for (int i = 1; i < segment.length; i++) {
                out.write(segment[i]);
            }
        }
        return out.toByteArray();
    }

    // Entries (index, Y, Cr, Cb, alpha): 1 is reddish, 2 is grey.
    private static final int[] PALETTE = {20, 0, 0, 1, 100, 228, 128, 255, 2, 200, 128, 128, 255};
    // 4x2 object, 9 data bytes: 1 | run of 3 in colour 2 (long form) | run of 2 transparent | 2 | 1
    private static final int[] OBJECT = {21, 0, 0, 0, 0x80, 0, 0, 13, 0, 4, 0, 2,
            1, 0, 0xC0, 3, 2, 0, 2, 2, 1};
    // Plane 100x50, bitmap at (10, 20).
    private static final int[] COMPOSITION = {22, 0, 100, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, 0, 20};

    private final DvbSubtitleDecoder decoder = new DvbSubtitleDecoder();

    private List decode(byte[] data, int length) {
        // The length is passed separately and may be shorter than the array, which the second test
        // relies on.
        return ((d41) decoder.decode(data, length, false)).cues;
    }

    @Test
    public void plainAndZlibStreamsGiveTheSameCue() {
        byte[] stream = stream(PALETTE, OBJECT, COMPOSITION, new int[] {128});
        Deflater deflater = new Deflater();
        deflater.setInput(stream);
        deflater.finish();
        // A 256-byte buffer is assumed big enough for the deflated stream, and copyOf trims it to
        // the count deflate returns; Deflater's default output carries the zlib header.
        byte[] packed = new byte[256];
        packed = Arrays.copyOf(packed, deflater.deflate(packed));
        int red = Color.argb(255, 240, 28, 100), grey = Color.argb(255, 200, 200, 200);
        // Row-major over the 4x2 bitmap: index i is pixel (i % 4, i / 4), and 0 is a fully
        // transparent pixel.
        int[] expected = {red, grey, grey, grey, 0, 0, grey, red};
        for (byte[] data : new byte[][] {stream, packed}) {
            List cues = decode(data, data.length);
            assertEquals(1, cues.size());
            Cue cue = (Cue) cues.get(0);
            for (int i = 0; i < expected.length; i++) {
                assertEquals("pixel " + i, expected[i], cue.bitmap.getPixel(i % 4, i / 4));
            }
            // Placement as fractions of the plane: 10/100 = 0.1, 20/50 = 0.4, width 4/100 = 0.04
            // and height 2/50 = 0.04.
            assertArrayEquals(new float[] {0.1f, 0.4f, 0.04f, 0.04f}, new float[] {cue.position, cue.line, cue.size, cue.bitmapHeight}, 1e-6f);
        }
    }

    @Test
    public void noCueForASegmentPastTheDataOrAnEndWithoutPalette() {
        // The end segment claims one byte that the given length leaves out.
        byte[] stream = stream(PALETTE, OBJECT, COMPOSITION, new int[] {128, 0});
        // Passing length - 1 cuts off the end segment's last byte, so its claimed length overruns
        // the data and no cue comes out.
        assertTrue(decode(stream, stream.length - 1).isEmpty());
        byte[] noPalette = stream(OBJECT, COMPOSITION, new int[] {128});
        assertTrue(decode(noPalette, noPalette.length).isEmpty());
    }
}
