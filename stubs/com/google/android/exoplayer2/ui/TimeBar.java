/* Stand-in for a media player library (not served here): a time bar. */
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    /** Scrub listener: onScrubStart, onScrubStop. */
    interface OnScrubListener {
        /**
         * ExoPlayer's also passes the TimeBar.
         */
        void onScrubStart(long positionMs);

        void onScrubStop(long positionMs, boolean canceled);
    }
}
