/*
 * Drives card capture from camera frames: the constructor reads capture settings from the
 * launching intent, and each onPreviewFrame call runs native frame scanning, reports focus, edge
 * and angle state to the scanner callback, and then shows an alert or hands the detected bitmap to
 * the scan activity. readyToCaptureCard picks one lighting, glare or shadow alert and says whether
 * capture may go ahead. Timestamps and the processing flag persist across frames and drive the
 * timed alerts. prepareScanner creates the ConfigInfo passed to every native scan when none is
 * set.
 */
package app.card.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.SparseArray;

import config.CaptureConfig;

import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.ConfigInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.scan.AlertCallback;
import com.telletro.card.scan.ScannerCallback;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import kdkj.strings.StringIndexer;

public final class IntentCardScanner extends CardScanner {

    public final CaptureConfig captureConfig;

    /**
     * Time of the last frame that showed card edges or a card, and the base for the edge_not_found
     * delay; stays -1 until the first preview frame, and is set then only when the no-card timeout
     * is positive.
     */
    public long lastEdgeTimestamp = -1;

    /**
     * Not final because it is switched on after the first card is captured, so later frames skip
     * glare checks.
     */
    public boolean glareDisabled;
    public final boolean shadowDisabled;
    public final boolean firstCardCaptureEnabled;
    /**
     * Passed to each native scan; prepareScanner creates it when it is still null.
     */
    public ConfigInfo configInfo;
    public final Context appContext;

    public final boolean spotlightInRoiRequired;
    public final float minBrightness;
    public final float minBackgroundBrightness;
    public final RawDataAttribute rawDataAttribute;
    public final float minFocusScore;
    public final boolean expectedOrientation;

    public IntentCardScanner(AbstractCardIOActivity scanActivity, int scanExpiry, AlertCallback alertCallback, ScannerCallback scannerCallback)
            throws SystemErrorException {
        super(scanActivity, scanExpiry, alertCallback, scannerCallback);
        Intent data = scanActivity.getIntent();
        appContext = scanActivity.getApplicationContext();
        startTimestamp = System.currentTimeMillis();

        // The same key names both the intent's bundle extra and the parcelable inside it; a
        // missing extra and a null config fail with the same error.
        String intentConst = StringIndexer._getString("6763");
        if (!data.hasExtra(intentConst))
            throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);

