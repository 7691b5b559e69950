/*
 * Sets up the trim screen once the video is prepared. It records the duration, fills the start and
 * end labels, loops playback and opens the range bar over the whole video. It then attaches a
 * range listener and posts a HandlerTask.
 */
package videocrop.handlers;

import android.media.MediaPlayer;
import android.os.Handler;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import tasks.HandlerTask;

public final class TrimPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TrimVideo trimActivity;

    @Override
    public final void onPrepared(MediaPlayer player) {
        TrimVideo act = trimActivity;
        // getDuration is in milliseconds and integer division truncates, so 65432 ms becomes 65
        // seconds for both the bar and the labels.
        act.durationSeconds = player.getDuration() / 1000;
        act.startText.setText(act.getString(R.string.defaultTime));
        act.endText.setText(act.formatTime(player.getDuration() / 1000));
        player.setLooping(true);
        CrystalRangeSeekbar seekbar = act.rangeSeekBar;
        seekbar.selectedMinValue = 0.0F;
        seekbar.minValue = 0.0F;
        // The selected max equals the max, so the whole video starts out selected.
        seekbar.maxValue = seekbar.selectedMaxValue = act.durationSeconds;
        seekbar.setEnabled(true);
        System.out.println("time " + act.durationSeconds);
        // Kind 2 selects the TrimVideo branch of RangeAdListener.
        act.rangeSeekBar.setOnRangeSeekbarChangeListener(new RangeAdListener(act, 2));
        Handler handler = new Handler();
        act.rangeListener = new HandlerTask(act, 1, handler);
        // The task is kept on the activity and first runs one second later.
        handler.postDelayed(act.rangeListener, 1000L);
    }

    public TrimPreparedListener(TrimVideo activityRef) {
        trimActivity = activityRef;
    }
}
