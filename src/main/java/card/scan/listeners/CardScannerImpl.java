/*
 * Scans camera preview frames for an identity card and reports focus, edges, angle, face position
 * and lighting to the scanner and alert callbacks until a frame passes every check. The
 * constructor reads a CaptureConfig from the launching intent and fixes the thresholds.
 * prepareScanner creates the configInfo that onPreviewFrame passes to nScanFrame. onPreviewFrame
 * does the per-frame work and calls readyToCaptureCard, which posts one lighting alert and decides
 * whether the frame may be captured. The fields noCardStartTime, faceDetectedTimestamp and
 * startTimestamp carry timing between frames, and glareAcknowledged becomes true once the first
 * card has been taken.
 */
package card.scan.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.SparseArray;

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
import config.CaptureConfig;

public final class CardScannerImpl
    extends CardScanner {

  /**
   * Left null by the constructor. prepareScanner creates it if it is still null, and
   * onPreviewFrame passes it to nScanFrame.
   */
  public ConfigInfo configInfo;
  /**
   * Start of the current no-card interval, in epoch milliseconds. It is -1 until the first frame
   * that arrives while the no-card timeout is positive. It is reset whenever edges or a card are
   * seen.
   */
  public long noCardStartTime = -1;
  public final boolean expectsFace;
  public final boolean requiresFirstCard;
  /**
   * Mutable. It starts true when the config or IntegrateHKIDApi disables glare detection, and is
   * set true after the first card is captured. From then on, glare and too_dark checks no longer
   * apply.
   */
  public boolean glareAcknowledged;
  public final boolean shadowIgnored;
  public final boolean requireSpotlightInRoi;
  public final float minBrightness;
  public final float minFocusScore;
  public final RawDataAttribute captureAttribute;
  public final float minBackgroundBrightness;
  public final Context appContext;

  public final CaptureConfig captureConfig;

  public CardScannerImpl(AbstractCardIOActivity activity, int mode,
      AlertCallback alertCallback, ScannerCallback scannerCallback)
      throws SystemErrorException {
    super(activity, mode, alertCallback, scannerCallback);
    Intent intent = activity.getIntent();
    appContext = activity.getApplicationContext();
    // The config must arrive as a Parcelable inside a Bundle extra, both under the same key. A
    // missing extra or a null Parcelable throws CANNOT_PASS_CAPTURING_CONFIG.
    if (!intent.hasExtra("com.tlk.card.capture.config"))
      throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
    android.os.Bundle configBundle = intent.getBundleExtra("com.tlk.card.capture.config");
    captureConfig = ((CaptureConfig) configBundle.getParcelable("com.tlk.card.capture.config"));
    if (captureConfig == null)
      throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
    expectsFace = captureConfig.expectsFace();
    // torchMode is inherited. When it is set, onPreviewFrame delays scanning after the camera
    // starts, and readyToCaptureCard skips the background_too_dark check.
    torchMode = captureConfig.isTorchMode();
    requiresFirstCard = captureConfig.isFirstCardRequired();

    this.glareAcknowledged = ((captureConfig.isGlareDetectionDisabled()) || IntegrateHKIDApi.isDisableGlareDetection());

    shadowIgnored = ((captureConfig.isShadowDetectionDisabled()) || IntegrateHKIDApi.isDisableGlareDetection());

    requireSpotlightInRoi = captureConfig.isSpotlightInRoiRequired();
    minBrightness = captureConfig.getMinBrightness();
    minFocusScore = captureConfig.getMinFocusScore();
    captureAttribute = captureConfig.getCaptureAttribute();
    minBackgroundBrightness = captureConfig.getMinBackgroundBrightness();
    // The config's tilt limits for all three axes are handed to native setup once, when the
    // scanner is built.
    nSetupForTiltedAngle(captureConfig
        .getTiltedAngleX(), captureConfig.getTiltedAngleY(), captureConfig.getTiltedAngleZ());
    nSetupForGlareShadowDetection(3);
  }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // A still photo bypasses every preview-frame check. The decoded picture and a fixed
        // 963x607 ARGB_8888 bitmap go to nExtractFrame, and that bitmap is reported at once with a
        // blank DetectionInfo.
        DetectionInfo info = new DetectionInfo();
        android.graphics.Bitmap picture = BitmapFactory.decodeByteArray(
                data, 0, data.length);
        Bitmap frame = Bitmap.createBitmap(963, 607,
                Bitmap.Config.ARGB_8888);
        nExtractFrame(picture, frame);
        ((AbstractCardIOActivity) mScanActivityRef.get()).onCardDetected(frame, info);

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // The no-card timer starts only when the timeout is positive. With a timeout of 0 or less
        // it stays -1, and no edge_not_found alert can fire, because every such alert also
        // requires a positive timeout.
        if (this.noCardStartTime == -1 && IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0) {
            this.noCardStartTime = System.currentTimeMillis();
        }

        if (data == null) {
            return;
        }
        // A frame that arrives while another is being processed is counted and its buffer is
        // handed back at once, so the camera can refill it. The flag is cleared only at the end of
        // this method.
        if (processingInProgress) {
            numFramesSkipped += 1;
            if (camera != null) {
                camera.addCallbackBuffer(data);
            }
            return;
        }
        processingInProgress = true;
        // Only the first frame fixes mFrameOrientation to 1 and tells the activity that frames
        // have started.
        if (this.mFirstPreviewFrame) {
            this.mFirstPreviewFrame = false;
            this.mFrameOrientation = 1;
            ((AbstractCardIOActivity) this.mScanActivityRef.get()).onFirstFrame();
        }
        DetectionInfo info = new DetectionInfo();
        // In torch mode, frames in the first 2500 ms after cameraStartTimestamp are not scanned,
        // so info stays blank. For example, a frame at 1800 ms is skipped and one at 2600 ms is
        // scanned.
        if ((!this.torchMode) || (System.currentTimeMillis() - cameraStartTimestamp > 2500)) {
            nScanFrame(data, this.mPreviewWidth, this.mPreviewHeight, this.mFrameOrientation, info, this.configInfo, this.detectedBitmap, this.mScanExpiry, bypassCrCb);
        }

        ((AbstractCardIOActivity) this.mScanActivityRef.get()).updateDetectionInfo(info);

        float focusScore = info.focusScore;
        boolean sufficientFocus;
        boolean validAngle;


        // The threshold is inclusive. With minFocusScore 5, a score of 5 counts as focused and 4.9
        // does not.
        if ((focusScore >= this.minFocusScore)) {
            sufficientFocus = true;
        } else {
            sufficientFocus = false;
        }

        this.scannerCallback.updateSufficientFocus(sufficientFocus);
        this.scannerCallback.updateFoundEdges(info.foundEdge());
        this.scannerCallback.updateValidAngle(this.mValidRangeOfCapturingAngle);
        validAngle = this.mValidRangeOfCapturingAngle;

        boolean faceOnRight;
        // Out of focus: request autofocus, restart the spotlight timer that readyToCaptureCard
        // reads, and stop the face timer. no_alert is posted only for a detected card at a valid
        // angle.
        if (!sufficientFocus) {
            if (validAngle && info.detected()) {
                this.alertCallback.updateAlert(info.complete, CardAlertType.no_alert);
            }
            triggerAutoFocus(false);
            startTimestamp = System.currentTimeMillis();
            // For example, with a 3000 ms timeout, a timer started at 10000 and the time now
            // 13500, 3500 ms have elapsed, which is more than 3000, so edge_not_found is shown.
            // Any found edge restarts the timer instead.
            if (info.foundEdge() == 0) {
                if (IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0
                        && System.currentTimeMillis() - this.noCardStartTime > IntegrateHKIDApi.getNoCardDetectedInMillisecond()) {
                    this.alertCallback.updateAlert(info.complete, CardAlertType.edge_not_found);
                }
            } else {
                this.noCardStartTime = System.currentTimeMillis();
            }
            faceDetectedTimestamp = -1;
        } else if (validAngle) {
            // Focused and at a valid angle: a predicted or detected card restarts the no-card
            // timer. It also starts the face timer if it is not already running.
            if ((info.predicted()) || (info.detected())) {
                this.noCardStartTime = System.currentTimeMillis();

                if (faceDetectedTimestamp == -1) {
                    faceDetectedTimestamp = System.currentTimeMillis();
                }

                if (AbstractMainActivity.hasGooglePlayServices) {
                    // Locate the largest face on the card to tell the card layout apart
                    Bitmap detectedBitmap = this.detectedBitmap;
                    // A new detector is built and released on every frame. If it is not
                    // operational, or Play services are absent, faceOnRight takes the value of
                    // expectsFace so that the face check passes.
                    com.google.android.gms.vision.face.FaceDetector faceDetector = new com.google.android.gms.vision.face.FaceDetector.Builder(this.mScanActivityRef.get().getApplicationContext()).setTrackingEnabled(false).build();
                    if (!faceDetector.isOperational()) {
                        faceOnRight = expectsFace;
                        faceDetector.release();
                    } else {
                        // Detection runs on a copy scaled to a third of the width and height, so
                        // face positions are in the scaled image's coordinates.
                        SparseArray<com.google.android.gms.vision.face.Face> faces = faceDetector.detect(new com.google.android.gms.vision.Frame.Builder()
                                .setBitmap(Bitmap.createScaledBitmap(detectedBitmap, detectedBitmap.getWidth() / 3,
                                detectedBitmap.getHeight() / 3, true)).build());
                        com.google.android.gms.vision.face.Face largestFace = null;
                        // Keeps the widest face. When widths are equal, the earlier face wins.
                        for (int i = 0; i < faces.size(); i++) {
                            if (faces.valueAt(i) != null && (largestFace == null || largestFace.getWidth() < faces.valueAt(i).getWidth())) {
                                largestFace = faces.valueAt(i);
                            }
                        }
                        faceDetector.release();
                        if (largestFace != null) {
                            // Since the threshold is the full width / 6, it falls at the middle of
                            // the scaled image. For a width of 963 the threshold is 160. x=200
                            // sets "2003" and faceOnRight true, x=100 sets "2018" and faceOnRight
                            // false, and x exactly 160 sets neither type and gives false.
                            if (largestFace.getPosition().x > detectedBitmap.getWidth() / 6) {
                                this.mScanActivityRef.get().setCardType("2003");
                                faceOnRight = true;
                            } else {
                                if (largestFace.getPosition().x < detectedBitmap.getWidth() / 6) {
                                    this.mScanActivityRef.get().setCardType("2018");
                                }
                                faceOnRight = false;
                            }
                        } else {
                            faceOnRight = false;
                        }
                    }
                } else
                    faceOnRight = expectsFace;
                // The check passes when the face side matches expectsFace. So with expectsFace
                // false, a face on the left or no face at all passes.
                if (faceOnRight == expectsFace) {
                    // While a required first card is still missing, a glare-free frame, or one
                    // where glare is already acknowledged, is taken as the first card instead of
                    // going through readyToCaptureCard.
                    if (requiresFirstCard && !((AbstractCardIOActivity) this.mScanActivityRef.get()).hasFirstCard()
                            && (glareAcknowledged || !info.hasGlare())) {
                        // Set before the torch is switched on, so glare and too_dark checks are
                        // turned off for the remaining frames.
                        this.glareAcknowledged = true;
                        ((AbstractCardIOActivity) this.mScanActivityRef.get()).onFirstCardDetected(this.detectedBitmap);
                        setFlashOn(true, "torch");
                    } else if (readyToCaptureCard(info)) {

                        CardContent content = new CardContent(this.detectedBitmap,
                                this.captureAttribute);

                        // If the template check fails, info.complete stays false and scanning
                        // continues with the next frame.
                        boolean failedTemplate = CardPrelimChecks.failedMatchTemplateChecking(appContext, content);
                        if (!failedTemplate) {
                            info.complete = true;
                            ((AbstractCardIOActivity) this.mScanActivityRef.get()).updateDetectionInfo(info);
                            ((AbstractCardIOActivity) this.mScanActivityRef.get()).onCardDetected(this.detectedBitmap, info);
                        }
                    }
                } else {
                    // A negative timeout turns off face_not_found. Otherwise the alert appears
                    // once the face timer, started by the first detected frame, has run longer
                    // than the timeout.
                    if (IntegrateHKIDApi.getTimeoutForShowNoFaceAlert() >= 0) {
                        if (System.currentTimeMillis() - faceDetectedTimestamp > IntegrateHKIDApi.getTimeoutForShowNoFaceAlert()) {
                            this.alertCallback.updateAlert(info.complete, CardAlertType.face_not_found);
                        }
                    }
                }
            } else {
                // Focused at a valid angle but with no card: found edges restart the no-card
                // timer, otherwise the timeout may post edge_not_found.
                int edge = info.foundEdge();
                if (edge != 0) {
                    this.noCardStartTime = System.currentTimeMillis();
                } else {
                    if (IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0) {
                        if (System.currentTimeMillis() - this.noCardStartTime > IntegrateHKIDApi.getNoCardDetectedInMillisecond())
                            this.alertCallback.updateAlert(info.complete, CardAlertType.edge_not_found);
                    }
                }
            }
        } else {
            // Invalid angle: the no-card timer is not restarted here, so a long stretch at a bad
            // angle ends in edge_not_found.
            if (IntegrateHKIDApi.getNoCardDetectedInMillisecond() > 0) {
                if (System.currentTimeMillis() - this.noCardStartTime > IntegrateHKIDApi.getNoCardDetectedInMillisecond()) {
                    this.alertCallback.updateAlert(info.complete, CardAlertType.edge_not_found);
                }
            }
            faceDetectedTimestamp = -1;
        }

        // The buffer is handed back and the busy flag cleared only on this path. Skipped frames
        // take the early return above.
        if (camera != null) {
            camera.addCallbackBuffer(data);
        }
        processingInProgress = false;
    }

  @Override
  public void prepareScanner() {
    super.prepareScanner();
    // Keeps any existing configInfo if this is called more than once.
    if (this.configInfo == null) {
      this.configInfo = new ConfigInfo();
    }
  }

  @Override
  public boolean readyToCaptureCard(DetectionInfo info) {
    boolean spotlightInRoi;
    // When spotlight-in-ROI is not required, this gate always passes.
    if (this.requireSpotlightInRoi) {
      spotlightInRoi = info.isDetectedSpotlightInROI();
    } else {
      spotlightInRoi = true;
    }
    // Each frame with a spotlight restarts the timer. So poor_lighting_condition means spotlight
    // detection is on and no spotlight has been seen for longer than the countdown.
    if (info.isDetectedSpotlightInFrame()) {
      this.startTimestamp = System.currentTimeMillis();
    }
    boolean spotlightSeen;
    if (this.captureConfig.spotlightDetectionEnabled) {
      spotlightSeen = info.isDetectedSpotlightInFrame();
    } else {
      spotlightSeen = true;
    }
    boolean spotlightOutsideRoi;

    // For example, with a 5000 ms countdown, a spotlight last seen at 1000 and the time now 6500,
    // 5500 ms have elapsed, so poor_lighting_condition is shown.
    if ((!spotlightSeen) && (System.currentTimeMillis() - this.startTimestamp > IntegrateHKIDApi.getCountdownTimeForSpotlightMsg())) {
      this.alertCallback
          .updateAlert(info.complete, CardAlertType.poor_lighting_condition);
    } else {
      // Exactly one alert is posted per call, in priority order: spotlight outside the ROI,
      // too_dark, background_too_dark, glare, shadow, then no_alert.
      if ((this.captureConfig.spotlightDetectionEnabled) && (this.captureConfig.spotlightRoiCheckEnabled)) {
        spotlightOutsideRoi = ((info.isDetectedSpotlightInFrame()) && (!info.isDetectedSpotlightInROI()));
        if (spotlightOutsideRoi) {
          this.alertCallback.updateAlert(info.complete, CardAlertType.move_spotlight_into_roi);
        } else {
          // too_dark needs both glare and shadow checks active, and the brightness comparison is
          // inclusive: with minBrightness 80, a brightness of 80 is too dark.
          if ((!this.glareAcknowledged) && (!this.shadowIgnored) && (info.brightness <= this.minBrightness)) {
            this.alertCallback.updateAlert(info.complete, CardAlertType.too_dark);
          } else {
            if ((!this.torchMode) && (info.backgroundBrightness <= this.minBackgroundBrightness) && (IntegrateHKIDApi.isRejectCardBackgroundLowerEqualThanGrayscale2003FV())) {
              this.alertCallback
                      .updateAlert(info.complete, CardAlertType.background_too_dark);
            } else {
              if ((!this.glareAcknowledged) && (info.hasGlare()))
                this.alertCallback.updateAlert(info.complete, CardAlertType.glare);
              else if ((!this.shadowIgnored) && (info.hasShadow())) {
                this.alertCallback.updateAlert(info.complete, CardAlertType.shadow);
              } else {
                this.alertCallback.updateAlert(info.complete, CardAlertType.no_alert);
              }
            }
          }
        }
      } else {
        // The same order as above, without the ROI check, used when spotlight detection or the ROI
        // check is off.
        if ((!this.glareAcknowledged) && (!this.shadowIgnored) && (info.brightness <= this.minBrightness)) {
          this.alertCallback.updateAlert(info.complete, CardAlertType.too_dark);
        } else {
          if ((!this.torchMode) && (info.backgroundBrightness <= this.minBackgroundBrightness) && (IntegrateHKIDApi.isRejectCardBackgroundLowerEqualThanGrayscale2003FV())) {
            this.alertCallback.updateAlert(info.complete, CardAlertType.background_too_dark);
          } else {
            if ((!this.glareAcknowledged) && (info.hasGlare()))
              this.alertCallback.updateAlert(info.complete, CardAlertType.glare);
            else if ((!this.shadowIgnored) && (info.hasShadow())) {
              this.alertCallback.updateAlert(info.complete, CardAlertType.shadow);
            } else {
              this.alertCallback.updateAlert(info.complete, CardAlertType.no_alert);
            }
          }
        }
      }
    }
    boolean ready;
    // The alert chosen above affects readiness only through isAlertOnScreen. A frame is ready only
    // when no first card is pending, the spotlight gate passes, the instruction text is empty and
    // no alert is shown.
    if ((this.requiresFirstCard) && (!((AbstractCardIOActivity) this.mScanActivityRef.get()).hasFirstCard()))
    {
      ready = false;
    } else {
      ready = false;
      if (spotlightInRoi) {
        if (this.mScanActivityRef.get().getInstruction().equals(""))
        {
          if (!this.alertCallback.isAlertOnScreen())
          {
            ready = true;
          }
        }
      }
    }
    return ready;
  }
}
