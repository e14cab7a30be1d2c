/*
 * Runs a two-sided identity card scan and returns the read fields to its caller. scanFirstCard
 * launches CnCardIOActivity for the front under request code 200. onActivityResult saves the
 * stored image, starts OCR and shows a flip prompt, and scanSecondCard fills the prompt's
 * CaptureConfig for the back under request code 400. onRecognizeSuccess runs once per OCR result:
 * the first is kept in cnInfo, and the second adds its back-side fields, is written as metadata
 * and checked, then either returned or sent to an invalid-card prompt. savedInstance carries the
 * request code, invalid count and file list across the flow, and CardContentStore.entries holds
 * the captured images by side until setResultAndFinish clears them.
 */
package com.telletro.card.scan.cnGen2;

import card.parcel.PersonInfoBase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bootstrap.ActivityHooks;
import cardscan.CardContentStore;
import app.cardscan.listeners.ProceedButtonClickListener;
import app.cardscan.listeners.ProceedDialogClickListener;
import app.cardscan.listeners.RecaptureConfirmListener;
import app.cardscan.listeners.RetakeButtonClickListener;
import app.cardscan.listeners.RetakeDialogClickListener;
import app.cardscan.listeners.ScanFlowActionListener;
import app.cardscan.listeners.ShowCancelDialogClickListener;
import kdkj.strings.StringIndexer;
import capture.CaptureConfig;

import com.google.gson.Gson;
import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.card.CardType;
import com.telletro.card.R;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.utils.Logger;
import com.telletro.card.utils.OCRCorrectionRule;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.Error;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.util.ArrayList;
import java.util.HashMap;

import files.FileHelper2;
import ocr.CardRecognizer;

/**
 * CN Gen 2 Activity.
 *
 */
