package com.zennotor.vcc.shared.media.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zennotor.util.Action1;

import android.util.Pair;

/**
 * The local camera preview surface of the legacy video path. The streamer registers for surface
 * changes and starts the camera once a surface exists.
 */
public interface IVideoPreviewRenderer {
    enum SurfaceAction {
        CREATE,
        CHANGE,
        DESTROY
    }

    /** The view the camera preview is drawn on, or null while none is attached. */
    SurfaceView getPreviewSurface();

    boolean isPreviewSurfaceAvailable();

    /** Called with the surface's holder and what happened to it, for every change while a surface is attached. */
    void registerForPreviewSurfaceChange(Action1<Pair<SurfaceHolder, SurfaceAction>> onPreviewSurfaceChanged);
}
