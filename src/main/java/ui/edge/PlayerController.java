/*
 * Builds a media player with repeat mode 1 and keeps a listener updated with playback position and
 * duration. prepareSource attaches a new progressive source, resets the internal player's error
 * and masked position, and posts a prepare message. updatePosition reports the position, then
 * reschedules itself on the handler through a PositionUpdater for as long as the playback state is
 * neither 1 nor 4. Scrub events seek within the current window, and changes to state or timeline
 * restart the update cycle.
 */
package ui.edge;

import analytics.AnalyticsCollector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.ui.TimeBar;

import extractor.ExtractorsFactory;

import java.util.ArrayList;

import playback.LoadControl;
import playback.PlaybackException;
import playback.PlaybackInfo;
import playback.PlaybackParameters;
import playback.Player;
import playback.PlayerImpl;
import playback.RenderersFactory;
import playback.SimplePlayer;
import playback.Timeline;

import selection.AdaptiveSelection;
import selection.SelectorResult;
import selection.TrackSelections;
import selection.TrackSelector;

import source.BaseMediaSource;
import source.ExtractorMediaSource;
import source.MediaSource;
import source.TrackGroups;

import upstream.BandwidthMeter;
import upstream.DataSourceFactory;

import video.VideoListener;

public final class PlayerController implements Player.EventListener, TimeBar.OnScrubListener, VideoListener
{
	public final SimplePlayer player;
	public final Handler handler;

	/**
	 * The pending update runnable; it is replaced on every reschedule and removed when playback is
	 * paused.
	 */
	public PositionUpdater updateTask;
	public PlaybackListener listener;

	public PlayerController(Context context)
	{
		BandwidthMeter bandwidth = new BandwidthMeter();
		AdaptiveSelection.Factory googleFactory = new AdaptiveSelection.Factory(bandwidth);
		TrackSelector trackSelector = new TrackSelector(googleFactory);
		LoadControl googleLoadControl = new LoadControl();
		RenderersFactory renderersFactory = new RenderersFactory(context);

		player = new SimplePlayer(renderersFactory, trackSelector, googleLoadControl);
		player.setRepeatMode(1);
		player.addListener(this);

		// A Handler built with no argument binds to the constructing thread's Looper, so the
		// controller must be created on a thread that has one, and updates run on that thread.
		handler = new Handler();
	}

