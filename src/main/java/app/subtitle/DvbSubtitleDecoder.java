/*
 * Decodes bitmap subtitle samples into ExoPlayer cues. decode first tries to inflate zlib data
 * into a reusable, growing buffer and falls back to the raw bytes. It then walks sections, each a
 * type byte, a 16-bit length and a body. Type 20 sets the palette, 21 collects bitmap object bytes
 * (possibly across several sections), 22 sets plane size and bitmap position, and 128 renders a
 * cue from everything gathered so far. DecoderState carries those values between sections, and it
 * is cleared at the start of each call and after every type-128 section.
 */
package app.subtitle;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.internal.ads.d41;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {
    /**
     * Created on the first compressed sample and reused afterwards. It is reset after every use.
     */
    public Inflater inflater;
    public final ParsableByteArray buffer = new ParsableByteArray();
    public final DecoderState state = new DecoderState();
    /**
     * Kept across calls and doubled whenever it fills. Only the first inflatedLength bytes are
     * valid for the current sample.
     */
    public byte[] inflatedData = new byte[0];
    public int inflatedLength = 0;

    public DvbSubtitleDecoder() {
        super("DvbSubtitleDecoder");
    }

    @Override
    public final Subtitle decode(byte[] bytes, int length, boolean reset) {
        ParsableByteArray input;
        boolean inflated = false;
        // zlib-compressed input starts with 0x78
        if (length != 0 && bytes[0] == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
                // Initial capacity equals the first compressed sample's length. For example, a
                // 100-byte sample starts a 100-byte buffer that grows to 200, then 400, as needed.
                this.inflatedData = new byte[length];
            }
            this.inflatedLength = 0;
            this.inflater.setInput(bytes, 0, length);
            try {
                // The loop also stops when the inflater needs more input, meaning the stream was
                // cut short. In that case inflated stays false and the raw bytes are parsed
                // instead.
                while (!this.inflater.finished() && !this.inflater.needsDictionary() && !this.inflater.needsInput()) {
                    int position = this.inflatedLength;
                    byte[] output = this.inflatedData;
                    // Doubling a full buffer before each inflate call guarantees free space, so
                    // inflate can always make progress.
                    if (position == output.length) {
                        this.inflatedData = Arrays.copyOf(output, output.length * 2);
                    }
                    int offset = this.inflatedLength;
                    this.inflatedLength = this.inflater.inflate(this.inflatedData, offset, this.inflatedData.length - offset) + offset;
                }
                // Only a complete stream counts as inflated. A DataFormatException also leaves it
                // false, so corrupt data is parsed as raw bytes.
                inflated = this.inflater.finished();
            } catch (DataFormatException ignored) {
            } finally {
                // Resetting in finally makes the next sample start a fresh stream even after an
                // exception.
                this.inflater.reset();
            }
        }
        if (inflated) {
            input = this.buffer;
            input.reset(this.inflatedData, this.inflatedLength);
        } else {
            input = this.buffer;
            input.reset(bytes, length);
        }
        // Clearing the state here stops a half-built object from an earlier sample from leaking
        // into this one.
        DecoderState decoderState = this.state;
        decoderState.bitmapWidth = 0;
        decoderState.bitmapHeight = 0;
        decoderState.planeWidth = 0;
        decoderState.planeHeight = 0;
        decoderState.bitmapX = 0;
        decoderState.bitmapY = 0;
        ParsableByteArray bitmapData = decoderState.bitmapData;
        bitmapData.reset(0);
        decoderState.paletteSet = false;
        ArrayList arrayList = new ArrayList();
        while (true) {
            int limit = input.limit();
            int position = input.getPosition();
            // Fewer than 3 bytes cannot hold a section header, so the cues gathered so far are
            // returned. Empty input yields an empty list.
            if (limit - position < 3) {
                return new d41(1, Collections.unmodifiableList(arrayList));
            }
            int sectionType = input.readUnsignedByte();
            int sectionLength = input.readUnsignedShort();
            int sectionEnd = input.getPosition() + sectionLength;
            Cue cue = null;
            // A section claiming more bytes than remain moves the position to the limit, so the
            // next pass ends the loop.
            if (sectionEnd > limit) {
                input.setPosition(limit);
            } else {
                int[] palette = decoderState.palette;
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // The body is 2 bytes followed by 5-byte entries. For example, length
                            // 12 gives 12/5 = 2 entries. Any other length is ignored and the
                            // palette is left as it was.
                            if (sectionLength % 5 == 2) {
                                input.skipBytes(2);
                                // Clearing first makes every index not listed in this section map
                                // to 0, which is fully transparent.
                                Arrays.fill(palette, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = input.readUnsignedByte();
                                    int luma = input.readUnsignedByte();
                                    int cr = input.readUnsignedByte();
                                    int cb = input.readUnsignedByte();
                                    int alpha = input.readUnsignedByte();
                                    // With cr and cb both 128 the offsets are 0, so luma 235 gives
                                    // R = G = B = 235. Each channel is clamped to 0..255, and
                                    // alpha fills bits 24 to 31.
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // YCbCr to ARGB
                                    palette[index] = Util.constrainValue((int) (y + (1.772d * cbOffset)), 0, 255) | (alpha << 24) | (Util.constrainValue((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 0, 255) << 8) | (Util.constrainValue((int) ((crOffset * 1.402d) + y), 0, 255) << 16);
                                }
                                // Rendering in a type-128 section requires this flag.
                                decoderState.paletteSet = true;
                                break;
                            } else {
                                break;
                            }
                        case 21:
                            // The body needs 3 skipped bytes and a flag byte. When the flag's top
                            // bit is set, this segment begins a new object with a 3-byte length
                            // and a 2-byte width and height, 7 more bytes in all.
                            if (sectionLength >= 4) {
                                input.skipBytes(3);
                                sectionLength -= 4;
                                if ((input.readUnsignedByte() & 128) != 0) {
                                    if (sectionLength < 7) {
                                        break;
                                    }
                                    int objectLength = input.readUnsignedInt24();
                                    if (objectLength < 4) {
                                        break;
                                    }
                                    decoderState.bitmapWidth = input.readUnsignedShort();
                                    decoderState.bitmapHeight = input.readUnsignedShort();
                                    // The object length includes the 4 width and height bytes, so
                                    // 1004 gives a 1000-byte buffer. Resetting discards any
                                    // earlier partial object.
                                    bitmapData.reset(objectLength - 4);
                                    sectionLength -= 7;
                                }
                                int readPosition = bitmapData.getPosition();
                                int dataLimit = bitmapData.limit();
                                // Copies at most the room left in bitmapData. Extra bytes are
                                // skipped by the move to sectionEnd. Segments without the flag bit
                                // append where the previous one stopped.
                                if (readPosition < dataLimit && sectionLength > 0) {
                                    int min = Math.min(sectionLength, dataLimit - readPosition);
                                    input.readBytes(bitmapData.getData(), readPosition, min);
                                    bitmapData.setPosition(readPosition + min);
                                    break;
                                }
                            }
                            break;
                        case 22:
                            // Reads the plane size, skips 11 bytes, then reads the bitmap's x and
                            // y. Shorter sections change nothing.
                            if (sectionLength >= 19) {
                                decoderState.planeWidth = input.readUnsignedShort();
                                decoderState.planeHeight = input.readUnsignedShort();
                                input.skipBytes(11);
                                decoderState.bitmapX = input.readUnsignedShort();
                                decoderState.bitmapY = input.readUnsignedShort();
                                break;
                            } else {
                                break;
                            }
                    }
                } else {
                    // A cue is built only if plane and bitmap sizes are nonzero and the pixel
                    // count fits an int. The object bytes must also be fully gathered (position
                    // equals a nonzero limit) and a palette must have been set.
                    int planeWidth = decoderState.planeWidth;
                    if (planeWidth != 0) {
                        int planeHeight = decoderState.planeHeight;
                        if (planeHeight != 0) {
                            int bitmapWidth = decoderState.bitmapWidth;
                            if (bitmapWidth != 0) {
                                int bitmapHeight = decoderState.bitmapHeight;
                                int dataLimit;
                                if (bitmapHeight != 0 && (long) bitmapWidth * bitmapHeight <= Integer.MAX_VALUE && (dataLimit = bitmapData.limit()) != 0 && bitmapData.getPosition() == dataLimit && decoderState.paletteSet) {
                                    bitmapData.setPosition(0);
                                    int[] pixels = new int[bitmapWidth * bitmapHeight];
                                    int pixelIndex = 0;
                                    // run-length encoded palette indices
                                    while (pixelIndex < pixels.length && bitmapData.getPosition() < bitmapData.limit()) {
                                        // A nonzero byte is a palette index for one pixel. A zero
                                        // byte introduces a run code.
                                        int colorIndex = bitmapData.readUnsignedByte();
                                        if (colorIndex != 0) {
                                            pixels[pixelIndex++] = palette[colorIndex];
                                        } else {
                                            // Bit 64 selects a 14-bit length: the low 6 bits are
                                            // shifted up and joined to the next byte. Otherwise
                                            // the length is the low 6 bits. Bit 128 means a
                                            // palette index byte follows; otherwise the run uses
                                            // color 0. For example, 0x00 0xC1 0x02 0x05 fills 258
                                            // pixels with palette[5]. A zero flag byte does
                                            // nothing.
                                            int runFlags = bitmapData.readUnsignedByte();
                                            if (runFlags != 0) {
                                                int runLength;
                                                if ((runFlags & 64) == 0) {
                                                    runLength = runFlags & 63;
                                                } else {
                                                    int lowBits = bitmapData.readUnsignedByte();
                                                    runLength = lowBits | ((runFlags & 63) << 8);
                                                }
                                                int color;
                                                if ((runFlags & 128) == 0) {
                                                    color = 0;
                                                } else {
                                                    color = palette[bitmapData.readUnsignedByte()];
                                                }
                                                // Clamping keeps the fill inside the array. Pixels
                                                // never written stay 0.
                                                runLength = Math.min(runLength, pixels.length - pixelIndex);
                                                Arrays.fill(pixels, pixelIndex, runLength + pixelIndex, color);
                                                pixelIndex += runLength;
                                            }
                                        }
                                    }
                                    // Position, line, width and height are fractions of the plane.
                                    // For example, bitmapX 96 on a 720-wide plane gives 0.133.
                                    cue = new Cue.Builder().setBitmap(Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888))
                                            .setPosition(decoderState.bitmapX / (float) planeWidth).setPositionAnchor(Cue.ANCHOR_TYPE_START)
                                            .setLine(decoderState.bitmapY / (float) planeHeight, Cue.LINE_TYPE_FRACTION).setLineAnchor(Cue.ANCHOR_TYPE_START)
                                            .setSize(bitmapWidth / (float) planeWidth).setBitmapHeight(bitmapHeight / (float) planeHeight).build();
                                }
                            }
                        }
                    }
                    // State is cleared whether or not a cue was built, so each object after a
                    // type-128 section starts empty.
                    decoderState.planeWidth = 0;
                    decoderState.planeHeight = 0;
                    decoderState.bitmapX = 0;
                    decoderState.bitmapY = 0;
                    decoderState.bitmapWidth = 0;
                    decoderState.bitmapHeight = 0;
                    decoderState.bitmapData.reset(0);
                    decoderState.paletteSet = false;
                }
                // Jumping to sectionEnd skips unread bytes and unknown section types alike.
                input.setPosition(sectionEnd);
            }
            if (cue != null) {
                arrayList.add(cue);
            }
        }
    }

    /**
     * Holds the values that sections of one decode call pass to the type-128 section that renders
     * them.
     */
    public static final class DecoderState {
        public int planeWidth;
        public int planeHeight;
        public int bitmapX;
        public int bitmapY;
        public final ParsableByteArray bitmapData = new ParsableByteArray();
        public boolean paletteSet;
        /**
         * 256 entries, so any unsigned byte read as an index is always in range.
         */
        public final int[] palette = new int[256];
        public int bitmapWidth;
        public int bitmapHeight;
    }
}
