package com.renvetro.mobile.pt3.starter.authentication.view.widget;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renvetro.mobile.pt3.CameraPreview;

import java.util.Collections;

/**
 * Camera view that reads QR codes: it opens the back camera while resumed, decodes preview frames
 * with ZXing and hands the first text it reads to the listener, then stops reading until resumed
 * again.
 */
public class QrScannerView extends FrameLayout {

    public interface OnQrScannedListener {
        void onQrScanned(String text);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CameraPreview preview;
    private OnQrScannedListener listener;
    private Camera camera;
    private boolean scanning;

    public QrScannerView(Context context) {
        super(context);
        preview = new CameraPreview(context, this::onPreviewFrame, this::onAutoFocus);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnQrScannedListener(OnQrScannedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the camera and starts reading. A device without a usable camera leaves the view blank.
     */
    public void resume() {
        scanning = true;
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null) {
            preview.setCamera(camera);
            preview.startPreview();
        }
    }

    /**
     * Stops reading and gives the camera back.
     */
    public void pause() {
        scanning = false;
        preview.reset();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            preview.setCamera(null);
        }
    }

    private void onAutoFocus(boolean success, Camera focusedCamera) {
        mainHandler.postDelayed(() -> {
            if (scanning && camera != null) {
                try {
                    camera.autoFocus(this::onAutoFocus);
                } catch (RuntimeException e) {
                    // the camera went away between the frames
                }
            }
        }, 1500);
    }

    private void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || data == null || frameCamera == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            scanning = false;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onQrScanned(text);
                }
            });
        }
    }

    /**
     * Reads a QR code from one NV21 preview frame; null when the frame holds none.
     */
    static String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        MultiFormatReader frameReader = new MultiFormatReader();
        frameReader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE)));
        try {
            Result result = frameReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
