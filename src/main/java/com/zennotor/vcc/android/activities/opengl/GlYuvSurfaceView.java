package com.zennotor.vcc.android.activities.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * A GLES 2 surface that shows the remote video of the legacy path. Its renderer (an
 * IGlYuvRenderer, set once with setGlRenderer) holds the frame; the view renders only when asked,
 * after each new frame.
 */
public class GlYuvSurfaceView extends GLSurfaceView {
    private IGlYuvRenderer glRenderer;

    public GlYuvSurfaceView(Context context) {
        super(context);
        init();
    }

    public GlYuvSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setEGLContextClientVersion(2);
    }

    /** Sets the renderer; only the first call takes effect, as GLSurfaceView allows one renderer. */
    public void setGlRenderer(IGlYuvRenderer renderer) {
        if (glRenderer != null || renderer == null) return;
        glRenderer = renderer;
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public IGlYuvRenderer getGlRenderer() {
        return glRenderer;
    }

    /** Hands a YV12 frame to the renderer and asks for a redraw. */
    public void renderFrame(byte[] data, int width, int height) {
        if (glRenderer == null) return;
        glRenderer.reloadFrame(data, width, height);
        requestRender();
    }

    /** Clears the shown frame on the GL thread. */
    public void clearFrame() {
        if (glRenderer == null) return;
        final IGlYuvRenderer renderer = glRenderer;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.clearFrame();
            }
        });
        requestRender();
    }
}
