/*
 * Scans camera preview frames natively, using detector settings taken from a CaptureConfig in the
 * launch intent. Each frame is gated on focus and angle, then reported to the scan activity either
 * as a first card or, if readyToCaptureCard agrees, as a detected card. Still photos are cropped
 * separately in onPictureTaken.
 */
package app.cardscan.macau;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;

import app.cardscan.config.CaptureConfig;

import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.ConfigInfo;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.scan.AlertCallback;
import com.telletro.utils.SystemErrorException;

import kdkj.strings.StringIndexer;

public final class MacauIdCardScanner extends CardScanner {
	
	public ConfigInfo configInfo;
    /**
     * Not final because onPreviewFrame turns it on once the first card is found, which also
     * relaxes the glare and brightness checks for all later frames.
     */
    public boolean skipBrightnessCheck;
    public final boolean requireValidAngle, skipShadowCheck, scanFirstCard, 
    	requireSpotlight;
    public final float minBrightness, minFocusScore;

    public MacauIdCardScanner(final AbstractCardIOActivity act, final int requestCode, final AlertCallback callback) throws SystemErrorException {
        super(act, requestCode, callback);
        final Intent intent = act.getIntent();
        // One key names both the bundle extra and the parcelable inside it. A missing extra or a
        // null config throws, so construction either sets every final field or fails.
        final String key = StringIndexer._getString("8417");
        if (intent.hasExtra(key)) {
        	final Bundle b = intent.getBundleExtra(key);
        	final CaptureConfig config = b.getParcelable(key);
        	if(config != null) {
        		requireValidAngle = config.isValidAngleRequired();
                torchMode = config.isTorchMode();
                scanFirstCard = config.isScanFirstCard();
                skipBrightnessCheck = config.isSkipBrightnessCheck() || config.isSkipAllChecks();
                skipShadowCheck = config.isSkipShadowCheck() || config.isSkipAllChecks();
                requireSpotlight = config.isSpotlightRequired();
                minBrightness = config.getMinBrightness();
                minFocusScore = config.getMinFocusScore();
                /* Detection tuning parameters */
                nSetupForTiltedAngle(
                	config.getUpperTiltAngle(),
                	config.getTiltSensitivity(),
                	config.getEdgeProbThreshold()
                );
                nSetupForGlareShadowDetection(3);
        	} else {
        		throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
        	}
        } else {
        	throw new SystemErrorException(com.telletro.utils.Error.CANNOT_PASS_CAPTURING_CONFIG);
        }
    }

    @Override
    public final void prepareScanner() {
        super.prepareScanner();

        // Creating the config only when it is absent keeps an existing one across repeated
        // preparation and gives nScanFrame a non-null config.
        if (configInfo == null) {
            configInfo = new ConfigInfo();
        }
    }

	@Override
	public final void onPictureTaken(final byte[] imageData, final Camera camera) {
        final DetectionInfo dInfo = new DetectionInfo();
        final Bitmap bitmap = BitmapFactory.decodeByteArray(
        	imageData, //byte[] data
        	0, //int offset
        	imageData.length //int length
        );
        // The output is 963 by 607 pixels whatever the photo size. nExtractFrame fills it from the
        // decoded photo, and it is reported with an empty DetectionInfo.
        final Bitmap cropped = Bitmap.createBitmap(
        	963, 607, Bitmap.Config.ARGB_8888
        );
        nExtractFrame(bitmap, cropped);
        mScanActivityRef.get().onCardDetected(
        	cropped, dInfo
        );
	}

