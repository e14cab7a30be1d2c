package com.zennotor.vcc.shared.media.video;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.helpers.CameraHelper;

import java.io.IOException;

import timber.log.Timber;

/**
 * One android.hardware.Camera for the legacy VP8 path. init opens it and picks the preview size;
 * start shows the preview on a surface and hands every NV21 frame to a callback through a small
 * pool of callback buffers, which the consumer returns with releaseBuffer. close releases the
 * camera; after that isReleased is true and every other call does nothing.
 */
@SuppressWarnings("deprecation")
public class CameraWrapper {
    private static final int CALLBACK_BUFFERS = 3;

    private final int cameraId;
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private Camera camera;
    private boolean released;
    private int displayRotationDegrees;

    public CameraWrapper(int cameraId) {
        this.cameraId = cameraId;
        Camera.getCameraInfo(cameraId, cameraInfo);
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isFrontFacing() {
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** The open camera, or null before init and after close. */
    public Camera getCamera() {
        return camera;
    }

    /** The parameters of the open camera, or null when it is not open. */
    public Camera.Parameters getParameters() {
        if (camera == null || released) return null;
        try {
            return camera.getParameters();
        } catch (RuntimeException e) {
            Timber.w(e, "getParameters failed");
            return null;
        }
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Opens the camera if needed and sets the NV21 preview size closest to width x height with the
     * given aspect ratio (see CameraHelper.getCameraBestPreviewSize).
     */
    public void init(int width, int height, double scaleRatio) {
        if (released) return;
        if (camera == null) {
            camera = Camera.open(cameraId);
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = CameraHelper.getCameraBestPreviewSize(parameters, width, height, scaleRatio);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPreviewFormat(CameraHelper.cameraPreviewFormat);
        camera.setParameters(parameters);
        setCameraDisplayOrientation();
    }

    /** The screen rotation (0, 90, 180 or 270) that setCameraDisplayOrientation compensates. */
    public void setDisplayRotationDegrees(int degrees) {
        this.displayRotationDegrees = degrees;
    }

    /** Turns the preview so it appears upright for the current display rotation. */
    public void setCameraDisplayOrientation() {
        if (camera == null || released) return;
        int result;
        if (isFrontFacing()) {
            result = (cameraInfo.orientation + displayRotationDegrees) % 360;
            result = (360 - result) % 360; // the front preview is mirrored
        } else {
            result = (cameraInfo.orientation - displayRotationDegrees + 360) % 360;
        }
        try {
            camera.setDisplayOrientation(result);
        } catch (RuntimeException e) {
            Timber.w(e, "setDisplayOrientation(%d) failed", result);
        }
    }

    /**
     * Starts the preview on the surface and delivers each frame to onFrame. The frame array is one
     * of the pooled callback buffers: hand it back with releaseBuffer once it is consumed.
     */
    public void start(SurfaceView surface, final Action1<byte[]> onFrame) throws IOException {
        if (camera == null || released) return;
        if (surface != null) {
            camera.setPreviewDisplay(surface.getHolder());
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        int format = parameters.getPreviewFormat();
        if (format == ImageFormat.UNKNOWN) format = CameraHelper.cameraPreviewFormat;
        int bufferSize = CameraHelper.getCameraPreviewCallbackBufferSize(format, size.width, size.height);
        for (int i = 0; i < CALLBACK_BUFFERS; i++) {
            camera.addCallbackBuffer(new byte[bufferSize]);
        }
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (data != null && onFrame != null) onFrame.call(data);
            }
        });
        camera.startPreview();
    }

    /** Returns a frame buffer to the camera's callback pool. */
    public void releaseBuffer(byte[] data) {
        if (camera == null || released || data == null) return;
        camera.addCallbackBuffer(data);
    }

    /** Stops the preview; the camera stays open for a later start. */
    public void stop() {
        if (camera == null || released) return;
        try {
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Timber.w(e, "stopPreview failed");
        }
    }

    /** Stops the preview and releases the camera. */
    public void close() {
        if (released) return;
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        released = true;
    }

    @Override
    public String toString() {
        Camera.Parameters p = getParameters();
        return "CameraWrapper{id=" + cameraId + ", front=" + isFrontFacing()
                + ", orientation=" + cameraInfo.orientation
                + (p != null ? ", preview=" + p.getPreviewSize().width + "x" + p.getPreviewSize().height
                        + ", format=" + p.getPreviewFormat() : "")
                + ", released=" + released + "}";
    }
}
