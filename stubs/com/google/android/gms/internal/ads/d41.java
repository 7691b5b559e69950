// Stand-in for the mobile ads library (not served here): a subtitle holding its cues.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

public final class d41 implements Subtitle {
    public final int kind;
    public final List cues;

    public d41(int kind, List cues) {
        this.kind = kind;
        this.cues = cues;
    }

    // One event, at time 0, showing the cues from then on.
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : C.INDEX_UNSET;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return cues;
    }
}
