/*
 * Adds a top bar of four child views to the base video player in each constructor, and shows the
 * data source's title when setUp is called. Playback, the surface and the media engine all stay in
 * the base class.
 */
package com.renvetro.mobile.framework.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The standard video player view (fragment_gw_video_player's gwVideoPlayerComponent).
 */
public class CitiVideoPlayerStd extends CitiVideoPlayervd {

    public ImageView backButton;
    public ImageView batteryLevel;
    public LinearLayout batteryTimeLayout;
    public TextView titleTextView;

    public CitiVideoPlayerStd(Context context) {
        super(context);
        // Runs after the FrameLayout is built, so addView can attach the bar; both constructors do
        // the same setup.
        initControls(context);
    }

    public CitiVideoPlayerStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    /** The player's top bar: back button, title and the battery/time block. */
    private void initControls(Context context) {
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        batteryLevel = new ImageView(context);
        batteryTimeLayout = new LinearLayout(context);
        // The battery icon sits inside batteryTimeLayout, and the layout is added to the player.
        // startVideo later inserts the TextureView at index 0, so these views are drawn above the
        // video.
        batteryTimeLayout.addView(batteryLevel);
        addView(backButton);
        addView(titleTextView);
        addView(batteryTimeLayout);
    }

    @Override
    public void setUp(CitiVideoPlayerDataSource dataSource, int screen) {
        super.setUp(dataSource, screen);
        // super.setUp stores the data source first. A null dataSource throws a
        // NullPointerException on this line.
        titleTextView.setText(dataSource.title);
    }
}