public class CnActivity extends AbstractMainActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * These accessors return the same field.
     */
    public static com.telletro.card.utils.AuditLogBroadcastManager getAuditLogManager(
        final CnActivity activity) {
        return activity.auditLogManager;
    }

    /**
     * These static getters give classes outside this activity the inherited audit logger, since
     * they receive the activity as an argument rather than being inner classes.
     */
    public static com.telletro.card.utils.AuditLogBroadcastManager getAuditLogManagerForRetake(
        final CnActivity activity) {
        return activity.auditLogManager;
    }

    public static com.telletro.card.utils.AuditLogBroadcastManager getAuditLogManagerForBack(
        final CnActivity activity) {
        return activity.auditLogManager;
    }

    /**
     * Null until the first OCR result arrives; the second result copies its back-side fields into
     * this same object, so it always ends as one merged record.
     */
    public CnGen2Info cnInfo;
    /**
     * 110 is only the starting value, because onCreate replaces it from shared preferences; it is
     * passed as guideVOffset to both the front and back capture configs.
     */
    public float guideOffset = 110;
    /**
     * Passed unchanged as guideHRatio for both card sides.
     */
    public final float guideHeight = 200;
    /**
     * Holds the path of the latest plain image written in onActivityResult, and recognize reads
     * that path; each side's capture overwrites it.
     */
    public String cardImagePath;
    /**
     * False means the next OCR result is the base record. The first result sets it, and the
     * invalid-card branch sets it back to false so that a recapture starts a new pair.
     */
    public boolean firstResultReceived = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, so it sees the activity before base-class setup.
        ActivityHooks.onActivityCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        Logger.debug(getClass(), StringIndexer._getString("8611"));
        // block screenshots and screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        wintoneCardMainType = 2;
        wintoneCardSubType = 0;

        // read parameters
        SharedPreferences settings = getSharedPreferences(StringIndexer._getString("8612"), 0);
        // Falls back to 110.0 when the preference is absent, which matches the field initializer.
        guideOffset = settings.getFloat(StringIndexer._getString("8613"), 110.0F);

        // Extends the inherited filePath with a suffix. Every checksummed image and metadata file
        // written later goes under this extended path.
        filePath += StringIndexer._getString("8614");
        Logger.debug(getClass(), StringIndexer._getString("8615"));

        // clean files
        if (savedInstance.getCurrentRequestCode() == -1) {
            // Old files are removed only when the request code is -1. startCardCapture stores 200
            // or 400 before each launch, so a recreated activity in the middle of a flow keeps the
            // files it already wrote.
            FileHelper2.cleanFiles(this, filePath);
        }
    }

    @Override
    public final void onDestroy() {
        Logger.debug(getClass(), StringIndexer._getString("8616"));
        super.onDestroy();
    }

    @Override
    public final void initOcrEngine() {
        Logger.debug(CnActivity.class, StringIndexer._getString("8593"));

        // If this stays null, both capture branches of onActivityResult finish with result code 9
        // instead of running OCR.
        pelrofenOcrTask = new CardRecognizer(getApplicationContext(), this, CardType.CNID);
    }

    @Override
    public final void onRecognizeSuccess(PersonInfoBase personInfo) {

        // The front is captured and recognised before the back, so the first result becomes the
        // base record and nothing else happens until the second arrives.
        if (!firstResultReceived) {
            this.firstResultReceived = true;
            // The cast requires the CNID recognizer to deliver a CnGen2Info; any other
            // PersonInfoBase subtype throws ClassCastException here.
            this.cnInfo = (CnGen2Info) personInfo;
        } else {
            // merge the fields of the second result into the first one
            CnGen2Info to = cnInfo;
            CnGen2Info from = (CnGen2Info) personInfo;
            // Only these four fields come from the second result. Name, sex, ethnicity, birth
            // date, address and number stay as read from the first, so a name present in the
            // second result is ignored.
            to.setIssuingAuthority(from.getIssuingAuthority());
            to.setExpirationPeriod(from.getExpirationPeriod());
            to.setIssueDate(from.getIssueDate());
            to.setExpirationDate(from.getExpirationDate());

            cnInfo = to;

            // Gson serialises the whole merged record for the debug log.
            Logger.debug(getClass(), StringIndexer._getString("8617") + new Gson().toJson(cnInfo));

            // write metadata to file
            if (cnInfo != null) {
                String chineseName = cnInfo.getChineseName();
                String sex = cnInfo.getSex();
                String ethnicity = cnInfo.getEthnicity();
                String dateOfBirth = cnInfo.getDateOfBirth();
                String address = cnInfo.getAddress();
                String cnNumber = cnInfo.getCnNumber();
                String issuingAuthority = cnInfo.getIssuingAuthority();
                String expirationPeriod = cnInfo.getExpirationPeriod();
                String issueDate = cnInfo.getIssueDate();
                String expirationDate = cnInfo.getExpirationDate();

                // Concatenates each field between fixed separator strings; a null field is written
                // as the text "null" by string concatenation.
                String meta =
                        StringIndexer._getString("8618") +
                                chineseName + StringIndexer._getString("8619") +
                                sex + StringIndexer._getString("8620") +
                                ethnicity + StringIndexer._getString("8621") +
                                dateOfBirth + StringIndexer._getString("8622") +
                                address + StringIndexer._getString("8623") +
                                cnNumber + StringIndexer._getString("8624") +
                                issuingAuthority + StringIndexer._getString("8625") +
                                expirationPeriod + StringIndexer._getString("8626") +
                                issueDate + StringIndexer._getString("8627") +
                                expirationDate + StringIndexer._getString("8628");


                // The returned metadata path goes into the same list as the two checksummed image
                // paths, and the success branch below returns that list.
                this.addFilePath(writeMetadataToFile(meta, filePath, RawDataAttribute.METADATA,
                        StringIndexer._getString("8629"), StringIndexer._getString("8630")));

                if (!TextUtils.isEmpty(cnInfo.getChineseName())) {
                    String _chineseName = cnInfo.getChineseName();
                }

                if (!TextUtils.isEmpty(cnInfo.getSex())) {
                    String _sex = cnInfo.getSex();
                }

                if (!TextUtils.isEmpty(cnInfo.getEthnicity())) {
                    String _ethnicity = cnInfo.getEthnicity();
                }

                if (!TextUtils.isEmpty(cnInfo.getDateOfBirth())) {
                    String _dateOfBirth = cnInfo.getDateOfBirth();
                }

                if (!TextUtils.isEmpty(cnInfo.getAddress())) {
                    String _address = cnInfo.getAddress();
                }

                if (!TextUtils.isEmpty(cnInfo.getCnNumber())) {
                    String _cnNumber = cnInfo.getCnNumber();
                }

                if (!TextUtils.isEmpty(cnInfo.getIssuingAuthority())) {
                    String _issuingAuthority = cnInfo.getIssuingAuthority();
                }

                if (!TextUtils.isEmpty(cnInfo.getExpirationPeriod())) {
                    String _expirationPeriod = cnInfo.getExpirationPeriod();
                }

                if (!TextUtils.isEmpty(cnInfo.getIssueDate())) {
                    String _issueDate = cnInfo.getIssueDate();
                }

                if (!TextUtils.isEmpty(cnInfo.getExpirationDate())) {
                    String _expirationDate = cnInfo.getExpirationDate();
                }
            }

            // The validity check judges the uncorrected values; correction runs afterwards on the
            // same cnInfo object that is returned to the caller.
            boolean isInvalidCard = CardPrelimChecks.isInvalidCnCard(cnInfo);
            OCRCorrectionRule.correctionForCNID(cnInfo);

            Logger.debug(getClass(), StringIndexer._getString("8631") + isInvalidCard);

            // start - [INVALID CARD FLOW]
            int count = isInvalidCard ? 1 : 0;
            // The count builds up across recapture rounds because it lives in savedInstance.
            // Example: with a maximum of 3, invalid results one and two are below 3 and prompt a
            // recapture, and the third finishes with result code 3.
            savedInstance.setInvalidCount(savedInstance.getInvalidCount() + count);

            Logger.debug(getClass(), StringIndexer._getString("8632") + savedInstance.getInvalidCount()
                    + StringIndexer._getString("8633") + count);

            // With checking disabled, an invalid card is still counted above but takes the success
            // branch and is returned like a valid one.
            if (!IntegrateHKIDApi.isDisableChecking() && isInvalidCard) {
                auditLogManager.setInvalidCardCount(this);

                if (savedInstance.getInvalidCount() < IntegrateHKIDApi.getMaxCnidTotalCaptureCount()) {
                    auditLogManager.setInvalidCardPageStartTime(this);

                    Logger.debug(getClass(), StringIndexer._getString("8634"));
                    // This dialog is not shown here; it goes to RecaptureConfirmListener and, on
                    // the custom path, to onCustomInvalidPage.
                    final Dialog dialog = new Dialog(CnActivity.this, android.R.style.Theme_Black_NoTitleBar);

                    InvalidCardAction invalidCardAction = new InvalidCardAction();
                    invalidCardAction.setOrientation(InvalidCardAction.Orientation.portrait);
                    invalidCardAction.setCardType(CardType.CNID);
                    invalidCardAction.setOnInvalidCardActionListener(new RecaptureConfirmListener(CnActivity.this, dialog));

                    // Four ways to present the prompt, picked by defaultDialog and whether
                    // verificationCallback is set: callback with a builder, built-in AlertDialog,
                    // callback with a custom page, or the bundled tlk_invalid_card layout.
                    if (defaultDialog && verificationCallback != null) {
                        verificationCallback.onDefaultInvalidDialog(new AlertDialog.Builder(CnActivity.this), invalidCardAction);
                    } else if (defaultDialog) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CnActivity.this);
                        builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_CNID_INVALID_PAGE_INSTR));
                        builder.setCancelable(false);
                        builder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_CNID_INVALID_PAGE_BTN),
                                new RetakeDialogClickListener(CnActivity.this));
                        builder.create().show();
                    } else if (verificationCallback != null) {
                        verificationCallback.onCustomInvalidPage(dialog, invalidCardAction);
                    } else {
                        Dialog invalidCardDialog = new Dialog(CnActivity.this, android.R.style.Theme_Black_NoTitleBar);
                        // Bundled full-screen layout; it cannot be cancelled, so the retake button
                        // is the only way on.
                        invalidCardDialog.setContentView(R.layout.tlk_invalid_card);
                        invalidCardDialog.setCancelable(false);

                        TextView invalidInstr = invalidCardDialog.findViewById(R.id.tlk_invalid_instr);
                        if (invalidInstr != null) {
                            invalidInstr.setText(LocalizedManager.getString(StringKey.UI_CARD_CNID_INVALID_PAGE_INSTR));
                        }

                        Button recaptureCardButton = invalidCardDialog.findViewById(R.id.tlk_recapture_card);
                        recaptureCardButton.setText(LocalizedManager.getString(StringKey.UI_CARD_CNID_INVALID_PAGE_BTN));
                        recaptureCardButton.setOnClickListener(new RetakeButtonClickListener(CnActivity.this, invalidCardDialog));

                        invalidCardDialog.show();
                    }

                    // wait for a new first result
                    this.firstResultReceived = false;

                } else {
                    Logger.debug(getClass(), StringIndexer._getString("8635"));
                    // Result code 3 ends the flow once the invalid count reaches the maximum; no
                    // data intent is returned.
                    setResultAndFinish(3, null);
                }
            } else {
                Logger.debug(getClass(), StringIndexer._getString("8636"));
                Intent result = new Intent();
                // Returns the file list, the merged record and preview bytes of each side. These
                // are read from the store before setResultAndFinish clears it.
                ArrayList<String> filePaths = savedInstance.getFilePaths();
                result.putExtra(StringIndexer._getString("8637"), filePaths);
                result.putExtra(StringIndexer._getString("8638"), cnInfo);

                HashMap<RawDataAttribute, CardContent> imageObjects = CardContentStore.entries;

                // A side whose capture is no longer in the store is left out of the result rather
                // than treated as an error.
                if (imageObjects.get(RawDataAttribute.CARD_FRONT) != null) {
                    byte[] frontImg = extractPreviewImg(imageObjects.get(RawDataAttribute.CARD_FRONT).getImage());
                    result.putExtra(StringIndexer._getString("8639"), frontImg);
                }

                if (imageObjects.get(RawDataAttribute.CARD_BACK) != null) {
                    byte[] backImg = extractPreviewImg(imageObjects.get(RawDataAttribute.CARD_BACK).getImage());
                    result.putExtra(StringIndexer._getString("8640"), backImg);
                }

                // Result code 1 is also the value onActivityResult treats as a successful capture.
                this.setResultAndFinish(1, result);
            }
            // end - [INVALID CARD FLOW]
        }
    }

    /**
     * Every exit in this class passes through here, so the image store and saved flow state are
     * cleared before the base class sets the result. Anything that needs the images must read them
     * before this call.
     */
    @Override
    public final void setResultAndFinish(int resultCode, Intent data) {
        Logger.debug(getClass(), StringIndexer._getString("8644") + resultCode);

        // free memory cache
        CardContentStore.entries.clear();

        // reset saved instance
        savedInstance.resetInstance();

        super.setResultAndFinish(resultCode, data);
    }

    /**
     * The front capture runs with automatic capture, snapping, ratio and horizontal alignment all
     * off and flash off. Its result returns to onActivityResult under request code 200.
     */
    @Override
    public final void scanFirstCard() {
        Logger.debug(getClass(), StringIndexer._getString("8641"));
        final int requestCode = 200;

        Logger.debug(getClass(), StringIndexer._getString("8642"));

        // The front timer started here is ended in onActivityResult once a front image is found in
        // the store.
        auditLogManager.setCardFrontStartTime(this);
        CaptureConfig config = new CaptureConfig();
        config.autoCapture = false;
        // The front uses the device profile's front value for its ratio, while the back uses a
        // different profile value.
        config.ratio = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.front);
        config.guideVOffset = guideOffset;
        config.guideHRatio = guideHeight;
        config.backgroundBrightness = deviceProfileHelper.getBackgroundBrightnessCnidValue();
        config.smooth = false;
        config.autoHorizAlign = false;
        config.autoRatio = false;
        config.autoSnap = false;
        config.skewMode = false;
        CaptureConfig bubbleConfig = config.setBubbleLevelEnabled(IntegrateHKIDApi.isEnableBubbleLevel());
        bubbleConfig.captureMode = 4;
        bubbleConfig.useFlash = false;
        // The chained assignment sets both fields to CARD_FRONT, the key that onActivityResult
        // looks up for request 200.
        bubbleConfig.dataAttribute = bubbleConfig.cardSide = RawDataAttribute.CARD_FRONT;
        bubbleConfig.requestCode = requestCode;

        Logger.debug(getClass(), StringIndexer._getString("8643"));
        startCardCapture(config, requestCode);
    }

    /**
     * Configures the capture of the card back and starts it.
     */
    public static boolean isDefaultDialog(final CnActivity activity) {
        return activity.defaultDialog;
    }

    /**
     * These getters expose the inherited dialog settings and callback to listener classes that are
     * given this activity as a constructor argument.
     */
    public static com.telletro.callback.VerificationCallback getVerificationCallback(final CnActivity activity) {
        return activity.verificationCallback;
    }

    public static com.telletro.callback.VerificationCallback getVerificationCallbackForDialog(final CnActivity activity) {
        return activity.verificationCallback;
    }

    /**
     * Both getters return the speech helper that showFlipDialog uses for voice guidance.
     */
    public static com.telletro.card.utils.LanguageTTSHelper getCardScanner(final CnActivity activity) {
        return activity.languageTTSHelper;
    }

    public static com.telletro.card.utils.LanguageTTSHelper getActiveCardScanner(final CnActivity activity) {
        return activity.languageTTSHelper;
    }

    /**
     * Fills the given config for the back side. Unlike the front, it takes the degA profile ratio,
     * needs a stabilityCount of 10 and turns automatic horizontal alignment on. Request code 400
     * sends the result to the back branch of onActivityResult.
     */
    public static void scanSecondCard(CnActivity activity, CaptureConfig config) {
        Logger.debug(activity.getClass(), StringIndexer._getString("8592"));
        config.autoCapture = false;
        config.ratio = activity.deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degA);
        config.stabilityCount = 10;
        config.guideVOffset = activity.guideOffset;
        config.guideHRatio = activity.guideHeight;
        config.backgroundBrightness = activity.deviceProfileHelper.getBackgroundBrightnessCnidValue();
        config.smooth = false;
        config.useFlash = false;
        config.autoHorizAlign = true;
        config.autoRatio = false;
        config.autoSnap = false;
        config.skewMode = false;
        CaptureConfig bubbleConfig = config.setBubbleLevelEnabled(IntegrateHKIDApi.isEnableBubbleLevel());
        bubbleConfig.captureMode = 4;
        // CARD_BACK matches the key that the request-400 branch reads from CardContentStore.
        bubbleConfig.dataAttribute = bubbleConfig.cardSide = RawDataAttribute.CARD_BACK;
        bubbleConfig.requestCode = 400;
        activity.startCardCapture(config, 400);
    }

    /**
     * The request code is stored before launching, so onCreate can detect a flow in progress after
     * recreation. The config travels as a Parcelable inside a nested Bundle, and the same key is
     * used inside the bundle and for the extra.
     */
    public final void startCardCapture(CaptureConfig config, int requestCode) {
        Logger.debug(getClass(), StringIndexer._getString("8646") + requestCode + StringIndexer._getString("8647") + config);

        // remember the current request code
        savedInstance.setCurrentRequestCode(requestCode);
        Logger.debug(getClass(), StringIndexer._getString("8648") + config + StringIndexer._getString("8649") + requestCode);

        Bundle b = new Bundle();
        String configKey = StringIndexer._getString("8650");
        b.putParcelable(configKey, config);

        // The boolean extras are the same for both sides; only the config and the request code
        // differ between front and back.
        Intent intent = new Intent(CnActivity.this, CnCardIOActivity.class)
                .putExtra(StringIndexer._getString("8651"), false)
                .putExtra(StringIndexer._getString("8652"), false)
                .putExtra(StringIndexer._getString("8653"), true)
                .putExtra(StringIndexer._getString("8654"), locale)
                .putExtra(StringIndexer._getString("8655"), false)
                .putExtra(StringIndexer._getString("8656"), IntegrateHKIDApi.getGuideColor())
                .putExtra(StringIndexer._getString("8657"), false)
                .putExtra(StringIndexer._getString("8658"), true)
                .putExtra(configKey, b);

        // The capture activity's result comes back to onActivityResult with this request code,
        // which picks the front or back branch.
        this.startActivityForResult(intent, requestCode);
        Logger.debug(getClass(), StringIndexer._getString("8659") + intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(getClass(), StringIndexer._getString("8594") + requestCode + StringIndexer._getString("8595") + resultCode);

        if (resultCode != 1) {
            setResultAndFinish(resultCode, data);
            return;
        }

        String errorKey = StringIndexer._getString("8596");
        Intent backIntent = null;

        if (data != null) {

            // A fresh config is made per result. Only the front branch uses it, passing it to
            // showFlipDialog so the back capture can later be configured on it.
            final CaptureConfig config = new CaptureConfig();
            final RawDataAttribute currRawDataAttr;

            switch (requestCode) {

                // FRONT SCAN
                case 200: {

                    Logger.debug(getClass(), StringIndexer._getString("8603") + requestCode);

                    Logger.debug(getClass(), StringIndexer._getString("8604"));
                    currRawDataAttr = RawDataAttribute.CARD_FRONT;

                    if (CardContentStore.entries.get(currRawDataAttr) != null) {

                        // The plain image path returned here is what recognize reads; the
                        // checksummed copy below is only recorded in the file list.
                        cardImagePath = writeImageToFile(CardContentStore.entries.get(currRawDataAttr).getImage(),
                                StringIndexer._getString("8605"));

                        addFilePath(writeToFileWithCheckSum(CardContentStore.entries.get(currRawDataAttr).getImage(),
                                filePath, currRawDataAttr, StringIndexer._getString("8606"), StringIndexer._getString("8607")));

                        auditLogManager.logEndTimeOfCardFront(this);
                        auditLogManager.setCardFrontScanCount(this);

                        // OCR Recognize
                        if (pelrofenOcrTask != null) {
                            pelrofenOcrTask.recognize(cardImagePath, CardType.CNID);
                        } else {
                            Intent ocrIntent = new Intent();
                            Logger.debug(getClass(), Error.OCR_INIT_ERROR.getCodeAndMessage());
                            ocrIntent.putExtra(errorKey, Error.OCR_INIT_ERROR.getCodeAndMessage());
                            setResultAndFinish(9, ocrIntent);
                        }

                        // set up dialog for flipping
                        try {
                            Logger.debug(getClass(), "setupFlipDialog");
                            // A SystemErrorException from the bundled flip layout finishes the
                            // flow with result code 8 and the exception's error text.
                            this.showFlipDialog(config);
                        } catch (SystemErrorException e) {
                            Intent flipIntent = new Intent();
                            Logger.debug(getClass(), StringIndexer._getString("8608"));
                            Logger.debug(getClass(), StringIndexer._getString("8609") + e);
                            flipIntent.putExtra(errorKey, e.getError().getCodeAndMessage());
                            setResultAndFinish(8, flipIntent);
                            return;
                        }

                        // Returning here skips the missing-image handling at the end of the
                        // method.
                        return;

                    } else {
                        backIntent = new Intent();
                        Logger.debug(getClass(), StringIndexer._getString("8597") + backIntent);
                    }

                    break;
                }

                // BACK SCAN
                case 400: {
                    Logger.debug(getClass(), StringIndexer._getString("8598") + requestCode);

                    Logger.debug(getClass(), StringIndexer._getString("8599"));
                    currRawDataAttr = RawDataAttribute.CARD_BACK;

                    // stop timer for scanning card back
                    auditLogManager.logEndTimeOfCardBackFlash(this);
                    auditLogManager.setCardBackFlashScanCount(this);

                    if (CardContentStore.entries.get(currRawDataAttr) != null) {
                        cardImagePath = writeImageToFile(CardContentStore.entries.get(currRawDataAttr).getImage(),
                                StringIndexer._getString("8600"));

                        // The OCR start time is logged only for the back, just before its image is
                        // written and recognised.
                        auditLogManager.setOcrStartTime(this);

                        addFilePath(writeToFileWithCheckSum(CardContentStore.entries.get(currRawDataAttr).getImage(),
                                filePath, currRawDataAttr, StringIndexer._getString("8601"), StringIndexer._getString("8602")));

                        // OCR Recognize
                        if (pelrofenOcrTask != null) {
                            pelrofenOcrTask.recognize(cardImagePath, CardType.CNID);
                        } else {
                            Intent ocrIntent = new Intent();
                            Logger.debug(getClass(), Error.OCR_INIT_ERROR.getCodeAndMessage());
                            ocrIntent.putExtra(errorKey, Error.OCR_INIT_ERROR.getCodeAndMessage());
                            setResultAndFinish(9, ocrIntent);
                        }

                        return;

                    } else {
                        backIntent = new Intent();
                        Logger.debug(getClass(), StringIndexer._getString("8597") + backIntent);
                    }

                    break;
                }

                default: {
                    // Unknown request codes are ignored without finishing the activity.
                    return;
                }
            }

        } else {
            backIntent = new Intent();
            Logger.debug(getClass(), StringIndexer._getString("8610") + backIntent);
        }

        // no captured image available
        backIntent.putExtra(errorKey, Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
        // resultCode is 1 at this point, so the error is carried only by the extra.
        this.setResultAndFinish(resultCode, backIntent);
    }

    /**
     * Shows the prompt to turn the card over, using the same four-way choice as the invalid-card
     * flow. The config passed in reaches whichever listener continues to the back scan.
     */
    public final void showFlipDialog(CaptureConfig config) throws SystemErrorException {
        Logger.debug(getClass(), StringIndexer._getString("8645"));
        // Full-screen mode picks the full-screen theme and also draws into the status bar and
        // display cutout.
        int style = IntegrateHKIDApi.isFullScreen() ?
                android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
        final Dialog flipCardDialog = new Dialog(CnActivity.this, style);
        flipCardDialog.setCancelable(false);

        if (IntegrateHKIDApi.isFullScreen()) {
            flipCardDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Short-edges mode lets the dialog extend into a cutout on the short edges of the
            // screen; this field exists only from Android API 28.
            flipCardDialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // prepare action
        FlipAction callback = new FlipAction();
        callback.setCardType(CardType.CNID);
        callback.setOnFlipActionListener(new ScanFlowActionListener(flipCardDialog, config, CnActivity.this));

        if (defaultDialog && verificationCallback != null) {
            verificationCallback.onDefaultDialogFlip(new AlertDialog.Builder(CnActivity.this), callback);
        } else if (defaultDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CnActivity.this);
            builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_FLIP_DIALOG_INSTR));
            builder.setCancelable(false);
            builder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN),
                    new ProceedDialogClickListener(CnActivity.this, config));
            builder.create().show();
        } else if (verificationCallback != null) {
            verificationCallback.onCustomViewFlip(flipCardDialog, callback);
        } else {
            // laying out the flip card dialog
            Dialog flipPageDialog = new Dialog(CnActivity.this, android.R.style.Theme_Black_NoTitleBar);
            // The bundled tlk_flip_card layout is used only when neither defaultDialog nor a
            // callback is set.
            flipPageDialog.setContentView(R.layout.tlk_flip_card);
            flipPageDialog.setCancelable(false);

            // header title text
            TextView headerTxt = flipPageDialog.findViewById(R.id.tlk_review_2018_guidelines_title);
            if (headerTxt != null)
                headerTxt.setText(LocalizedManager.getString(StringKey.UI_CARD_CNID_FLIP_PAGE_HEADER));

            // instruction on dialog, informing user to flip card
            TextView flipPageInstructions = flipPageDialog.findViewById(R.id.tlk_flip_page_instr);
            if (flipPageInstructions != null)
                flipPageInstructions.setText(LocalizedManager.getString(StringKey.UI_CARD_CNID_FLIP_PAGE_INSTR));

            // proceed to scan back of card
            Button proceedButton = flipPageDialog.findViewById(R.id.tlk_flip_proceed_btn);
            // The proceed button is required here; without it a SystemErrorException with
            // MISSING_VIEW_COMPONENT is thrown, which onActivityResult turns into result code 8.
            // The title and instruction views may be absent without error.
            if (proceedButton != null) {
                proceedButton.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN));
                proceedButton.setOnClickListener(new ProceedButtonClickListener(flipPageDialog, config, CnActivity.this));
            } else
                throw new SystemErrorException(Error.MISSING_VIEW_COMPONENT);

            // close button, to cancel dialog
            ((LinearLayout) flipPageDialog.findViewById(R.id.tlk_close_btn)).setOnClickListener(new ShowCancelDialogClickListener(CnActivity.this));

            // Show Card Flip Screen
            flipPageDialog.show();
        }

        // Voice guidance plays on the bundled layout and custom-page paths but not when
        // defaultDialog is set; the locale is reset before the speech is queued.
        if (!defaultDialog) {
            // Reset language locale preference if needed
            setVoLanguage();

            // play flip-document speech
            languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_CNID_FLIP_CARD));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the hook consumes an event, the superclass never sees it and true is returned;
        // otherwise normal dispatch decides the result.
        boolean consumed = ActivityHooks.interceptDispatchTouch(event);
        return !consumed ? super.dispatchTouchEvent(event) : consumed;
    }

    @Override
    public void onPause() {
        // The hook is notified before the superclass handles the pause; onResume below follows the
        // same order.
        ActivityHooks.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityHooks.onActivityResume(this);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same rule as dispatchTouchEvent: an event the hook consumes returns true without
        // reaching the superclass.
        boolean consumed = ActivityHooks.interceptTouch(event);
        return !consumed ? super.onTouchEvent(event) : consumed;
    }
}
