package com.renvetro.mobile.framework.ui.views.video;

/**
 * The media engine behind the video players (ExoVideoPlayer is one); the player hands it the data
 * source it plays.
 */
public abstract class CitiVideoPlayerMediaInterface {

    public CitiVideoPlayerDataSource jzDataSource;
}
