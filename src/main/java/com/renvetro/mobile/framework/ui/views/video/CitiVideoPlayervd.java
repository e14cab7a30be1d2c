package com.renvetro.mobile.framework.ui.views.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * The framework's video player view: the base of the players the screens place in their layouts
 * (CitiVideoPlayerStd). It plays through the static media engine, shows the video on a
 * TextureView, and is the current player of CitiVideoPlayerMgr while it plays, which the engine
 * reports its events to.
 */
public class CitiVideoPlayervd extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = "CitiVideoPlayervd";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_AUTO_COMPLETE = 3;
    public static final int STATE_ERROR = 4;

    public CitiVideoPlayervd(Context context) {
        super(context);
    }

    public CitiVideoPlayervd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media engine all players play through (one for the process, set before startVideo). */
    public static CitiVideoPlayerMediaInterface mediaInterface = new CitiVideoPlayerMediaSystem();

    /** Position to seek to once playback starts; 0 starts from the beginning. */
    public long seekToManulPosition = -1;

    /** Position the engine is to be at when it is (again) ready to play; the engine mirrors its seeks here. */
    public long seekToInAdvance = 0;

    public int state = STATE_IDLE;
    public int bufferProgress = 0;

    protected CitiVideoPlayerDataSource dataSource;
    protected int screen;

    private TextureView textureView;
    private Surface surface;

    public static void setMediaInterface(CitiVideoPlayerMediaInterface mediaInterface) {
        CitiVideoPlayervd.mediaInterface = mediaInterface;
    }

    /** Stops the current player's video and lets the engine go. */
    public static void releaseAllVideos() {
        CitiVideoPlayervd current = CitiVideoPlayerMgr.getCurrentJzvd();
        if (current == null) return;
        mediaInterface.release();
        current.state = STATE_IDLE;
        CitiVideoPlayerMgr.setCurrentJzvd(null);
        CitiVideoPlayerMediaManager.instance().currentVideoWidth = 0;
        CitiVideoPlayerMediaManager.instance().currentVideoHeight = 0;
    }

    /** Forgets the saved playback position of url, or of every video when url is null. */
    public static void clearSavedProgress(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences("JZVD_PROGRESS", Context.MODE_PRIVATE);
        if (url == null) {
            prefs.edit().clear().apply();
        } else {
            prefs.edit().putLong("newVersion:" + url, 0).apply();
        }
    }

    public void setUp(CitiVideoPlayerDataSource dataSource, int screen) {
        this.dataSource = dataSource;
        this.screen = screen;
    }

    /** Makes this the current player and has the engine load its data source; the video shows once the surface exists. */
    public void startVideo() {
        if (CitiVideoPlayerMgr.getCurrentJzvd() != this) releaseAllVideos();
        CitiVideoPlayerMgr.setCurrentJzvd(this);
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        preparePlayer();
    }

    private void preparePlayer() {
        state = STATE_PREPARING;
        mediaInterface.jzDataSource = dataSource;
        mediaInterface.prepare();
        if (surface != null) mediaInterface.setSurface(surface);
    }

    /** The engine can play: the first time, it is sent to the manual or remembered position. */
    public void onPrepared() {
        if (state == STATE_PREPARING) {
            if (seekToManulPosition != -1) {
                seekToInAdvance = seekToManulPosition;
                seekToManulPosition = -1;
            }
            if (seekToInAdvance != 0) mediaInterface.seekTo(seekToInAdvance);
        }
        state = STATE_PLAYING;
        mediaInterface.start();
    }

    /** The video played to its end: a looping data source starts again from the beginning. */
    public void onAutoCompletion() {
        if (dataSource != null && dataSource.looping) {
            seekToInAdvance = 0;
            mediaInterface.release();
            preparePlayer();
        } else {
            state = STATE_AUTO_COMPLETE;
        }
    }

    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    /** The standard player shows no seek bar, so a finished seek changes nothing on screen. */
    public void onSeekComplete() {
    }

    public void onError(int what, int extra) {
        Log.e(TAG, "onError " + what + " - " + extra);
        state = STATE_ERROR;
        mediaInterface.release();
    }

    /** Fits the video into the player, keeping the size the engine reported in proportion. */
    public void onVideoSizeChanged() {
        int videoWidth = CitiVideoPlayerMediaManager.instance().currentVideoWidth;
        int videoHeight = CitiVideoPlayerMediaManager.instance().currentVideoHeight;
        if (textureView == null || videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) return;
        int width = getWidth();
        int height = width * videoHeight / videoWidth;
        if (height > getHeight()) {
            height = getHeight();
            width = height * videoWidth / videoHeight;
        }
        textureView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (CitiVideoPlayerMgr.getCurrentJzvd() == this) mediaInterface.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (CitiVideoPlayerMgr.getCurrentJzvd() == this) mediaInterface.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Sensor listener that turns the player to full screen when the device is tilted; this
     * player has no full-screen mode, so readings are ignored.
     */
    public static class JZAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        }
    }
}
