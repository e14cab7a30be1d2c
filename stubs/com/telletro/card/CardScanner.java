// Stand-in for the card-scan engine's camera scanner (com.telletro.card.CardScanner, card.io's CardScanner as the eKYC vendor ships
// it; not served by the registries here). Like the CameraX stand-in, no camera opens and the native engine is absent
// (stubs/com/pelrofen/sdk/nativelib): processorSupported() is false, resumeScanning answers false, nScanFrame detects nothing and the
// torch stays off. The guide frame is the ID-1 card outline (85.6 x 54 mm) centred at 80% of the view (GUESS: the engine's own
// frame comes from its native side). Subclasses read frames in onPreviewFrame and take pictures in onPictureTaken.
package com.telletro.card;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.telletro.card.model.ConfigInfo;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.scan.AlertCallback;
import com.telletro.card.scan.ScannerCallback;

import java.lang.ref.WeakReference;

@SuppressWarnings("deprecation")
public abstract class CardScanner implements Camera.PreviewCallback, Camera.PictureCallback, SurfaceHolder.Callback {

    private static final float CARD_ASPECT = 85.6f / 54f;
    private static final int CREDIT_CARD_TARGET_WIDTH = 428;
    private static final int CREDIT_CARD_TARGET_HEIGHT = 270;

    public int mPreviewWidth = 640;
    public int mPreviewHeight = 480;
    protected final WeakReference<AbstractCardIOActivity> mScanActivityRef;
    protected int mFrameOrientation;
    protected boolean mScanExpiry;
    protected boolean mFirstPreviewFrame = true;
    protected final AlertCallback alertCallback;
    protected final ScannerCallback scannerCallback;
    protected int deviceOrientation;
    protected boolean mValidRangeOfCapturingAngle;
    protected Bitmap triangle;
    protected Bitmap detectedBitmap;
    protected boolean processingInProgress;
    protected int numFramesSkipped;
    protected boolean torchMode;
    protected boolean bypassCrCb;
    protected long startTimestamp;
    protected long cameraStartTimestamp;
    protected long faceDetectedTimestamp = -1;

    public CardScanner(AbstractCardIOActivity scanActivity, int currentFrameOrientation, AlertCallback alertCallback,
            ScannerCallback scannerCallback) {
        this.mScanActivityRef = new WeakReference<>(scanActivity);
        this.mFrameOrientation = currentFrameOrientation;
        this.alertCallback = alertCallback;
        this.scannerCallback = scannerCallback;
    }

    public CardScanner(AbstractCardIOActivity scanActivity, int currentFrameOrientation, AlertCallback alertCallback) {
        this(scanActivity, currentFrameOrientation, alertCallback, null);
    }

    /** Each scanner's own check of a detected frame before it is captured. */
    public abstract boolean readyToCaptureCard(DetectionInfo detectionInfo);

    /** Whether the native engine runs on this device; it is absent here. */
    public static boolean processorSupported() {
        return false;
    }

    /** The engine's frame scan; the absent native engine leaves the detection info as it is. */
    protected void nScanFrame(byte[] data, int frameWidth, int frameHeight, int orientation, DetectionInfo detectionInfo,
            ConfigInfo configInfo, Bitmap resultBitmap, boolean scanExpiry, boolean bypassCrCb) {
    }

    /** The engine's glare/shadow setup for a detection version; absent native engine. */
    protected void nSetupForGlareShadowDetection(int version) {
    }

    /** The engine's tilt limits; absent native engine. */
    protected void nSetupForTiltedAngle(float angleA, float angleB, float angleC) {
    }

    /** The engine's copy of the detected card out of a frame; absent native engine (the target stays as it is). */
    protected void nExtractFrame(Bitmap frame, Bitmap target) {
    }

    public void prepareScanner() {
        mFirstPreviewFrame = true;
        detectedBitmap = Bitmap.createBitmap(CREDIT_CARD_TARGET_WIDTH, CREDIT_CARD_TARGET_HEIGHT, Bitmap.Config.ARGB_8888);
    }

    /** Starts the camera preview on the holder; no camera opens here. */
    public boolean resumeScanning(SurfaceHolder holder) {
        return false;
    }

    public void pauseScanning() {
    }

    public void endScanning() {
        pauseScanning();
    }

    public void triggerAutoFocus(boolean isManual) {
    }

    public boolean isFlashOn() {
        return false;
    }

    /** Turns the torch on or off; without a camera this fails. */
    public boolean setFlashOn(boolean on, String caller) {
        return false;
    }

    public Rect getGuideFrame(int width, int height) {
        int frameWidth = width * 8 / 10;
        int frameHeight = Math.round(frameWidth / CARD_ASPECT);
        if (frameHeight > height * 8 / 10) {
            frameHeight = height * 8 / 10;
            frameWidth = Math.round(frameHeight * CARD_ASPECT);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    /** The camera's rotation against the display; with no camera there is none. */
    public int getRotationalOffset() {
        return 0;
    }

    public void setDeviceOrientation(int orientation) {
        this.deviceOrientation = orientation;
    }

    public void setValidRangeOfCapturingAngle(boolean valid) {
        this.mValidRangeOfCapturingAngle = valid;
    }

    public void setTriangle(Bitmap triangle) {
        this.triangle = triangle;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
