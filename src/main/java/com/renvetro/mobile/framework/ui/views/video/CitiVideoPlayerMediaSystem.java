package com.renvetro.mobile.framework.ui.views.video;

/**
 * The players' default media engine, restored when a screen's own engine is no longer needed.
 */
public class CitiVideoPlayerMediaSystem extends CitiVideoPlayerMediaInterface {
}
