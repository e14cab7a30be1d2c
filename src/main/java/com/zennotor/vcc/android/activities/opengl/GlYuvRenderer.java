/*
 * Draws YUV video frames with OpenGL ES 2.0. reloadFrame loads raw bytes into the shared
 * GlYuvFrame, and the GL thread's onDrawFrame redraws that frame as a texture through GlYuvImage.
 * Both paths hold the lock on frameLockerSyncObject, so a frame is not redrawn while it is being
 * loaded. onSurfaceCreated creates glYuvImage and must run before a valid frame is drawn.
 */
package com.zennotor.vcc.android.activities.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Inject;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class GlYuvRenderer implements IGlYuvRenderer {

    private final Context context;
    private SyncObject frameLockerSyncObject = new SyncObject("frameLockerSyncObject");
    private GlYuvFrame frame = new GlYuvFrame();
    private GlYuvImage glYuvImage;

    @Inject
    IVccStatisticsAggregator vccStatisticsAggregator;

    @Inject
    public GlYuvRenderer(Context context) {
        this.context = context;
    }

    private void onDrawFrameImpl(boolean clearGLview) {
        // A new CriticalSection is built on each call, but it wraps the shared
        // frameLockerSyncObject, and that object is the lock reloadFrame also takes.
        CriticalSection csTextures = new CriticalSection(frameLockerSyncObject);
        // wyczyszczenie ekranu
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (frame != null && frame.isValid()) {
            TraceLog.trace("Draw frame...");
            try {
                csTextures.lock();
                glYuvImage.redrawTexture(frame);

            } catch (Exception e) {
                Timber.e(e, "GlYuvRenderer.onDrawFrameImpl.error");
            } finally {
                csTextures.unlock();
            }
            // The frame is counted whenever a valid frame was attempted, even if redrawTexture
            // threw, because the catch above swallows the error.
            vccStatisticsAggregator.notifyVideoFrameRendered();
        }
        // With clearGLview set, the screen is cleared again after drawing, so clearFrame leaves
        // the surface in the black clear colour.
        if (clearGLview)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }


    @Override
    public void clearFrame() {
        Timber.d("clearFrame now");
        // Swaps in a fresh GlYuvFrame, dropping the last loaded data, before drawing with a final
        // clear.
        frame = new GlYuvFrame();
        onDrawFrameImpl(true);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        onDrawFrameImpl(false);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); // Czarny, ekran przystotowany do rysowania.
        glYuvImage = new GlYuvImage(this.context);
    }

    @Override
    public void reloadFrame(byte[] frameData, int width, int height) {
        CriticalSection csTextures = new CriticalSection(frameLockerSyncObject);
        try {
            csTextures.lock();
            frame.loadData(frameData, width, height);
        } catch (Exception e) {
            Timber.e(e, "GlYuvRenderer.reloadFrame.error");
        } finally {
            csTextures.unlock();
        }
    }
}
