/*
 * Runs the two-step capture flow for one card type and turns the result into an activity result.
 * scanFirstCard starts a plain front capture with request code 700. onActivityResult then stores
 * that image, starts a flash capture with code 1000, and in the 1000 branch hands frontImagePath
 * to the OCR task. onRecognizeSuccess corrects and checks the recognised data, then finishes with
 * a result or shows an invalid-card page. Captured images travel through the static
 * CardRegistry.registry map, and progress is tracked through the inherited savedInstance.
 * setResultAndFinish clears both, so the map must be read before the activity finishes.
 */
package com.telletro.card.scan.card2003FV;

import card.parcel.PersonInfoBase;

import card.scan.listeners.CardRegistry;
import card.scan.listeners.RecaptureConfirmListener;
import card.scan.listeners.RetakeDialogClickListener;
import card.scan.listeners.RetakeViewClickListener;

import camera.CaptureConfig;

import ocr.CardRecognizer;

import storage.FileHelper2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telletro.callback.InvalidCardAction;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.CardType;
import com.telletro.card.R;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.utils.AuditLogBroadcastManager;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.utils.Logger;
import com.telletro.card.utils.OCRCorrectionRule;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.J0eS.DIct;
import app.bootstrap.DONO;

/**
 * Drives the front-then-flash capture sequence and the OCR step for CardType.HKID2003FV, on top of
 * the shared scanning base activity.
 */
public class Card2003FvActivity extends AbstractMainActivity {

    /**
     * Upper brightness bound, passed as aboveBrightnessThreshold to both the plain and the flash
     * capture configs.
     */
    public final float maxThreshold = 200.0F;

    public static final int defaultValue = 0;
    /**
     * Lower brightness bound for capture; onCreate replaces it with a stored preference value,
     * falling back to the same 110.
     */
    public float captureThreshold = 110.0F;

    /**
     * Holds the last recognition result; assigned only in onRecognizeSuccess and sent back in the
     * success intent.
     */
    public CardInfo cardInfo;

    /**
     * Path of the saved front image; case 1000 reads it as the OCR input, so it must survive
     * activity recreation between the two captures.
     */
    public String frontImagePath;

    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads back for frontImagePath.
     */
    private static final String FRONT_IMAGE_PATH_KEY = "frontImagePath";

    /**
     * Each of these three static accessors returns the same inherited auditLogManager field, for
     * code that holds an activity reference.
     */
    public static AuditLogBroadcastManager getAuditLogManager(
        final Card2003FvActivity activity) {
        return activity.auditLogManager;
    }

    public static AuditLogBroadcastManager fetchAuditLogManager(
        final Card2003FvActivity activity) {
        return activity.auditLogManager;
    }

    public static AuditLogBroadcastManager auditLogManagerOf(
        final Card2003FvActivity activity) {
        return activity.auditLogManager;
    }

    /**
     * To initialize and pass the OCR engine class to abstract activity
     */
    @Override
    public final void initOcrEngine() {
        Logger.debug(Card2003FvActivity.class, DIct._getString("7478"));
        // Assigns the inherited pelrofenOcrTask; if it is still null when case 1000 runs, the
        // activity finishes with code 9 instead of running OCR.
        pelrofenOcrTask = new CardRecognizer(getApplicationContext(),
            this,
            CardType.HKID2003FV);
    }

