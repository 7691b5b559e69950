// Stand-in for the player library (not served here): a decoded subtitle.
package com.google.android.exoplayer2.text;

public abstract class Subtitle {
}
