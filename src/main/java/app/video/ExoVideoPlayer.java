/*
 * Plays the current video view's media through ExoPlayer and forwards playback events to that
 * view. prepare must run first: it builds the player with a large buffer, chooses an HLS or
 * progressive source from the URL, starts playback and creates the buffer poller. start, pause,
 * seekTo and setVolume use the player without a null check. Player callbacks are reposted to the
 * media manager's main-thread handler, and each checks that a current view still exists before
 * calling it. release frees the player and stops polling.
 */
package app.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaInterface;
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaManager;
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMgr;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

public class ExoVideoPlayer extends CitiVideoPlayerMediaInterface implements Player.EventListener, VideoListener {
    private SimpleExoPlayer player;
    private Handler handler;
    private Runnable progressRunnable;
    private MediaSource mediaSource;
    private String tag = "JZExoPlayer";
    /**
     * Last requested seek target; a repeated request for the same time is ignored. Because it
     * starts at 0, a seek to 0 before any other seek does nothing.
     */
    private long lastSeekPosition = 0;

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void prepare() {
        // A no-argument Handler binds to the calling thread's looper, so prepare must run on a
        // looper thread, and the buffer poller later runs on that thread.
        handler = new Handler();
        Context context = CitiVideoPlayerMgr.getCurrentJzvd().getContext();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        // Allocates in 64 KiB segments and buffers at least 6 and at most 10 minutes. Playback
        // starts after 1 second is buffered, or after 5 seconds following a rebuffer. A byte
        // target of -1 lets the load control derive the target from the tracks, and because time
        // is not prioritized over size, reaching that byte target can stop loading before 6
        // minutes are buffered.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 64 * 1024))
                .setBufferDurationsMs(
                6 * 60 * 1000,
                10 * 60 * 1000,
                1000,
                5 * 1000)
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(false).build();
        player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                .setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, ""));
        String currUrl = jzDataSource.getCurrentUrl().toString();
        // URLs that contain ".m3u8" get an HLS source; all others get a progressive source.
        if (!currUrl.contains(".m3u8")) {
            mediaSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(currUrl));

        } else {
            mediaSource =
                    new HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(currUrl));
        }
        // Listeners are registered before prepare so the state changes caused by loading reach
        // this class.
        player.addListener(this);
        player.addVideoListener(this);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // Created here but posted only when the player enters the buffering state, through
        // onPlayerStateChanged.
        progressRunnable = new BufferPoller();
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready flag, so it is true while buffering as well as while frames
        // advance.
        return player.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (time != lastSeekPosition) {
            player.seekTo(time);
            lastSeekPosition = time;
            // Also stored on the current view as its pending seek target.
            CitiVideoPlayerMgr.getCurrentJzvd().seekToInAdvance = time;
        }
    }

    @Override
    public void release() {
        if (player != null) player.release();
        // Drops pending poll posts so the poller does not keep rescheduling against the released
        // player.
        if (handler != null) handler.removeCallbacks(progressRunnable);
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before prepare; getDuration below does the same.
        if (player != null) return player.getCurrentPosition();
        return 0;
    }

    @Override
    public long getDuration() {
        if (player != null) return player.getDuration();
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume);
        player.setVolume(rightVolume);
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                // The numbers are ExoPlayer's playback state constants: 2 is buffering, 3 is ready
                // and 4 is ended; idle is not handled.
                switch (playbackState) {
                    case 2:
                        // Every entry into buffering posts the poller again, which then reposts
                        // itself every 300 ms until the buffer is full.
                        handler.post(progressRunnable);
                        break;
                    case 4:
                        CitiVideoPlayerMgr.getCurrentJzvd().onAutoCompletion();
                        break;
                    case 3:
                        // Reported only when the player is ready and set to play, so a paused
                        // ready state does not trigger it; it fires on every such change,
                        // including after a rebuffer.
                        if (playWhenReady) {
                            CitiVideoPlayerMgr.getCurrentJzvd().onPrepared();
                        }
                        break;
                }
            }
        });
    }

    // Reports the buffered percentage and polls again until buffering reaches 100.
    private class BufferPoller implements Runnable {
        @Override
        public void run() {
            // Read on the handler thread, then passed to the view through the main-thread handler.
            final int bufferedPercentage = player.getBufferedPercentage();
            CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                    CitiVideoPlayerMgr.getCurrentJzvd().setBufferProgress(bufferedPercentage);
                }
            });
            // For example, at 40 percent the poller runs again 300 ms later; at 100 it stops until
            // the next buffering state posts it again.
            if (bufferedPercentage < 100) {
                handler.postDelayed(progressRunnable, 300);
            } else {
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                CitiVideoPlayerMgr.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public void onPlayerError(final ExoPlaybackException error) {
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                // Every playback error is reported with the same fixed pair of codes, and the
                // exception's details are not passed on.
                CitiVideoPlayerMgr.getCurrentJzvd().onError(1000, 1000);
            }
        });
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The size is stored on the manager immediately on the callback thread, before the view is
        // notified on the main thread, so the view reads the new values.
        CitiVideoPlayerMediaManager.instance().currentVideoWidth = width;
        CitiVideoPlayerMediaManager.instance().currentVideoHeight = height;
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() != null) {
                    CitiVideoPlayerMgr.getCurrentJzvd().onVideoSizeChanged();
                }
            }
        });
    }
}