	@Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        // Only one frame is processed at a time. Frames that arrive meanwhile are counted as
        // skipped, and their buffers are handed straight back to the camera.
        if (processingInProgress) {
            numFramesSkipped++;
            if (camera != null)
                camera.addCallbackBuffer(data); // Return our buffer back to
            // the camera
            return;
        } else {
            processingInProgress = true;
        }
        if (mFirstPreviewFrame) {
            mFirstPreviewFrame = false;
            mFrameOrientation = 1;
            mScanActivityRef.get().onFirstFrame();
        }
        final DetectionInfo dInfo = new DetectionInfo();
        // //////////////////////////detection code///////////////////
        if (!torchMode || System.currentTimeMillis()-cameraStartTimestamp > 1500) {
            nScanFrame(
            	data,
            	mPreviewWidth,
            	mPreviewHeight,
            	mFrameOrientation,
            	dInfo,
            	configInfo,
            	detectedBitmap,
            	mScanExpiry,
            	bypassCrCb
            );

        }
        mScanActivityRef.get().updateDetectionInfo(dInfo);
       
        // Frames below minFocusScore only trigger autofocus. For example, with minFocusScore 0.5 a
        // focusScore of 0.3 skips all of the capture logic.
        if (dInfo.focusScore >= minFocusScore) {
	        if (mValidRangeOfCapturingAngle && (dInfo.predicted() || dInfo.detected())
	            && (!requireValidAngle || requireValidAngle)) {
	        	// While a first card is still needed, the first glare-free detection is reported
	        	// as the first card instead of a capture. When brightness checks are skipped, any
	        	// detection counts.
	        	if(scanFirstCard 
	        	&& !mScanActivityRef.get().hasFirstCard() 
	        	&& (skipBrightnessCheck || !dInfo.hasGlare())) {
	                //rule out glare only for the first card 
	            	skipBrightnessCheck = true;
	            	mScanActivityRef.get().onFirstCardDetected(detectedBitmap);
	            } else if (readyToCaptureCard(dInfo)) {
	                dInfo.complete = true;
	                mScanActivityRef.get().updateDetectionInfo(dInfo);
	                mScanActivityRef.get().onCardDetected(detectedBitmap, dInfo);
	            }
	        }
        } else { //focus score < min
        	triggerAutoFocus(false);
        }
        
        if (camera != null)
            camera.addCallbackBuffer(data); // Return our buffer back to the camera
        processingInProgress = false;
    }

	@Override
	public final boolean readyToCaptureCard(final DetectionInfo dInfo) {
		// Each check passes when its skip flag is set, and brightness must be strictly above
		// minBrightness.
		final boolean glare_detect = 
				skipBrightnessCheck || !dInfo.hasGlare();
		final boolean shadow_detect = 
				skipShadowCheck || !dInfo.hasShadow();
		final boolean brighness_detect =
				skipBrightnessCheck || dInfo.brightness > minBrightness;
		final boolean bPassSpotLightTest = !requireSpotlight || dInfo.isDetectedSpotlightInROI();
		
		// One alert is posted per call, in the order too dark, glare, shadow, none, and too dark
		// also needs the shadow check to be on. So brightness 40 with minBrightness 50 and no
		// skips posts too_dark even when glare is present.
		if (!brighness_detect && !skipShadowCheck && dInfo.brightness <= minBrightness) {
			alertCallback.updateAlert(dInfo.complete, CardAlertType.too_dark);
		} else if (!glare_detect && !skipBrightnessCheck) {
			alertCallback.updateAlert(dInfo.complete, CardAlertType.glare);
		} else if (!shadow_detect && !skipShadowCheck) {
			alertCallback.updateAlert(dInfo.complete, CardAlertType.shadow);
		} else {
			alertCallback.updateAlert(dInfo.complete, CardAlertType.no_alert);
		}
		
		// The result reads none of the glare, shadow or brightness flags. It is true only when any
		// required first card exists, the spotlight test passes, the activity's instruction equals
		// a fixed indexed string and no alert is on screen.
		boolean bControlledByCallback; 
		if (scanFirstCard && !mScanActivityRef.get().hasFirstCard()) {
			bControlledByCallback = false;
		} else if (!bPassSpotLightTest) {
			bControlledByCallback = false;
		} else if (!mScanActivityRef.get().getInstruction().equals(StringIndexer._getString("8418"))) {
			bControlledByCallback = false;
		} else if (alertCallback.isAlertOnScreen()) {
			bControlledByCallback = false;
		} else {
			bControlledByCallback = true;
		}
		
		return bControlledByCallback;
	}
}
