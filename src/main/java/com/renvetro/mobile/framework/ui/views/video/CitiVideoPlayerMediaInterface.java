package com.renvetro.mobile.framework.ui.views.video;

import android.view.Surface;

/**
 * The media engine behind the video players (ExoVideoPlayer is one); the player hands it the data
 * source it plays. The engine reports its events to CitiVideoPlayerMgr's current player.
 */
public abstract class CitiVideoPlayerMediaInterface {

    public CitiVideoPlayerDataSource jzDataSource;

    public abstract void start();

    /** Starts loading jzDataSource; the player's onPrepared follows once it can play. */
    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSurface(Surface surface);
}