        captureConfig = data.getBundleExtra(intentConst).getParcelable(intentConst);
        if (captureConfig == null)
            throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);

        expectedOrientation = captureConfig.isFaceOnLeft();
        torchMode = captureConfig.isTorchMode();
        firstCardCaptureEnabled = captureConfig.isFirstCardCaptureEnabled();
        // Glare checks are off when either the config or the global API setting turns them off.
        glareDisabled = captureConfig.isGlareDetectionDisabled() || IntegrateHKIDApi.isDisableGlareDetection();
        shadowDisabled = captureConfig.isShadowDetectionDisabled() || IntegrateHKIDApi.isDisableGlareDetection();
        spotlightInRoiRequired = captureConfig.isSpotlightInRoiRequired();
        minBrightness = captureConfig.getMinBrightness();
        minFocusScore = captureConfig.getMinFocusScore();

        rawDataAttribute = captureConfig.getRawDataAttribute();
        minBackgroundBrightness = captureConfig.getMinBackgroundBrightness();
        int version = 2;
        nSetupForGlareShadowDetection(version);

    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {

        DetectionInfo detectionInfo = new DetectionInfo();

        // The picture bytes are decoded, the native call fills a fixed 963 by 607 ARGB bitmap, and
        // that bitmap is passed on with an empty DetectionInfo.
        Bitmap resultBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap croppedBitmap = Bitmap.createBitmap(963, 607, Bitmap.Config.ARGB_8888);
        nExtractFrame(resultBitmap, croppedBitmap);

        mScanActivityRef.get().onCardDetected(croppedBitmap, detectionInfo);
    }

    @Override
    public final void onPreviewFrame(final byte[] datapreview, final Camera camera) {
        // Starts the no-card timer on the first frame when that timeout is enabled, so the first
        // edge_not_found comparison has a base.
        if (lastEdgeTimestamp == -1 && IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0) {
            lastEdgeTimestamp = System.currentTimeMillis();
        }

        if (null == datapreview)
            return;

        // A frame that arrives while another is being processed is counted, and its buffer goes
        // straight back so the camera can reuse it.
        if (processingInProgress) {
            numFramesSkipped++;
            if (null != camera) {
                camera.addCallbackBuffer(datapreview);
            }
            return;
        }
        processingInProgress = true;

        // One-time setup on the first processed frame: orientation is fixed to 1 and the activity
        // is told.
        if (mFirstPreviewFrame) {
            mFrameOrientation = 1;

            mFirstPreviewFrame = false;
            mScanActivityRef.get().onFirstFrame();

        }

        DetectionInfo detectionInfo = new DetectionInfo();

        // With the torch on, native scanning is skipped for the first 2500 ms after the camera
        // starts, so detectionInfo keeps its defaults on those frames.
        if (!torchMode || System.currentTimeMillis() - cameraStartTimestamp > 2500) {
            nScanFrame(datapreview, mPreviewWidth, mPreviewHeight, mFrameOrientation, detectionInfo,
                    configInfo, detectedBitmap,
                    mScanExpiry, bypassCrCb);
        }

        mScanActivityRef.get().updateDetectionInfo(detectionInfo);

        boolean isSufficientFocus = detectionInfo.focusScore >= minFocusScore;
        scannerCallback.updateSufficientFocus(isSufficientFocus);
        scannerCallback.updateFoundEdges(detectionInfo.foundEdge());
        scannerCallback.updateValidAngle(mValidRangeOfCapturingAngle);
        boolean isValidAngle = mValidRangeOfCapturingAngle;

        // Three cases: poor focus, good focus at a valid angle, and an invalid angle. Poor focus
        // triggers autofocus, restarts startTimestamp, which the spotlight-message countdown in
        // readyToCaptureCard measures from, and resets the face timer.
        if (!isSufficientFocus) {
            if (isValidAngle && detectionInfo.detected()) {
                alertCallback.updateAlert(detectionInfo.complete, CardAlertType.no_alert);
            }
            triggerAutoFocus(false);
            startTimestamp = System.currentTimeMillis();
            if (detectionInfo.foundEdge() == 0) {
                // edge_not_found fires only when the timeout is positive and no edge has been seen
                // for longer than it. For example, with a 3000 ms timeout and the last edge 3500
                // ms ago, the alert is raised.
                if (IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0 && System.currentTimeMillis() - lastEdgeTimestamp > IntegrateHKIDApi.getNoCardDetectedInMillisecond()) {
                    alertCallback.updateAlert(detectionInfo.complete, CardAlertType.edge_not_found);
                }
            } else {
                lastEdgeTimestamp = System.currentTimeMillis();
            }
            faceDetectedTimestamp = -1;
        } else if (isValidAngle) {

            if (detectionInfo.predicted() || detectionInfo.detected()) {
                lastEdgeTimestamp = System.currentTimeMillis();
                if (faceDetectedTimestamp == -1)
                    faceDetectedTimestamp = System.currentTimeMillis();
                // faceOnLeft takes the expected orientation whenever faces cannot be checked, so
                // the orientation test below passes in that case.
                boolean faceOnLeft = false;
                if (AbstractMainActivity.hasGooglePlayServices) {
                    com.google.android.gms.vision.face.FaceDetector faceDetector = new com.google.android.gms.vision.face.FaceDetector.Builder(mScanActivityRef.get().getApplicationContext()).setTrackingEnabled(false).build();
                    if (!faceDetector.isOperational()) {
                        faceOnLeft = expectedOrientation;
                        faceDetector.release();
                    } else {
                        // Detection runs on a copy scaled to a third of each side, so face
                        // coordinates are in the scaled image.
                        SparseArray<com.google.android.gms.vision.face.Face> faces = faceDetector.detect(new com.google.android.gms.vision.Frame.Builder()
                                .setBitmap(Bitmap.createScaledBitmap(detectedBitmap, detectedBitmap.getWidth() / 3,
                                        detectedBitmap.getHeight() / 3, true)).build());
                        com.google.android.gms.vision.face.Face mainFace = null;
                        for (int index = 0; index < faces.size(); index++) {
                            // Keeps the non-null face with the largest width.
                            if (faces.valueAt(index) != null && (mainFace == null || mainFace.getWidth() < faces.valueAt(index).getWidth())) {
                                mainFace = faces.valueAt(index);
                            }
                        }
                        faceDetector.release();
                        // The position of the chosen face tells which side of the card is shown
                        if (mainFace != null) {
                            // In scaled coordinates, width / 6 of the full bitmap is the midpoint
                            // of the copy. For a bitmap 963 wide, the copy is 321 wide and the
                            // threshold is 160, so a face at x 200 counts as right and one at x
                            // 100 as left. A face exactly at the threshold sets no card type.
                            if (mainFace.getPosition().x > detectedBitmap.getWidth() / 6) {
                                mScanActivityRef.get().setCardType(StringIndexer._getString("6764"));
                                faceOnLeft = false;
                            } else if (mainFace.getPosition().x < detectedBitmap.getWidth() / 6) {
                                mScanActivityRef.get().setCardType(StringIndexer._getString("6765"));
                                faceOnLeft = true;
                            } else {
                                faceOnLeft = false;
                            }
                        } else {
                            faceOnLeft = false;
                        }
                    }
                } else {
                    faceOnLeft = expectedOrientation;
                }
                if (faceOnLeft == expectedOrientation) {

                    // First-card mode captures once, before any other checks, when glare is
                    // ignored or absent. It then turns glare checks off and switches the flash on.
                    if (firstCardCaptureEnabled && !mScanActivityRef.get().hasFirstCard() && (glareDisabled || !detectionInfo.hasGlare())) {
                        glareDisabled = true;
                        mScanActivityRef.get().onFirstCardDetected(detectedBitmap);
                        setFlashOn(true, StringIndexer._getString("6766"));

                    } else if (readyToCaptureCard(detectionInfo)) {
                        // Back-side captures must also pass the template check
                        if (rawDataAttribute == RawDataAttribute.CARD_BACK || rawDataAttribute == RawDataAttribute.CARD_BACK_FLASH) {
                            CardContent cardContent = new CardContent(detectedBitmap, rawDataAttribute);
                            // A back-side frame that fails the template check is dropped without
                            // an alert, and the next frame tries again.
                            if (!CardPrelimChecks.failedMatchTemplateChecking18(appContext, cardContent)) {
                                detectionInfo.complete = true;
                                mScanActivityRef.get().updateDetectionInfo(detectionInfo);
                                mScanActivityRef.get().onCardDetected(detectedBitmap, detectionInfo);
                            }
                        } else {
                            detectionInfo.complete = true;
                            mScanActivityRef.get().updateDetectionInfo(detectionInfo);
                            mScanActivityRef.get().onCardDetected(detectedBitmap, detectionInfo);
                        }
                    }

                } else if (IntegrateHKIDApi.getTimeoutForShowNoFaceAlert() >= 0 && System.currentTimeMillis() - faceDetectedTimestamp > IntegrateHKIDApi.getTimeoutForShowNoFaceAlert()) {
                    alertCallback.updateAlert(detectionInfo.complete, CardAlertType.face_not_found);
                }

            } else if (detectionInfo.foundEdge() != 0) {
                lastEdgeTimestamp = System.currentTimeMillis();
            } else if (IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0 && System.currentTimeMillis() - lastEdgeTimestamp > IntegrateHKIDApi.getNoCardDetectedInMillisecond()) {
                alertCallback.updateAlert(detectionInfo.complete, CardAlertType.edge_not_found);
            }

        } else {
            if (IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0 && System.currentTimeMillis() - lastEdgeTimestamp > IntegrateHKIDApi.getNoCardDetectedInMillisecond()) {
                alertCallback.updateAlert(detectionInfo.complete, CardAlertType.edge_not_found);
            }
            faceDetectedTimestamp = -1;
        }

        // Requeues the buffer for reuse before the flag is cleared for the next frame.
        if (null != camera) {
            camera.addCallbackBuffer(datapreview);
        }

        processingInProgress = false;
    }

    @Override
    public final void prepareScanner() {
        super.prepareScanner();
        // Created only when null, so a config set earlier is kept.
        if (null == configInfo) {
            configInfo = new ConfigInfo();
        }

    }

    @Override
    public final boolean readyToCaptureCard(DetectionInfo detectionInfo) {

        boolean isReadyToShowPulse = true;
        boolean teleBlueDetection = spotlightInRoiRequired ? detectionInfo.isDetectedSpotlightInROI() : true;
        // Only the first matching condition sets the alert, so a missing spotlight hides darkness,
        // glare and shadow problems. The spotlight message waits until more than
        // getCountdownTimeForSpotlightMsg ms have passed since startTimestamp.
        if (captureConfig.spotlightCheckEnabled && !detectionInfo.isDetectedSpotlightInFrame() && System.currentTimeMillis() - startTimestamp > IntegrateHKIDApi.getCountdownTimeForSpotlightMsg()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.poor_lighting_condition);
        } else if (captureConfig.spotlightCheckEnabled && captureConfig.spotlightInRoiCheckEnabled && detectionInfo.isDetectedSpotlightInFrame() && !detectionInfo.isDetectedSpotlightInROI()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.move_spotlight_into_roi);
        } else if (!glareDisabled && !shadowDisabled && detectionInfo.brightness <= minBrightness) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.too_dark);
        } else if (!torchMode && detectionInfo.backgroundBrightness <= minBackgroundBrightness && IntegrateHKIDApi.isRejectCardBackgroundLowerEqualThanGrayscale2018()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.background_too_dark);
        } else if (!glareDisabled && detectionInfo.hasGlare()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.glare);
        } else if (!shadowDisabled && detectionInfo.hasShadow()) {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.shadow);


        } else {
            alertCallback.updateAlert(detectionInfo.complete, CardAlertType.no_alert);

        }

        // Capture is refused while first-card mode still lacks its first card, when a required
        // in-ROI spotlight is missing, when the instruction differs from the expected string, or
        // while an alert is on screen. The alert state is read after this frame's alert was set.
        if ((firstCardCaptureEnabled && !mScanActivityRef.get().hasFirstCard()) || !teleBlueDetection
                || !mScanActivityRef.get().getInstruction().equals(StringIndexer._getString("6767")) || alertCallback.isAlertOnScreen())
            isReadyToShowPulse = false;

        return isReadyToShowPulse;
    }


}
