package com.renvetro.mobile.framework.ui.views.video;

/**
 * Holds the player view that plays now; the media engines report their events to it and do
 * nothing when there is none.
 */
public class CitiVideoPlayerMgr {

    private static CitiVideoPlayervd currentJzvd;

    public static CitiVideoPlayervd getCurrentJzvd() {
        return currentJzvd;
    }

    public static void setCurrentJzvd(CitiVideoPlayervd jzvd) {
        currentJzvd = jzvd;
    }
}
