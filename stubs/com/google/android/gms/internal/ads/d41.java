// Stand-in for the mobile ads library (not served here): a subtitle holding its cues.
package com.google.android.gms.internal.ads;

import java.util.List;

import s4.e_2;

public final class d41 extends e_2 {
    public final int kind;
    public final List cues;

    public d41(int kind, List cues) {
        this.kind = kind;
        this.cues = cues;
    }
}
