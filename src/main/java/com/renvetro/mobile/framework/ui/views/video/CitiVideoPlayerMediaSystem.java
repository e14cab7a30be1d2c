/*
 * prepare creates a new MediaPlayer, registers this object for all six of its callbacks and starts
 * asynchronous loading. Each callback forwards to whatever player
 * CitiVideoPlayerMgr.getCurrentJzvd returns at that moment, and does nothing when it returns null.
 * release frees the MediaPlayer and clears the field; after that, the getters return 0 and
 * setSurface does nothing until the next prepare. start, pause, isPlaying, seekTo and setVolume
 * use the field directly, so they need prepare to have run first.
 */
package com.renvetro.mobile.framework.ui.views.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * The players' default media engine, restored when a screen's own engine is no longer needed. It
 * plays through the platform's MediaPlayer, created on the main thread, so its events arrive there.
 */
public class CitiVideoPlayerMediaSystem extends CitiVideoPlayerMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private MediaPlayer mediaPlayer;

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void prepare() {
        mediaPlayer = new MediaPlayer();
        // Uses the music stream type, so the device's media volume controls this sound.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            // The URL is held as an Object, so toString supplies the text passed to setDataSource.
            mediaPlayer.setDataSource(jzDataSource.getCurrentUrl().toString());
            // prepareAsync returns at once; onPrepared below fires when the source is ready to
            // play.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource is reported through the same onError path as a
            // playback error, with MEDIA_ERROR_IO as the extra code.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // MediaPlayer takes milliseconds as an int, so the long value is narrowed.
        mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) return mediaPlayer.getDuration();
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (CitiVideoPlayerMgr.getCurrentJzvd() != null) CitiVideoPlayerMgr.getCurrentJzvd().onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (CitiVideoPlayerMgr.getCurrentJzvd() != null) CitiVideoPlayerMgr.getCurrentJzvd().onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (CitiVideoPlayerMgr.getCurrentJzvd() != null) CitiVideoPlayerMgr.getCurrentJzvd().setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (CitiVideoPlayerMgr.getCurrentJzvd() != null) CitiVideoPlayerMgr.getCurrentJzvd().onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (CitiVideoPlayerMgr.getCurrentJzvd() != null) CitiVideoPlayerMgr.getCurrentJzvd().onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stores the new size in the shared manager before telling the player, so the player can
        // read the new dimensions from there.
        CitiVideoPlayerMediaManager.instance().currentVideoWidth = width;
        CitiVideoPlayerMediaManager.instance().currentVideoHeight = height;
        if (CitiVideoPlayerMgr.getCurrentJzvd() != null) CitiVideoPlayerMgr.getCurrentJzvd().onVideoSizeChanged();
    }
}