    /**
     * Handles results only when resultCode is 1; any other code is passed straight to
     * setResultAndFinish together with its data. With code 1 and null data, it finishes with a
     * missing-captured-data reason and keeps the same code. An unknown request code with data does
     * nothing, and the activity stays open.
     */
    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode,
                                       final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(getClass(),
            DIct._getString("7479") + requestCode + DIct._getString("7480") + resultCode);
        if (resultCode == 1) {
            final String failureReasonKey = DIct._getString("7481");
            if (data != null) {
                // The request code identifies the finished step: 700 is the plain front capture
                // from scanFirstCard, and 1000 is the flash capture launched from case 700.
                switch (requestCode) {
                    // capture front of HKIDCard
                    case 700: {
                        Logger.debug(getClass(), DIct._getString("7485"));
                        final HashMap<RawDataAttribute, CardContent> captureMap =
                            CardRegistry.registry;
                        // The capture activity is expected to leave its image in the shared
                        // registry under CARD_FRONT; if it is missing, the flow ends with
                        // MISSING_CAPTURED_DATA.
                        if (captureMap.get(RawDataAttribute.CARD_FRONT) != null) {
                            // This path is kept in this field and in the saved instance state.
                            // The OCR call in case 1000 reads it, so step 700 must have
                            // completed earlier.
                            frontImagePath = writeImageToFile(captureMap.get(
                                RawDataAttribute.CARD_FRONT).getImage(),
                                DIct._getString("7486"));
                            // Writes a second, checksummed copy into the working filePath
                            // directory and registers the returned path through addFilePath.
                            addFilePath(writeToFileWithCheckSum(captureMap.get(
                                RawDataAttribute.CARD_FRONT).getImage(),
                                filePath,
                                RawDataAttribute.CARD_FRONT,
                                DIct._getString("7487"),
                                null));
                            // End time for card front capture.
                            auditLogManager.logEndTimeOfCardFront(this);
                            // Audit order matters here: the front capture end time and count are
                            // recorded before the flash step's start time is set.
                            auditLogManager.setCardFrontScanCount(this);
                            // Start time for card flash
                            auditLogManager.setCardFrontFlashStartTime(this);
                            // Capture front of HKID Card with Flash
                            final CaptureConfig config = new CaptureConfig();
                            // Builds the flash pass config; unlike the front pass, it enables
                            // flash capture, flash detection and checking, and spotlight detection
                            // as set by IntegrateHKIDApi.
                            config.manualCapture = false;
                            config.fValue = deviceProfileHelper.getFValue(
                                DeviceProfileHelper.CType.front);
                            // flashScaleDown is set only for this flash pass; scanFirstCard leaves
                            // it at its default.
                            config.flashScaleDown = 10;
                            config.brightnessThreshold = captureThreshold;
                            config.aboveBrightnessThreshold = maxThreshold;
                            config.backgroundBrightness =
                                deviceProfileHelper.getBackgroundBrightness03FvValue();
                            config.flashCapture = true;
                            config.keepFlashOn = false;

                            config.detectCard = true;
                            config.detectFlash =  true;
                            config.checkFlash =  true;
                            config.detectSpotlightInFrame = IntegrateHKIDApi.isDetectSpotlightInFrame();
                            config.detectSpotlightInRoi = IntegrateHKIDApi.isDetectSpotlightInRoi();
                            // setEnableBubbleLevel returns a CaptureConfig, and the remaining
                            // fields, including request code 1000, are set on that returned
                            // object.
                            final CaptureConfig flashConfig =
                                config.setEnableBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());

                            flashConfig.scanMode = 4;
                            flashConfig.captureAttribute = RawDataAttribute.CARD_FRONT_FLASH;
                            flashConfig.nextAttribute = RawDataAttribute.CARD_BACK;
                            // Request code 1000 routes this capture's result into the second case
                            // below, and nextAttribute records CARD_BACK as the step that follows.
                            flashConfig.requestCode = 1000;
                            launchCardCapture(config,
                                1000);
                        } else {
                            // An empty Intent carrying only the failure reason is returned under
                            // the original resultCode.
                            final Intent failIntent = new Intent();
                            Logger.debug(getClass(),
                                DIct._getString("7482") + failIntent);
                            failIntent.putExtra(
                                failureReasonKey,
                                com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                            setResultAndFinish(
                                resultCode,
                                failIntent);
                        }
                        break;
                    }
                    // capture the flash of HKIDCARD
                    case 1000: {
                        // Records the end of the flash step and starts OCR timing before the flash
                        // image is even checked, so these stamps are set on the failure paths too.
                        Logger.debug(getClass(), DIct._getString("7483"));
                        // Captured back of HKID Card with Flash
                        auditLogManager.logEndTimeOfCardBackFlash(this);
                        auditLogManager.setCardBackFlashScanCount(this);
                        // Start time for back OCR
                        auditLogManager.setOcrStartTime(this);
                        final HashMap<RawDataAttribute, CardContent> flashCaptureMap =
                            CardRegistry.registry;
                        // Only the flash image's presence is checked here; OCR then reads
                        // frontImagePath, which was stored in case 700.
                        if (flashCaptureMap.get(
                            RawDataAttribute.CARD_FRONT_FLASH) != null) {

                            addFilePath(writeToFileWithCheckSum(flashCaptureMap.get(
                                RawDataAttribute.CARD_FRONT_FLASH).getImage(),
                                filePath,
                                RawDataAttribute.CARD_FRONT_FLASH,
                                DIct._getString("7484"),
                                null));
                            // On this path the method returns without finishing; the outcome
                            // arrives later through onRecognizeSuccess.
                            if (pelrofenOcrTask != null) {
                            pelrofenOcrTask.recognize(frontImagePath,
                                CardType.HKID2003FV);
                                return;
                            } else {
                                final Intent failReturnIntent = new Intent();
                                Logger.debug(getClass(),
                                    com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
                                failReturnIntent.putExtra(
                                    failureReasonKey,
                                    com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
                                // Code 9 is used only for a missing OCR task, keeping it apart
                                // from missing data, which reuses the incoming resultCode.
                                setResultAndFinish(9,
                                    failReturnIntent);
                            }
                        } else {
                            final Intent failReturnIntent = new Intent();
                            Logger.debug(getClass(),
                                DIct._getString("7482") + failReturnIntent);
                            failReturnIntent.putExtra(
                                failureReasonKey,
                                com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                            setResultAndFinish(resultCode,
                                failReturnIntent);
                        }
                        break;
                    }

                    // Other request codes are ignored, and no result is set for them.
                    default:
                        break;
                }
            } else {
                // Reached when resultCode is 1 but no Intent came back; it finishes with
                // MISSING_CAPTURED_DATA under that same code.
                final Intent failReturnIntent = new Intent();
                Logger.debug(getClass(),
                    DIct._getString("7488") + com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                failReturnIntent.putExtra(
                    failureReasonKey,
                    com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                setResultAndFinish(resultCode,
                    failReturnIntent);
            }
        } else {
            // Cancellations and errors from the capture activity pass through unchanged, and
            // setResultAndFinish still clears the registry and the saved state.
            setResultAndFinish(resultCode, data);
        }
    }

    /**
     * Restores the front image path, blocks screenshots of the window, loads the capture threshold
     * and prepares the working directory.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // DONO.gtO7 is called with the activity and bundle before the base class onCreate runs.
        DONO.gtO7(this, savedInstanceState);

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the path saved by onSaveInstanceState, so case 1000 can still run OCR after
            // the process is recreated mid-flow.
            frontImagePath = savedInstanceState.getString(FRONT_IMAGE_PATH_KEY);
        }

        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays while card data is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Logger.debug(getClass(), DIct._getString("7489"));

        wintoneCardMainType = 1001;
        wintoneCardSubType = 1;
        // Retrieve capture threshold for tuning capture speed
        this.captureThreshold =
            getSharedPreferences(DIct._getString("7490"),
            MODE_PRIVATE).getFloat(DIct._getString("7491"),
            110.0F);

        // Appends a fixed suffix to the inherited filePath; every later write and the directory
        // clear below use this extended path.
        this.filePath = filePath + DIct._getString("7492");

        // only on a fresh start, not when a capture request is pending
        final int reqCode = savedInstance.getCurrentRequestCode();
        // launchCardCapture stores the request code in savedInstance, so -1 means no capture is in
        // progress. Only then are old files deleted, which keeps images written before a
        // recreation.
        if (reqCode == -1) {
            FileHelper2.clearDirectory(this, filePath);
        }
    }

    @Override
    public final void onDestroy() {
        Logger.debug(getClass(), DIct._getString("7493"));
        super.onDestroy();
    }

    /**
     * Persists frontImagePath alongside the base state, because case 1000 depends on a value set
     * during an earlier step.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FRONT_IMAGE_PATH_KEY, frontImagePath);
    }

    /**
     * Called when the OCR recognition has completed. Checks the recognized
     * card, then either shows the invalid card page or finishes with the
     * result via setResultAndFinish(final int resultCode, final Intent data).
     *
     * @param cardInfo recognition result, expected to be a CardInfo
     */
    @Override
    public final void onRecognizeSuccess(PersonInfoBase cardInfo) {

        // The cast requires the recogniser to return a CardInfo; any other PersonInfoBase subtype
        // would throw ClassCastException here.
        this.cardInfo = (CardInfo) cardInfo;

        // End time for OCR
        auditLogManager.logEndTimeOfOcr(this);
        auditLogManager.setOcrCount(this);

        // do correction on some OCR errors
        OCRCorrectionRule.correction(getApplicationContext(), this.cardInfo);

        // Check for invalid card
        final HashMap<RawDataAttribute, CardContent> captureMap =
            CardRegistry.registry;
        // The invalid check runs on the corrected data and the registry images; its result is
        // counted even when checking is disabled.
        final boolean isInvalid = CardPrelimChecks.isInvalid03FvCard(
            getApplicationContext(),
            captureMap,
            this.cardInfo);

        Logger.debug(getClass(),
            DIct._getString("7494") + isInvalid
                + DIct._getString("7495")
                + !IntegrateHKIDApi.isDisableChecking());

        // Stays null when cardInfo is null, and that null summary is what sends the flow to the
        // OCR-failed exit below.
        String cardInfoSummary = null;

        // A metadata file with every recognised field is written and registered only when there is
        // a result.
        if (this.cardInfo != null) {
            this.cardInfo.setCardType(CardType.HKID2003FV);
            addFilePath(writeMetadataToFile(
                DIct._getString("7496")
                    + this.cardInfo.getCardHolderName()
                    + DIct._getString("7497")
                    + this.cardInfo.getPermanentResident()
                    + DIct._getString("7498")
                    + this.cardInfo.getChineseName()
                    + DIct._getString("7499")
                    + this.cardInfo.getDateOfBirth()
                    + DIct._getString("7500")
                    + this.cardInfo.getFirstRegDate()
                    + DIct._getString("7501")
                    + this.cardInfo.getRegDate()
                    + DIct._getString("7502")
                    + this.cardInfo.getSymbol()
                    + DIct._getString("7503")
                    + this.cardInfo.getSex()
                    + DIct._getString("7504")
                    + this.cardInfo.getChineseCommercialCode()
                    + DIct._getString("7505")
                    + this.cardInfo.getHkidCardNumber()
                    + DIct._getString("7506"),
                    filePath, RawDataAttribute.METADATA,
                    DIct._getString("7507"),
                    null));
            // placeholder for empty fields
            final String emptyValue = DIct._getString("7509");
            // Builds a field-by-field summary in which each empty field is replaced by emptyValue,
            // so one missing field does not drop the others.
            cardInfoSummary = DIct._getString("7508")
                + (TextUtils.isEmpty(this.cardInfo.getPermanentResident())
                    ? emptyValue : this.cardInfo.getPermanentResident())
                + DIct._getString("7510")
                + (TextUtils.isEmpty(this.cardInfo.getChineseName())
                    ? emptyValue : this.cardInfo.getChineseName())
                + DIct._getString("7511")
                + (TextUtils.isEmpty(this.cardInfo.getCardHolderName())
                    ? emptyValue : this.cardInfo.getCardHolderName())
                + DIct._getString("7512")
                + (TextUtils.isEmpty(this.cardInfo.getChineseCommercialCode())
                    ? emptyValue : this.cardInfo.getChineseCommercialCode())
                + DIct._getString("7513")
                + (TextUtils.isEmpty(this.cardInfo.getDateOfBirth())
                    ? emptyValue : this.cardInfo.getDateOfBirth())
                + DIct._getString("7514")
                + (TextUtils.isEmpty(this.cardInfo.getSymbol())
                    ? emptyValue : this.cardInfo.getSymbol())
                + DIct._getString("7515")
                + (TextUtils.isEmpty(this.cardInfo.getFirstRegDate())
                    ? emptyValue : this.cardInfo.getFirstRegDate())
                + DIct._getString("7516")
                + (TextUtils.isEmpty(this.cardInfo.getRegDate())
                    ? emptyValue : this.cardInfo.getRegDate())
                + DIct._getString("7517")
                + (TextUtils.isEmpty(this.cardInfo.getSex())
                    ? emptyValue : this.cardInfo.getSex())
                + DIct._getString("7518")
                + (!TextUtils.isEmpty(this.cardInfo.getHkidCardNumber())
                    ? this.cardInfo.getHkidCardNumber() : emptyValue);
        }
        // Code 8 marks a failed OCR; setResultAndFinish then clears the registry and the saved
        // state.
        if (TextUtils.isEmpty(cardInfoSummary)) {
            Logger.debug(getClass(), DIct._getString("7519"));
            final Intent failIntent = new Intent();
            final String msg = com.telletro.utils.Error.OCR_FAILED.getCodeAndMessage();
            failIntent.putExtra(DIct._getString("7520"), msg);
            setResultAndFinish(8, failIntent);
        } else {
            // Adds one for an invalid result and nothing otherwise. The counter lives in
            // savedInstance, so it persists across recapture attempts until setResultAndFinish
            // resets it.
            savedInstance.setInvalidCount(savedInstance.getInvalidCount()
                + (isInvalid ? 1 : 0));

            // With checking disabled, the invalid flag is ignored and the result is always
            // returned as a success in the else branch.
            if (!IntegrateHKIDApi.isDisableChecking()) {
                if (isInvalid) {
                    // Logging invalid card
                    auditLogManager.setInvalidCardCount(this);
                    final String logMsg =
                        DIct._getString("7521") + savedInstance.getInvalidCount();
                    Logger.debug(Card2003FvActivity.class, logMsg);

                    // For example, with a maximum of 3, the first two invalid results show the
                    // recapture page and the third finishes with code 3 and no data.
                    if (savedInstance.getInvalidCount()
                        >= IntegrateHKIDApi.getMaxCardTotalCaptureCount()) {
                        Logger.debug(getClass(), DIct._getString("7523"));
                        setResultAndFinish(
                            3,
                            null);
                    } else {
                        // Start time for invalid card page.
                        auditLogManager.setInvalidCardPageStartTime(this);
                        Logger.debug(
                            getClass(),
                            DIct._getString("7522"));

                        //default invalid card dialog
                        final Dialog dialog = new Dialog(this,
                            android.R.style.Theme_Black_NoTitleBar);

                        // The same action object, tied to the dialog created above through
                        // RecaptureConfirmListener, is given to whichever callback handles the
                        // page.
                        final InvalidCardAction invalidCardActionCb = new InvalidCardAction();
                        invalidCardActionCb.setOrientation(InvalidCardAction.Orientation.portrait);
                        invalidCardActionCb.setCardType(CardType.HKID2003FV);
                        invalidCardActionCb.setOnInvalidCardActionListener(new RecaptureConfirmListener(this, dialog));
                        // defaultDialog chooses between an AlertDialog and a full-screen page. In
                        // each case a registered verificationCallback builds the UI itself;
                        // otherwise a built-in version is shown.
                        if (defaultDialog) {
                            final VerificationCallback callback = verificationCallback;
                            if (callback != null) {
                                callback.onDefaultInvalidDialog(new AlertDialog.Builder(this), invalidCardActionCb);
                            } else {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(
                                    this);
                                builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                                builder.setCancelable(false);
                                builder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN),
                                    new RetakeDialogClickListener(this));
                                final AlertDialog alert = builder.create();
                                alert.show();
                            }

                        } else {
                            // The custom callback receives the Dialog created above instead of a
                            // builder, so it controls that dialog's content.
                            final VerificationCallback callback = verificationCallback;
                            if (callback != null) {
                                callback.onCustomInvalidPage(dialog, invalidCardActionCb);
                            } else {
                                // Built-in full-screen page: the instruction text is optional in
                                // the layout, and the button's listener handles the recapture.
                                final Dialog invalidPage = new Dialog(this,
                                    android.R.style.Theme_Black_NoTitleBar);
                                invalidPage.setContentView(R.layout.tlk_invalid_card);
                                final TextView instr = (TextView)
                                    invalidPage.findViewById(R.id.tlk_invalid_instr);
                                if (instr != null) {
                                    instr.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                                }

                                final Button recaptureBtn = (Button)
                                    invalidPage.findViewById(R.id.tlk_recapture_card);
                                recaptureBtn.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));
                                recaptureBtn.setOnClickListener(new RetakeViewClickListener(this, invalidPage));
                                invalidPage.show();
                            }
                        }
                    }
                } else {
                    // The success intent carries the file paths, the CardInfo and preview bytes
                    // for each side that is still present in the registry.
                    final Intent successIntent = new Intent();
                    final ArrayList<String> filePathList =
                        savedInstance.getFilePaths();
                    successIntent.putExtra(DIct._getString("7524"),
                        filePathList);
                    successIntent.putExtra(DIct._getString("7525"), this.cardInfo);
                    // extract front preview image
                    if (captureMap.get(RawDataAttribute.CARD_FRONT) != null) {
                        // Previews are taken here because setResultAndFinish clears the registry.
                        // Moving this after that call would lose the images.
                        final byte[] previewImgBytes = extractPreviewImg(captureMap.get(
                            RawDataAttribute.CARD_FRONT).getImage());
                        successIntent.putExtra(DIct._getString("7526"),
                            previewImgBytes);
                    }
                    // extract back preview image
                    if (captureMap.get(RawDataAttribute.CARD_BACK) != null) {
                        final byte[] previewImgBytes = extractPreviewImg(captureMap.get(
                            RawDataAttribute.CARD_BACK).getImage());
                        successIntent.putExtra(DIct._getString("7527"),
                            previewImgBytes);
                    }
                    // Code 1 signals success, matching the code that onActivityResult treats as a
                    // completed capture.
                    setResultAndFinish(
                        1,
                        successIntent);
                }
            } else {
                // Builds the same success intent as above, used when checking is disabled.
                final Intent successIntent = new Intent();
                final ArrayList<String> filePathList =
                    savedInstance.getFilePaths();
                successIntent.putExtra(DIct._getString("7524"), filePathList);
                successIntent.putExtra(DIct._getString("7525"), this.cardInfo);
                // extract front preview image
                if (captureMap.get(RawDataAttribute.CARD_FRONT) != null) {
                    final byte[] previewImgBytes = extractPreviewImg(captureMap.get(
                        RawDataAttribute.CARD_FRONT).getImage());
                    successIntent.putExtra(DIct._getString("7526"),
                        previewImgBytes);
                }
                // extract back preview image
                if (captureMap.get(RawDataAttribute.CARD_BACK) != null) {
                    final byte[] previewImgBytes = extractPreviewImg(captureMap.get(
                        RawDataAttribute.CARD_BACK).getImage());
                    successIntent.putExtra(DIct._getString("7527"),
                        previewImgBytes);
                }
                setResultAndFinish(1,
                    successIntent);
            }
        }
    }

