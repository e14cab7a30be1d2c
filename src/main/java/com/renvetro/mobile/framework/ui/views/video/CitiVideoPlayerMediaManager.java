package com.renvetro.mobile.framework.ui.views.video;

import android.os.Handler;
import android.os.Looper;

/**
 * What the media engines share: the handler that brings their events to the main thread, where
 * the player views live, and the size of the video that plays now.
 */
public class CitiVideoPlayerMediaManager {

    private static CitiVideoPlayerMediaManager instance;

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    public static synchronized CitiVideoPlayerMediaManager instance() {
        if (instance == null) {
            instance = new CitiVideoPlayerMediaManager();
        }
        return instance;
    }
}
