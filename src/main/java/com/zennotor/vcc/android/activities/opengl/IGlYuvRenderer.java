package com.zennotor.vcc.android.activities.opengl;

import android.opengl.GLSurfaceView;

/**
 * The GL renderer of a GlYuvSurfaceView: keeps the latest YV12 frame and draws it as textures.
 */
public interface IGlYuvRenderer extends GLSurfaceView.Renderer {
    /** Copies a YV12 frame of the given size in, to be drawn on the next onDrawFrame. */
    void reloadFrame(byte[] frameData, int width, int height);

    /** Drops the current frame and clears the view. */
    void clearFrame();
}
