package app.video;

import Ch.c_2;
import Ch.g_2;

import Dh.i_2;

import Eh.v_2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import ch.d_2;
import ch.h_2;

import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaInterface;
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMediaManager;
import com.renvetro.mobile.framework.ui.views.video.CitiVideoPlayerMgr;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.m_2;

import rh.f_2;
import rh.n_2;

/**
 * Bridges the player to the current video view. Each view callback is posted to the media
 * manager's main-thread handler and is skipped when there is no current view.
 */
public class ExoVideoPlayer extends CitiVideoPlayerMediaInterface implements j_2.a_2, Fh.e_2 {
    private m_2 player;
    private Handler handler;
    private Runnable progressRunnable;
    private f_2 mediaSource;
    private String tag = "JZExoPlayer";
    /**
     * Lets seekTo drop repeated seeks to the same position.
     */
    private long lastSeekPosition = 0;

    @Override
    public void start() {
        player.c(true);
    }

    @Override
    public void prepare() {
        // A Handler built with no arguments binds to the looper of the thread calling prepare().
        // BufferPoller runs on that thread, which therefore needs a looper.
        handler = new Handler();
        Context context = CitiVideoPlayerMgr.getCurrentJzvd().getContext();
        Dh.h_2 bandwidthMeter = new Dh.h_2();
        Ch.a_2.a_3 adaptiveTrackSelectionFactory =
                new Ch.a_2.a_3(bandwidthMeter);
        c_2 trackSelector =
                new c_2(adaptiveTrackSelectionFactory);
        // The values work out as 64 * 1024 = 65536, 6 * 60 * 1000 = 360000, 10 * 60 * 1000 =
        // 600000, then 1000 and 5000.
        ch.c_2 loadControl = new ch.c_2(
                new Dh.g_2(true, 64 * 1024),
                6 * 60 * 1000,
                10 * 60 * 1000,
                1000,
                5 * 1000,
                -1,
                false);
        player = com.google.android.exoplayer2.c_2.a(new d_2(context), trackSelector, loadControl);
        i_2 dataSourceFactory =
                new i_2(context, v_2.u(context, ""));
        String currUrl = jzDataSource.getCurrentUrl().toString();
        // A source is built here only for URLs that do not contain ".m3u8".
        if (!currUrl.contains(".m3u8")) {
            mediaSource =
                    new rh.d_2.b_2(dataSourceFactory)
                            .a(Uri.parse(currUrl));

        }
        player.t(this);
        player.e(this);
        player.b(mediaSource);
        player.c(true);
        // The poller is created last and is started only by the state callback, when the state is
        // 2.
        progressRunnable = new BufferPoller();
    }

    @Override
    public void pause() {
        player.c(false);
    }

    @Override
    public boolean isPlaying() {
        return player.d();
    }

    @Override
    public void seekTo(long time) {
        // Seeks to the same position as the last one are ignored. New positions are also mirrored
        // into the view's seekToInAdvance.
        if (time != lastSeekPosition) {
            player.f(time);
            lastSeekPosition = time;
            CitiVideoPlayerMgr.getCurrentJzvd().seekToInAdvance = time;
        }
    }

    @Override
    public void release() {
        if (player != null) player.release();
        // Removing callbacks stops the poll loop. The handler is null if prepare() never ran.
        if (handler != null) handler.removeCallbacks(progressRunnable);
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before prepare() or when no player exists.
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
        player.y(leftVolume);
        player.y(rightVolume);
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) player.w(surface);
    }

    @Override
    public void j(com.google.android.exoplayer2.n_2 timeline, Object manifest, int reason) {
    }

    @Override
    public void d(n_2 trackGroups, g_2 trackSelections) {

    }

    @Override
    public void c(boolean isLoading) {
    }

    @Override
    public void i(final boolean playWhenReady, final int playbackState) {
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                // State 2 starts buffer polling. State 4 reports completion. State 3 reports
                // prepared only when playWhenReady is set.
                switch (playbackState) {
                    case 2:
                        handler.post(progressRunnable);
                        break;
                    case 4:
                        CitiVideoPlayerMgr.getCurrentJzvd().onAutoCompletion();
                        break;
                    case 3:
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
            // Read on the handler thread and then posted to the main thread. Below 100 it polls
            // again in 300 ms; for example, 40 schedules another read.
            final int bufferedPercentage = player.a();
            CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                    CitiVideoPlayerMgr.getCurrentJzvd().setBufferProgress(bufferedPercentage);
                }
            });
            if (bufferedPercentage < 100) {
                handler.postDelayed(progressRunnable, 300);
            } else {
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    @Override
    public void a(h_2 playbackParameters) {

    }

    @Override
    public void h() {
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                CitiVideoPlayerMgr.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public void g(final ExoPlaybackException error) {
        CitiVideoPlayerMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (CitiVideoPlayerMgr.getCurrentJzvd() == null) return;
                // Every error reaches the view as (1000, 1000), and the exception itself is not
                // passed on.
                CitiVideoPlayerMgr.getCurrentJzvd().onError(1000, 1000);
            }
        });
    }

    @Override
    public void f(int repeatMode) {

    }

    @Override
    public void e() {
    }

    @Override
    public void b(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The size is stored on the manager at once, and the view is told later on the main
        // thread.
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
