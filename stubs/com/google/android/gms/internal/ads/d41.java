// Stand-in for the mobile ads library (not served here): a subtitle holding its cues.
package com.google.android.gms.internal.ads;

import java.util.List;

import com.google.android.exoplayer2.text.Subtitle;

public final class d41 extends Subtitle {
    public final int kind;
    public final List cues;

    public d41(int kind, List cues) {
        this.kind = kind;
        this.cues = cues;
    }
}
