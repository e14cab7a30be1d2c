/*
 * Shows a camera preview inside a view group that stacks a SurfaceView, a TextView and a
 * PreviewOverlayView. setCamera stores the camera and its supported preview sizes and requests
 * layout. onMeasure then picks previewSize. The SurfaceHolder callbacks attach the display, apply
 * previewSize, NV21 format, a picture size near four million pixels and a clamped zoom, and start
 * or stop the preview. These steps share the public fields, so a camera and a measure pass must
 * come before surfaceChanged.
 */
package app.preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telletro.card.scan.passport.PreviewActivity;
import com.telletro.utils.IntegrateHKIDApi;

import java.io.IOException;
import java.util.List;

public final class CameraPreviewLayout extends ViewGroup implements SurfaceHolder.Callback {
    public Camera camera;
    public PreviewOverlayView overlay;
    /**
     * Chosen in onMeasure and read in surfaceChanged; it stays null until a measure pass runs with
     * supported sizes present.
     */
    public Camera.Size previewSize;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public List supportedPreviewSizes;

    @SuppressWarnings("deprecation")
    public CameraPreviewLayout(PreviewActivity activity, Context context) {
        super(context);
        this.surfaceView = null;
        this.surfaceHolder = null;
        this.previewSize = null;
        this.supportedPreviewSizes = null;
        this.camera = null;
        this.overlay = null;

        SurfaceView view = new SurfaceView(context);

        this.surfaceView = view;
        // onLayout takes child 0 as the surface and child 1 as the text view, and the overlay,
        // added last, draws above both.
        addView(view);
        addView(new TextView(context));

        PreviewOverlayView o = new PreviewOverlayView(activity, context);

        this.overlay = o;
        addView(o);

        SurfaceHolder holder = view.getHolder();

        this.surfaceHolder = holder;
        // This registration is what makes the three surface callbacks below run.
        holder.addCallback(this);
    }

    public final void setCamera(Camera cam) {
        this.camera = cam;
        if (cam != null) {
            // A null camera keeps the old sizes list; otherwise the new layout pass picks
            // previewSize from these sizes.
            this.supportedPreviewSizes = cam.getParameters().getSupportedPreviewSizes();
            requestLayout();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed && this.getChildCount() > 0) {
            View child = CameraPreviewLayout.this.getChildAt(0);
            int width = right - left;
            int height = bottom - top;
            // This reduces to height: a 1080 by 1920 view gives previewHeight 1920, childTop 0 and
            // childBottom 1920.
            int previewHeight = width > 0 ? width * height / width : height;
            int childTop = (height - previewHeight) / 2;
            int childBottom = (height + previewHeight) / 2;

            child.layout(0, childTop, width, childBottom);
            this.overlay.layout(0, childTop, width, childBottom);
            CameraPreviewLayout.this.getChildAt(1).layout(left, top, right, bottom);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int w = resolveSize(minWidth, widthMeasureSpec);
        int h = resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        Log.d("Preview", "xxxx onMesaure " + w + " " + h);

        List<Camera.Size> sizes = this.supportedPreviewSizes;
        if (sizes != null) {
            // Aspect ratio of the longer side to the shorter side
            float ratio;
            if (h > 0 && w > 0) {
                ratio = (h > w) ? (float) h / w : (float) w / h;
            } else {
                ratio = 0f;
            }

            int maxSide = Math.max(h, w);
            Camera.Size optimalSize = null;
            // Holds the smallest width difference so far; because it starts at maxSide, no size
            // can win when both sides are zero.
            int optimalHeight = maxSide;
            for (Camera.Size size : sizes) {
                float sizeRatio = (float) size.width / (float) size.height;
                Log.d("Preview", size.width + ",h:" + size.height + ",r:" + sizeRatio + ",radio:" + ratio);
                // Candidates lie within 0.15 of the view's ratio, and the smallest width gap wins,
                // with the earlier size kept on ties: against 1920, 1920x1080 gives 0 and 1280x720
                // gives 640.
                if (Math.abs(sizeRatio - ratio) < 0.15f) {
                    int diff = Math.abs(size.width - maxSide);
                    Log.d("Preview", "h:" + size.height + ",dif:" + optimalHeight);
                    if (optimalHeight > diff) {
                        optimalSize = size;
                        optimalHeight = diff;
                    }
                }
            }

            if (optimalSize != null) {
                this.previewSize = optimalSize;
            } else {
                this.previewSize = sizes.get(0);
            }

            Log.d("Preview", "xxxx mPreviewSize " + this.previewSize.width + " " + this.previewSize.height);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.camera != null) {
            // The preview stops before the parameters change and restarts at the end.
            this.camera.stopPreview();
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setRotation(90);
            parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);
            CameraPreviewLayout.this.requestLayout();

            int previewWidth = this.previewSize.width;

            Camera.Size pictureSize = null;

            int targetPixels = 4000000;
            int minDiff = Integer.MAX_VALUE;
            // The pixel count nearest 4,000,000 wins: 2304x1728 is off by 18,688 and beats
            // 2592x1944, which is off by 1,038,848.
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                int p = size.width * size.height;
                int diff = Math.abs(p - targetPixels);
                if (diff < minDiff) {
                    minDiff = diff;
                    pictureSize = size;
                }
            }
            if (pictureSize != null)
                parameters.setPictureSize(pictureSize.width, pictureSize.height);

            if (parameters.isZoomSupported()) {
                // Clamps the configured zoom, so 40 becomes 30 when getMaxZoom returns 30.
                parameters.setZoom(IntegrateHKIDApi.getZoomLevel() > parameters.getMaxZoom() ? parameters.getMaxZoom() : IntegrateHKIDApi.getZoomLevel());
            }

            this.camera.setParameters(parameters);
            this.camera.startPreview();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.camera != null) {
                // Only attaches when a camera was set before the surface appeared; setCamera does
                // not attach it.
                this.camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            Log.e("Preview", "IOException caused by setPreviewDisplay()", e);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.camera != null) {
            // Stops the preview without releasing the camera.
            this.camera.stopPreview();
        }
    }
}
