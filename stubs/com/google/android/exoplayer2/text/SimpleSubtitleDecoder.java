// Stand-in for the player library (not served here): a subtitle decoder.
package com.google.android.exoplayer2.text;

public abstract class SimpleSubtitleDecoder {
    public abstract Subtitle decode(byte[] bytes, int length, boolean reset);
}
