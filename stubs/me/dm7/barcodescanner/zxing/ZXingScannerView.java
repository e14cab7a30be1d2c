/*
 * Stand-in for the dm7 barcode scanner's ZXingScannerView (the library is not used, as its
 * support-library resources clash with AndroidX). A camera preview that reads QR codes and
 * barcodes with ZXing: i() starts the back camera, each preview frame is decoded, and the first
 * code read goes to the ResultHandler on the main thread, after which reading pauses until
 * r(handler) resumes it; k() stops the preview and m() releases the camera. A border in the given
 * colour frames the view.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;

import java.io.IOException;

public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /** Told each code the scanner reads. */
    public interface ResultHandler {
        void handleResult(Result result);
    }

    /** Told when the scanner view is set up. */
    public interface b_2 {
        void a();
    }

    private final SurfaceView surface;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Paint borderPaint = new Paint();
    private Camera camera;
    private ResultHandler resultHandler;
    private boolean autoFocus;
    private boolean surfaceReady;
    private boolean reading;

    public ZXingScannerView(Context context, JSONObject config, b_2 listener) {
        super(context);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFFFFFFF);
        setWillNotDraw(false);
        if (listener != null) {
            listener.a();
        }
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setContentDesc(String description) {
        setContentDescription(description);
    }

    /** Starts the back camera and reading. */
    public void i() {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        reading = true;
        showPreview();
    }

    /** Stops the preview; the camera stays open. */
    public void k() {
        reading = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** Releases the camera. */
    public void m() {
        k();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Reads again after a result, telling the handler the next one. */
    public void r(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        reading = true;
        showPreview();
    }

    private void showPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surface.getHolder());
        } catch (IOException e) {
            return;
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        camera.startPreview();
        if (autoFocus) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // a camera without autofocus still reads
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!reading || resultHandler == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        final Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return;
        } finally {
            reader.reset();
        }
        reading = false;
        camera.setPreviewCallback(null);
        final ResultHandler handler = resultHandler;
        mainThread.post(() -> handler.handleResult(result));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (reading) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }
}