    /**
     * Starts the flow with a front capture that has flash, flash checks and spotlight detection
     * turned off; its result returns as request code 700.
     */
    @Override
    public final void scanFirstCard() {
        Logger.debug(getClass(),
            DIct._getString("7528"));

        // Start time for card capture
        auditLogManager.setCardFrontStartTime(this);

        // Uses the same front fValue, brightness thresholds and background brightness as the flash
        // pass, so the two images are captured under comparable limits.
        final CaptureConfig config = new CaptureConfig();
        config.manualCapture = false;
        config.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.front);
        config.brightnessThreshold =  captureThreshold;
        config.aboveBrightnessThreshold =  maxThreshold;
        config.backgroundBrightness = deviceProfileHelper.getBackgroundBrightness03FvValue();
        config.flashCapture = false;

        config.detectCard = true;
        config.detectFlash =  false;
        config.checkFlash =  false;
        config.detectSpotlightInFrame = false;
        config.detectSpotlightInRoi = false;
        final CaptureConfig frontConfig =
            config.setEnableBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
        // scanMode 4 matches the flash pass; keepFlashOn is set after the bubble-level call on the
        // returned config.
        frontConfig.scanMode = 4;
        frontConfig.keepFlashOn = false;

        frontConfig.captureAttribute = RawDataAttribute.CARD_FRONT;
        frontConfig.nextAttribute = RawDataAttribute.CARD_FRONT;
        // Request code 700 routes this result into the first case of onActivityResult.
        frontConfig.requestCode = 700;

