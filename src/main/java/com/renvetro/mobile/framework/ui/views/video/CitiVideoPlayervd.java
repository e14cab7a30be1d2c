package com.renvetro.mobile.framework.ui.views.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The framework's video player view: the base of the players the screens place in their layouts
 * (CitiVideoPlayerStd).
 */
public class CitiVideoPlayervd extends FrameLayout {

    public CitiVideoPlayervd(Context context) {
        super(context);
    }

    public CitiVideoPlayervd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media engine all players play through (one for the process, set before startVideo). */
    public static CitiVideoPlayerMediaInterface mediaInterface;

    /** The player that started last; releaseAllVideos lets it go. */
    private static CitiVideoPlayervd currentPlayer;

    /** Position to seek to once playback starts; 0 starts from the beginning. */
    public long seekToManulPosition = -1;

    protected CitiVideoPlayerDataSource dataSource;
    protected int screen;

    public static void setMediaInterface(CitiVideoPlayerMediaInterface mediaInterface) {
        CitiVideoPlayervd.mediaInterface = mediaInterface;
    }

    public static void releaseAllVideos() {
        currentPlayer = null;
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

    public void startVideo() {
        currentPlayer = this;
    }

    /**
     * Sensor listener that turns the player to full screen when the device is tilted; this
     * stand-in player has no full-screen mode, so readings are ignored.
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
