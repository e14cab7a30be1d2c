/*
 * Processes camera frames for card capture, using thresholds and switches read from a
 * CaptureConfig carried in the launching intent. Each preview frame goes through native detection,
 * and the result is sent to the scan activity. If focus and angle allow, the frame becomes either
 * the first side in front-and-back mode or the final card once readyToCaptureCard approves it.
 * readyToCaptureCard also sets the on-screen alert. Frames that arrive while another is being
 * processed are skipped.
 */
package card.scan.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.ConfigInfo;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.scan.AlertCallback;
import com.telletro.utils.SystemErrorException;

import app.capture.config.CaptureConfig;

import kdkj.strings.StringIndexer;

public final class MacauCardScanner extends CardScanner {

    public ConfigInfo configInfo;
    /**
     * This is not final because onPreviewFrame sets it to true once the first side of a two-sided
     * capture is taken.
     */
    public boolean relaxedGlare;
    public final boolean relaxedShadow;
    public final boolean tiltEnabled;

    public final boolean spotlightCheck;
    public final float minBrightness;
    public final float minFocusScore;
    public final boolean frontAndBackCapture;

    public MacauCardScanner(AbstractCardIOActivity activity, int i, AlertCallback alertCallback)
            throws SystemErrorException {
        super(activity, i, alertCallback);

        // get parcelable CaptureConfig
        Intent intent = activity.getIntent();
        // The same key names both the bundle extra and the parcelable inside it. A missing extra
        // or a null parcelable both stop construction with CANNOT_PASS_CAPTURING_CONFIG.
        String key = StringIndexer._getString("7553");
        if (!intent.hasExtra(key)) {
            throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
        }
        final CaptureConfig captureConfig = intent.getBundleExtra(key).getParcelable(key);
        if (captureConfig == null) {
            throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
        }

        this.tiltEnabled = captureConfig.isTiltEnabled();
        this.torchMode = captureConfig.isTorch();
        this.frontAndBackCapture = captureConfig.isFrontAndBackCapture();
        // The general relaxed flag turns on both glare and shadow relaxation, whatever their own
        // flags say.
        this.relaxedGlare = (captureConfig.isRelaxedGlare() || captureConfig.isRelaxed());
        this.relaxedShadow = (captureConfig.isRelaxedShadow() || captureConfig.isRelaxed());
        this.spotlightCheck = captureConfig.isSpotlightCheck();
        this.minBrightness = captureConfig.getMinBrightness();
        this.minFocusScore = captureConfig.getMinFocusScore();

        // configure tilt angle
        nSetupForTiltedAngle(captureConfig.getTiltAngleA(), captureConfig.getTiltAngleB(),
                captureConfig.getTiltAngleC());
        nSetupForGlareShadowDetection(2);
    }

    @Override
    public void prepareScanner() {
        super.prepareScanner();

        if (configInfo == null) {
            configInfo = new ConfigInfo();
        }
    }

    @Override
    public boolean readyToCaptureCard(DetectionInfo detectionInfo) {

        boolean ready = true;
        // Always true when spotlight checking is off; otherwise the frame must report a spotlight
        // inside the region of interest.
        boolean ready2 = !(spotlightCheck) || detectionInfo.isDetectedSpotlightInROI();

        // Only one alert is set per frame, checked in this order: too dark (only when neither
        // relaxation is on), glare, shadow, and otherwise none. For example, with relaxedGlare set
        // and relaxedShadow clear, a dark frame that has a shadow reports shadow.
        if (!relaxedGlare && !relaxedShadow && detectionInfo.brightness <= minBrightness) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.too_dark);
        } else if (!relaxedGlare && detectionInfo.hasGlare()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.glare);
        } else if (!relaxedShadow && detectionInfo.hasShadow()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.shadow);
        } else {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.no_alert);
        }

        /*
         * If both front and back capture mode is enabled and first card isn't captured yet,
         * it's not ready to capture yet
         */
        ready = !(frontAndBackCapture && !mScanActivityRef.get().hasFirstCard());
        // detect spotlight in the scanning region
        ready = ready && ready2;
        // if the activity's current instruction is the expected one
        ready = ready && mScanActivityRef.get().getInstruction().equals(StringIndexer._getString("7554"));
        // if alert is present
        ready = ready && !alertCallback.isAlertOnScreen();
        // Returns true only when all of these hold: the first side is already held (if two-sided
        // capture is on), the spotlight test passed, the activity's instruction matches the
        // expected string, and no alert is on screen.
        return ready;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        DetectionInfo detectionInfo = new DetectionInfo(); // empty detection info for captured image
        // The decoded still picture is passed to nExtractFrame along with a fixed 963 by 607 ARGB
        // output bitmap. That bitmap then goes to the activity with an empty DetectionInfo, since
        // no detection ran on this image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap bitmap2 = Bitmap.createBitmap(963, 607, Bitmap.Config.ARGB_8888);
        nExtractFrame(bitmap, bitmap2);

        // give captured image to the activity
        mScanActivityRef.get().onCardDetected(bitmap2, detectionInfo);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (data == null) {
            return;
        }

        // A frame that arrives mid-processing is counted and dropped, and its buffer goes straight
        // back to the camera so the preview keeps getting buffers.
        if (processingInProgress) {
            numFramesSkipped += 1;
            if (camera != null) {
                camera.addCallbackBuffer(data);
            }
            return;
        }

        processingInProgress = true;

        if (mFirstPreviewFrame) {
            mFirstPreviewFrame = false;
            mFrameOrientation = 1;
            mScanActivityRef.get().onFirstFrame();
        }

        DetectionInfo detectionInfo = new DetectionInfo();

        // With the torch on, native scanning waits 1500 ms after the camera starts. For example, a
        // frame at 1200 ms is not scanned, but its empty DetectionInfo is still sent to the
        // activity.
        if (!this.torchMode || System.currentTimeMillis() - this.cameraStartTimestamp > 1500) {
            nScanFrame(data, mPreviewWidth, mPreviewHeight, mFrameOrientation,
                    detectionInfo, configInfo, detectedBitmap, mScanExpiry, bypassCrCb);
        }

        // send detection info to activity
        mScanActivityRef.get().updateDetectionInfo(detectionInfo);

        // A frame below minFocusScore triggers autofocus instead of any capture attempt.
        if (detectionInfo.focusScore >= minFocusScore) {

            if (mValidRangeOfCapturingAngle && (detectionInfo.predicted() || detectionInfo.detected())) {
                // tilt angle validation
                if (!this.tiltEnabled || (this.tiltEnabled)) {

                    // In two-sided mode, the first detection without glare (or any detection, if
                    // glare is already relaxed) becomes the first side, and glare stays relaxed
                    // for the rest of the scan.
                    if (frontAndBackCapture && !mScanActivityRef.get().hasFirstCard() && (relaxedGlare || !detectionInfo.hasGlare())) {
                        relaxedGlare = true;
                        mScanActivityRef.get().onFirstCardDetected(detectedBitmap);
                    } else if (readyToCaptureCard(detectionInfo)) {
                        // The info is marked complete and sent again before the bitmap, so the
                        // activity sees the final state first.
                        detectionInfo.complete = true;
                        mScanActivityRef.get().updateDetectionInfo(detectionInfo);
                        mScanActivityRef.get().onCardDetected(detectedBitmap, detectionInfo);
                    }
                }
            }
        } else {
            triggerAutoFocus(false);
        }

        // re-add buffer
        if (camera != null) {
            // The buffer is given back on every processed frame so the camera can reuse it.
            camera.addCallbackBuffer(data);
        }

        processingInProgress = false;
    }
}