        launchCardCapture(config, 700);
    }

    /**
     * Every exit from this activity passes through here, so the captured data and saved state are
     * cleared whether the result is success or failure.
     */
    @Override
    public final void setResultAndFinish(final int resultCode, final Intent data) {
        Logger.debug(getClass(), DIct._getString("7529") + resultCode);
        // clear all captured data from CardRegistry
        final HashMap<RawDataAttribute, CardContent> captureMap =
            CardRegistry.registry;
        // Clearing the static registry keeps images from this attempt out of the next scan, and it
        // also drops the previews, so they must be read before this call.
        captureMap.clear();

        // reset saved instance state, including the invalid counter
        savedInstance.resetInstance();

        // Clears the local state first and then lets the base class set the result and finish.
        super.setResultAndFinish(resultCode, data);
    }

    /**
     * Starts Card2003FvCardIOActivity for the given config and request code.
     */
    public final void launchCardCapture(final CaptureConfig config, final int reqCode) {
        Logger.debug(getClass(), DIct._getString("7530") + config + DIct._getString("7531") + reqCode);
        // Recorded before the activity starts, so onCreate can tell a pending capture from a fresh
        // start if the process is recreated.
        savedInstance.setCurrentRequestCode(reqCode);

        final String cardIoExtraKey = DIct._getString("7532");
        final Bundle cardIoExtras = new Bundle();
        // The config is wrapped in a Bundle, and that Bundle is added to the Intent under the same
        // key.
        cardIoExtras.putParcelable(cardIoExtraKey, config);
        startActivityForResult(new Intent(this, Card2003FvCardIOActivity.class).putExtra(DIct._getString("7533"),
                        false).putExtra(DIct._getString("7534"), false)
                .putExtra(DIct._getString("7535"), true)
                .putExtra(DIct._getString("7536"),
                        locale)
                .putExtra(DIct._getString("7537"), false)
                .putExtra(DIct._getString("7538"), IntegrateHKIDApi.getGuideColor())
                .putExtra(DIct._getString("7539"), false)
                .putExtra(DIct._getString("7540"), true).putExtra(cardIoExtraKey, cardIoExtras), reqCode);
    }

    /**
     * DONO.v6bs sees each touch event first; if it returns true the event counts as handled and
     * the normal dispatch is skipped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = DONO.v6bs(ev);
        if (!ret) {
            ret = super.dispatchTouchEvent(ev);
        }
        return ret;
    }

    /**
     * DONO.ytFD and DONO.Qqoa run before the base class pause and resume handling.
     */
    @Override
    public void onPause() {
        DONO.ytFD(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        DONO.Qqoa(this);
        super.onResume();
    }

    /**
     * As in dispatchTouchEvent, the base handler runs only when DONO.Ct2K returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = DONO.Ct2K(event);
        if (!b) {
            return super.onTouchEvent(event);
        } else {
            return b;
        }
    }
}
