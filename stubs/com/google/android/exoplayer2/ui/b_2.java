/* Stand-in for a media player library (not served here): a time bar. */
package com.google.android.exoplayer2.ui;

public interface b_2 {

    /** Scrub listener: w on start, r on stop. */
    interface a_2 {
        void w(long positionMs);

        void r(long positionMs, boolean canceled);
    }
}