	public final void prepareSource(Context context, String videoSource)
	{
		// Used in the user agent when the package lookup fails.
		String versionName = "?";
		try {
			String packageName = context.getPackageName();
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		String userAgent = "ExoPlayer/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.0";
		DataSourceFactory sourceFactory = new DataSourceFactory(context, userAgent);
		ExtractorsFactory extractorsFactory = new ExtractorsFactory();
		Uri mp4VideoUri = Uri.parse(videoSource);
		BaseMediaSource mediaSource = new ExtractorMediaSource(mp4VideoUri, sourceFactory, extractorsFactory);
		SimplePlayer exoPlayer = player;
		MediaSource previousSource = exoPlayer.mediaSource;
		// A newly built source never equals the current one, so any previous source is detached
		// and its periods released before the new one is attached.
		if (previousSource != mediaSource) {
			AnalyticsCollector analyticsCollector = exoPlayer.analytics;
			if (previousSource != null) {
				previousSource.removeEventListener(analyticsCollector);
				// Loops over a copy of the period list, so releasing periods cannot disturb the
				// iteration.
				for (AnalyticsCollector.PeriodInfo info : new ArrayList<AnalyticsCollector.PeriodInfo>(analyticsCollector.periodQueue.periods)) {
					analyticsCollector.onPeriodReleased(info.windowIndex, info.periodId);
				}
			}
			mediaSource.addEventListener(exoPlayer.eventHandler, analyticsCollector);
			exoPlayer.mediaSource = mediaSource;
		}
		PlayerImpl internalPlayer = exoPlayer.impl;
		internalPlayer.playbackError = null;
		internalPlayer.maskingWindowIndex = 0;
		internalPlayer.maskingPositionMs = 0L;
		Timeline timeline = Timeline.EMPTY;
		PlaybackInfo playbackInfo = internalPlayer.playbackInfo;
		MediaSource.MediaPeriodId periodId = playbackInfo.periodId;
		long startPositionUs = playbackInfo.startPositionUs;
		long contentPositionUs = playbackInfo.contentPositionUs;
		TrackGroups trackGroups = TrackGroups.EMPTY;
		SelectorResult selectorResult = internalPlayer.emptySelectorResult;
		// The new playback info keeps the old period id and positions but has an empty timeline
		// and empty tracks, with state 2.
		PlaybackInfo newPlaybackInfo = new PlaybackInfo(timeline, null, periodId, startPositionUs, contentPositionUs, 2, false, trackGroups, selectorResult);
		internalPlayer.hasPendingPrepare = true;
		// Counts one outstanding acknowledgement for the prepare message posted next, which
		// carries the source along with arguments 1 and 1.
		internalPlayer.pendingOperationAcks++;
		((Handler) internalPlayer.internal.handlerWrapper.handler).obtainMessage(0, 1, 1, mediaSource).sendToTarget();
		internalPlayer.updatePlaybackInfo(newPlaybackInfo, false, 4, 1, false);
		// Registers for video size changes, which is how the listener receives the duration.
		exoPlayer.videoListeners.add(this);
	}

	public final void setPlayWhenReady(boolean playWhenReady)
	{
		player.setPlayWhenReady(playWhenReady);
		// Pausing cancels the scheduled update; resuming does not post a new one here.
		if (!playWhenReady && updateTask != null) {
			handler.removeCallbacks(updateTask);
		}
	}

	public final void updatePosition()
	{
		if (listener != null) {
			long position = player.getCurrentPosition();
			long duration = player.getDuration() == -9223372036854775807L ? -9223372036854775807L :
					player.getDuration();
			player.getBufferedPosition();
			listener.onPositionUpdate(position);
		}
		long position = player.getCurrentPosition();
		int playbackState = player.getPlaybackState();

		// Idle (1) and ended (4) states need no further updates.
		if (playbackState != 1 && playbackState != 4) {
			long delayMs;
			if (player.impl.playWhenReady && playbackState == 3) {
				// While playing in state 3, the wait is timed to the next whole second of
				// position, and a wait under 200 ms is pushed out by another second. Example:
				// position 12850 gives 150 ms, which becomes 1150.
				long msIntoSecond = position % 1000;
				delayMs = 1000 - msIntoSecond;
				if (delayMs < 200) {
					delayMs += 1000;
				}
			} else {
				// In any other active state, poll once a second.
				delayMs = 1000;
			}
			// Removing the old runnable first keeps at most one update pending, even when several
			// callbacks call this in quick succession.
			if (updateTask != null) {
				handler.removeCallbacks(updateTask);
			}
			this.updateTask = new PositionUpdater(this);
			handler.postDelayed(updateTask, delayMs);
		}
	}

	@Override
	public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
	{
		// Reports the duration each time the video size changes; the size arguments themselves are
		// ignored.
		if (listener != null) {
			long duration = player.getDuration();
			player.getCurrentPosition();
			listener.onDurationChanged(duration);
		}
	}

	@Override
	public void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections)
	{

	}

	@Override
	public void onPlaybackStateChanged(int playbackState)
	{
		updatePosition();
	}

	@Override
	public void onPlayingChanged(boolean isPlaying)
	{

	}

	@Override
	public void onRepeatModeChanged(int repeatMode)
	{

	}

	@Override
	public void onShuffleModeChanged(boolean shuffleModeEnabled)
	{

	}

	@Override
	public void onTimelineChanged(Timeline timeline, int reason)
	{
		updatePosition();
	}

	@Override
	public void onParametersChanged(PlaybackParameters parameters)
	{

	}

	@Override
	public void onPlayerError(PlaybackException error)
	{

	}

	@Override
	public void onSeekProcessed()
	{

	}

	@Override
	public void onSurfaceChanged()
	{

	}

	@Override
	public void onRenderedFirstFrame()
	{

	}

	@Override
	public void onScrubStart(long positionMs)
	{
		SimplePlayer player = this.player;
		// Seeks when scrubbing starts as well as when it stops, and then refreshes the position
		// straight away.
		player.analytics.onSeekStarted();
		player.impl.seekTo(player.impl.getCurrentWindowIndex(), positionMs);
		updatePosition();
	}

	@Override
	public void onPlayerStateChanged(int index, boolean active)
	{
		updatePosition();
	}

	@Override
	public void onScrubStop(long positionMs, boolean active)
	{
		SimplePlayer player = this.player;
		player.analytics.onSeekStarted();
		player.impl.seekTo(player.impl.getCurrentWindowIndex(), positionMs);
		updatePosition();
	}

	public interface PlaybackListener
	{
		void onPositionUpdate(long positionMs);
		void onDurationChanged(long durationMs);
	}
}
