package app.subtitle;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.d41;

import e5.j_2;
import e5.q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import s4.b_2;
import s4.c_2;
import s4.e_2;

public final class DvbSubtitleDecoder extends c_2 {
    public Inflater inflater;
    public final j_2 buffer = new j_2();
    public final DecoderState state = new DecoderState();
    public byte[] inflatedData = new byte[0];
    public int inflatedLength = 0;

    @Override
    public final e_2 j(byte[] bytes, int length, boolean reset) {
        j_2 input;
        boolean inflated = false;
        // zlib-compressed input starts with 0x78
        if (length != 0 && bytes[0] == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
                this.inflatedData = new byte[length];
            }
            this.inflatedLength = 0;
            this.inflater.setInput(bytes, 0, length);
            try {
                while (!this.inflater.finished() && !this.inflater.needsDictionary() && !this.inflater.needsInput()) {
                    int position = this.inflatedLength;
                    byte[] output = this.inflatedData;
                    if (position == output.length) {
                        this.inflatedData = Arrays.copyOf(output, output.length * 2);
                    }
                    int offset = this.inflatedLength;
                    this.inflatedLength = this.inflater.inflate(this.inflatedData, offset, this.inflatedData.length - offset) + offset;
                }
                inflated = this.inflater.finished();
            } catch (DataFormatException ignored) {
            } finally {
                this.inflater.reset();
            }
        }
        if (inflated) {
            input = this.buffer;
            input.u(this.inflatedLength, this.inflatedData);
        } else {
            input = this.buffer;
            input.u(length, bytes);
        }
        DecoderState decoderState = this.state;
        decoderState.bitmapWidth = 0;
        decoderState.bitmapHeight = 0;
        decoderState.planeWidth = 0;
        decoderState.planeHeight = 0;
        decoderState.bitmapX = 0;
        decoderState.bitmapY = 0;
        j_2 bitmapData = decoderState.bitmapData;
        bitmapData.t(0);
        decoderState.paletteSet = false;
        ArrayList arrayList = new ArrayList();
        while (true) {
            int limit = input.c;
            int position = input.b;
            if (limit - position < 3) {
                return new d41(1, Collections.unmodifiableList(arrayList));
            }
            int sectionType = input.m();
            int sectionLength = input.r();
            int sectionEnd = input.b + sectionLength;
            b_2 cue = null;
            if (sectionEnd > limit) {
                input.w(limit);
            } else {
                int[] palette = decoderState.palette;
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            if (sectionLength % 5 == 2) {
                                input.x(2);
                                Arrays.fill(palette, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = input.m();
                                    int luma = input.m();
                                    int cr = input.m();
                                    int cb = input.m();
                                    int alpha = input.m();
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // YCbCr to ARGB
                                    palette[index] = q.d((int) (y + (1.772d * cbOffset)), 0, 255) | (alpha << 24) | (q.d((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 0, 255) << 8) | (q.d((int) ((crOffset * 1.402d) + y), 0, 255) << 16);
                                }
                                decoderState.paletteSet = true;
                                break;
                            } else {
                                break;
                            }
                        case 21:
                            if (sectionLength >= 4) {
                                input.x(3);
                                sectionLength -= 4;
                                if ((input.m() & 128) != 0) {
                                    if (sectionLength < 7) {
                                        break;
                                    }
                                    int objectLength = input.o();
                                    if (objectLength < 4) {
                                        break;
                                    }
                                    decoderState.bitmapWidth = input.r();
                                    decoderState.bitmapHeight = input.r();
                                    bitmapData.t(objectLength - 4);
                                    sectionLength -= 7;
                                }
                                int readPosition = bitmapData.b;
                                int dataLimit = bitmapData.c;
                                if (readPosition < dataLimit && sectionLength > 0) {
                                    int min = Math.min(sectionLength, dataLimit - readPosition);
                                    input.b(bitmapData.a, readPosition, min);
                                    bitmapData.w(readPosition + min);
                                    break;
                                }
                            }
                            break;
                        case 22:
                            if (sectionLength >= 19) {
                                decoderState.planeWidth = input.r();
                                decoderState.planeHeight = input.r();
                                input.x(11);
                                decoderState.bitmapX = input.r();
                                decoderState.bitmapY = input.r();
                                break;
                            } else {
                                break;
                            }
                    }
                } else {
                    int planeWidth = decoderState.planeWidth;
                    if (planeWidth != 0) {
                        int planeHeight = decoderState.planeHeight;
                        if (planeHeight != 0) {
                            int bitmapWidth = decoderState.bitmapWidth;
                            if (bitmapWidth != 0) {
                                int bitmapHeight = decoderState.bitmapHeight;
                                int dataLimit;
                                if (bitmapHeight != 0 && (long) bitmapWidth * bitmapHeight <= Integer.MAX_VALUE && (dataLimit = bitmapData.c) != 0 && bitmapData.b == dataLimit && decoderState.paletteSet) {
                                    bitmapData.w(0);
                                    int[] pixels = new int[bitmapWidth * bitmapHeight];
                                    int pixelIndex = 0;
                                    // run-length encoded palette indices
                                    while (pixelIndex < pixels.length && bitmapData.b < bitmapData.c) {
                                        int colorIndex = bitmapData.m();
                                        if (colorIndex != 0) {
                                            pixels[pixelIndex++] = palette[colorIndex];
                                        } else {
                                            int runFlags = bitmapData.m();
                                            if (runFlags != 0) {
                                                int runLength;
                                                if ((runFlags & 64) == 0) {
                                                    runLength = runFlags & 63;
                                                } else {
                                                    int lowBits = bitmapData.m();
                                                    runLength = lowBits | ((runFlags & 63) << 8);
                                                }
                                                int color;
                                                if ((runFlags & 128) == 0) {
                                                    color = 0;
                                                } else {
                                                    color = palette[bitmapData.m()];
                                                }
                                                runLength = Math.min(runLength, pixels.length - pixelIndex);
                                                Arrays.fill(pixels, pixelIndex, runLength + pixelIndex, color);
                                                pixelIndex += runLength;
                                            }
                                        }
                                    }
                                    cue = new b_2(Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888), decoderState.bitmapX / (float) planeWidth, decoderState.bitmapY / (float) planeHeight, bitmapWidth / (float) planeWidth, bitmapHeight / (float) planeHeight);
                                }
                            }
                        }
                    }
                    decoderState.planeWidth = 0;
                    decoderState.planeHeight = 0;
                    decoderState.bitmapX = 0;
                    decoderState.bitmapY = 0;
                    decoderState.bitmapWidth = 0;
                    decoderState.bitmapHeight = 0;
                    decoderState.bitmapData.t(0);
                    decoderState.paletteSet = false;
                }
                input.w(sectionEnd);
            }
            if (cue != null) {
                arrayList.add(cue);
            }
        }
    }

    public static final class DecoderState {
        public int planeWidth;
        public int planeHeight;
        public int bitmapX;
        public int bitmapY;
        public final j_2 bitmapData = new j_2();
        public boolean paletteSet;
        public final int[] palette = new int[256];
        public int bitmapWidth;
        public int bitmapHeight;
    }
}
