/*
 * Runs a two-sided EEP card capture and turns the OCR result into an activity result.
 * scanFirstCard launches EepCardIOActivity for the front with request code 200. onActivityResult
 * then reads the captured image from the static DialogRegistry, writes it to storage, starts OCR
 * and shows a flip dialog. scanSecondCard launches the back capture with request code 400, whose
 * result also feeds OCR. onRecognizeSuccess keeps the first result and acts on the second: it
 * checks the card and either offers a retake or finishes with the data. The registry and
 * savedInstance carry state between these steps, and setResultAndFinish clears both.
 */
package com.telletro.card.scan.cardEep;

import card.parcel.PersonInfoBase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import capture.CaptureConfig;

import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.card.CardType;
import com.telletro.card.R;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.EepInfo;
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

import cardscan.listeners.DialogRegistry;
import cardscan.listeners.EepCancelClickListener;
import cardscan.listeners.EepConfirmClickListener;
import cardscan.listeners.EepFlipActionListener;
import cardscan.listeners.EepProceedClickListener;
import cardscan.listeners.EepRetakeClickListener;
import cardscan.listeners.RecaptureConfirmListener;
import cardscan.listeners.RetakeClickListener;

import ocr.CardRecognizer;

import files.FileHelper;

import java.util.ArrayList;

import kdkj.strings.StringIndexer;
import kdkj.bootstrap.BaseClass;
import com.telletro.card.utils.AuditLogBroadcastManager;

/**
 * Works on fields inherited from AbstractMainActivity: auditLogManager, savedInstance, filePath,
 * defaultDialog, verificationCallback, languageTTSHelper, deviceProfileHelper and pelrofenOcrTask.
 * The static accessors near the end expose several of these to code that only holds an EepActivity
 * reference.
 */
public class EepActivity extends AbstractMainActivity{

    public static final int DEFAULT_CODE = 0;

    /** The imagePath. */
    public String imagePath;

    /**
     * Set from the first onRecognizeSuccess call. The second call corrects, checks and returns
     * this same object, not the PersonInfoBase passed with that call.
     */
    public EepInfo eepInfo;

    // Hardcode preview height
    public float previewHeight = 120;

    // Hardcode scan height
    public final float scanHeight = 200;

    /**
     * Alternates between OCR results. False means the next onRecognizeSuccess call only stores its
     * info, and true means the next call processes it. The retake branch sets it back to false, so
     * a recapture starts a fresh pair.
     */
    public boolean recognized = false;


    /**
     * Builds the recognizer for CardType.EEP and passes this activity as its second argument.
     * onActivityResult calls recognize on it and finishes with result code 9 if it is still null.
     */
    @Override
    public final void initOcrEngine() {
        Logger.debug(EepActivity.class, StringIndexer._getString("8268"));
        pelrofenOcrTask = new CardRecognizer(getApplicationContext(), this, CardType.EEP);

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the base class sees every result before the EEP-specific
        // handling below.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(this.getClass(), StringIndexer._getString("8269") + requestCode + StringIndexer._getString("8270") + resultCode);

        Logger
                .debug(
                        this.getClass(),
                        StringIndexer._getString("8271"));
        // Only result code 1 counts as a successful capture. Any other code, a cancel for example,
        // is passed through unchanged with its data via setResultAndFinish, which also clears the
        // registry and the saved state.
        if (resultCode == 1) {
            if (data != null) {
                switch (requestCode) {
                // Front capture, using the request code that scanFirstCard passes to
                // startCardScan.
                case 200:
                    Logger.debug(this.getClass(), StringIndexer._getString("8279") + requestCode);
                    Logger.debug(this.getClass(), StringIndexer._getString("8271"));

                    // Capture back if front capture is successful

                    // Verify the content. Once it is not empty, pop up the flip dialog.
                    CardContent cardContent;
                    // The captured front CardContent is looked up under CARD_FRONT. When it is
                    // absent, the else branch below finishes the activity instead.
                    if (DialogRegistry.registry.get(RawDataAttribute.CARD_FRONT) != null) {
                        cardContent = (CardContent) DialogRegistry.registry.get(RawDataAttribute.CARD_FRONT);
                        // imagePath is the file handed to OCR. A second copy written with a
                        // checksum under filePath has its path recorded through addFilePath.
                        imagePath = writeImageToFile(cardContent.getImage(), StringIndexer._getString("8280"));
                        addFilePath(writeToFileWithCheckSum(cardContent.getImage(), filePath, RawDataAttribute.CARD_FRONT, StringIndexer._getString("8281"),
                                StringIndexer._getString("8282")));

                        // The front end time and scan count are logged before the OCR start time
                        // is set, so the OCR timing begins just before recognize is called.
                        auditLogManager.logEndTimeOfCardFront(this);
                        auditLogManager.setCardFrontScanCount(this);
                        auditLogManager.setOcrStartTime(this);

                        // If the recognizer was never created, the activity finishes with result
                        // code 9 and the OCR init error code and message.
                        if (pelrofenOcrTask != null) {
                            pelrofenOcrTask.recognize(imagePath, CardType.EEP);
                        } else {

                            Intent i = new Intent();
                            Logger.debug(this.getClass(), Error.OCR_INIT_ERROR.getCodeAndMessage());
                            i.putExtra(StringIndexer._getString("8272"), Error.OCR_INIT_ERROR.getCodeAndMessage());
                            this.setResultAndFinish(9, i);
                        }

                        // The flip dialog is set up right after front recognition is started. A
                        // SystemErrorException, such as the one showFlipDialog throws for a
                        // missing proceed button, ends the activity with result code 8 and that
                        // error's code and message.
                        try {
                            Logger.debug(this.getClass(), "setupFlipDialog");
                            // A new default CaptureConfig goes to the flip dialog's listeners, and
                            // later to scanSecondCard.
                            this.showFlipDialog(new CaptureConfig());
                        } catch (SystemErrorException e) {

                            Intent i = new Intent();
                            Logger.debug(this.getClass(), StringIndexer._getString("8283"));
                            Logger.debug(this.getClass(), StringIndexer._getString("8284") + e );
                            i.putExtra(StringIndexer._getString("8272"), e.getError().getCodeAndMessage());
                            this.setResultAndFinish(8, i);

                        }

                    } else {

                        // Front data is missing even though the capture reported success.
                        // resultCode is still 1 here, so the caller gets 1 together with the
                        // MISSING_CAPTURED_DATA error extra.
                        Intent i = new Intent();
                        Logger.debug(this.getClass(), StringIndexer._getString("8273") + i);
                        i.putExtra(StringIndexer._getString("8272"), Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                        this.setResultAndFinish(resultCode, i);
                    }

                    break;
                // Back capture, using the request code that scanSecondCard passes to
                // startCardScan.
                case 400:
                    Logger.debug(this.getClass(), StringIndexer._getString("8274") + requestCode);
                    Logger.debug(this.getClass(), StringIndexer._getString("8275"));
                    // The back scan end time and count are logged before the registry is checked,
                    // so they are recorded even when the back image turns out to be missing.
                    auditLogManager.logEndTimeOfCardBackFlash(this);
                    auditLogManager.setCardBackFlashScanCount(this);
                    if (DialogRegistry.registry.get(RawDataAttribute.CARD_BACK) != null) {
                        // call PelrofenOCR task
                        cardContent = (CardContent) DialogRegistry.registry.get(RawDataAttribute.CARD_BACK);
                        imagePath = writeImageToFile(cardContent.getImage(), StringIndexer._getString("8276"));
                        // Unlike the front path, the OCR start time here is set before the
                        // checksum copy is written, so the write time counts toward OCR time.
                        auditLogManager.setOcrStartTime(this);
                        addFilePath(writeToFileWithCheckSum(cardContent.getImage(), filePath, RawDataAttribute.CARD_BACK, StringIndexer._getString("8277"),
                            StringIndexer._getString("8278")));
                        // Same fallback as the front path: a missing recognizer finishes the
                        // activity with result code 9.
                        if (pelrofenOcrTask != null) {
                            pelrofenOcrTask.recognize(imagePath, CardType.EEP);
                        } else {
                            Intent i = new Intent();
                            Logger.debug(this.getClass(), Error.OCR_INIT_ERROR.getCodeAndMessage());
                            i.putExtra(StringIndexer._getString("8272"), Error.OCR_INIT_ERROR.getCodeAndMessage());
                            this.setResultAndFinish(9, i);
                        }

                    } else {
                        Intent i = new Intent();
                        Logger.debug(this.getClass(), StringIndexer._getString("8273") + i);
                        i.putExtra(StringIndexer._getString("8272"), Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                        this.setResultAndFinish(resultCode, i);
                    }
                    break;
                // Other request codes are ignored, and the activity stays open.
                default:
                    break;
                }
            } else {
                // Result code 1 arrived without an Intent. The activity finishes with 1 and the
                // missing captured data error.
                Intent i = new Intent();
                Logger.debug(this.getClass(), StringIndexer._getString("8285") + i);
                i.putExtra(StringIndexer._getString("8272"), Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                this.setResultAndFinish(resultCode, i);
            }
        } else {
            this.setResultAndFinish(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The BaseClass handler runs before super.onCreate, the same order used in onResume and
        // onPause below.
        BaseClass.handleCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(0x00002000);
        // FLAG_SECURE is a standard Android window flag. It blocks screenshots and keeps the
        // window off displays that are not secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Logger.debug(this.getClass(), StringIndexer._getString("8286"));
        wintoneCardMainType = 22;
        wintoneCardSubType = 1;

        SharedPreferences sharedPref = getSharedPreferences(StringIndexer._getString("8287"), Context.MODE_PRIVATE);

        // Overrides the field initializer of 120 with the value stored in private preferences, or
        // 110 when none is stored. scanFirstCard and scanSecondCard copy it into their capture
        // configs.
        previewHeight = sharedPref.getFloat(StringIndexer._getString("8288"), 110);

        // Extends the inherited filePath. The image, checksum and metadata files written later all
        // go under this path.
        filePath += StringIndexer._getString("8289");

        // Storage is initialized only when the saved request code is -1. A recreated activity
        // whose request code was already set by startCardScan keeps the files it has written so
        // far.
        if(savedInstance.getCurrentRequestCode() == -1)
        {FileHelper.initFileStorage(this, filePath);
}

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telletro.card.scan.AbstractMainActivity#setResultAndFinish(int,
     * android.content.Intent)
     */
    @Override
    public final void setResultAndFinish(int RESULT_CODE, Intent i) {
        Logger.debug(this.getClass(), StringIndexer._getString("8334") + RESULT_CODE);
        // The registry is static, so clearing it here stops captured images from leaking into the
        // next scan. onRecognizeSuccess reads the images before calling this method.
        DialogRegistry.registry.clear();
        // Resets the saved state, including the request code that onCreate checks, before the base
        // class finishes the activity.
        savedInstance.resetInstance();
        super.setResultAndFinish(RESULT_CODE, i);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.telletro.card.scan.AbstractMainActivity#onDestroy()
     */
    @Override
    public final void onDestroy() {
        Logger.debug(this.getClass(), StringIndexer._getString("8290"));
        super.onDestroy();
    }

    /**
     * Start the EEP capture activity for the given config and request code.
     */
    public final void startCardScan(CaptureConfig config, int requestCode) {

        Logger.debug(this.getClass(), StringIndexer._getString("8336") + requestCode + StringIndexer._getString("8337") + config);

        // The request code is saved before launching. If the activity is recreated while the
        // capture screen is open, onCreate then skips storage initialization.
        savedInstance.setCurrentRequestCode(requestCode);

        Logger.debug(this.getClass(), StringIndexer._getString("8338") + config + StringIndexer._getString("8339") + requestCode);
        Bundle bundle = new Bundle();

        // The config is wrapped in a Bundle, and that Bundle is added as an extra under the same
        // key as the Parcelable inside it.
        bundle.putParcelable(StringIndexer._getString("8340"), config);
        Intent i = new Intent(this, EepCardIOActivity.class)
                .putExtra(StringIndexer._getString("8341"), false)
                .putExtra(StringIndexer._getString("8342"), false)
                .putExtra(StringIndexer._getString("8343"), true)
                .putExtra(StringIndexer._getString("8344"), locale)
                .putExtra(StringIndexer._getString("8345"), false)
                .putExtra(StringIndexer._getString("8346"), IntegrateHKIDApi.getGuideColor())
                .putExtra(StringIndexer._getString("8347"), false)
                .putExtra(StringIndexer._getString("8348"), true)
                .putExtra(StringIndexer._getString("8340"), bundle);

        // The result returns to onActivityResult with this request code, 200 for the front and 400
        // for the back.
        this.startActivityForResult(i, requestCode);

        Logger.debug(this.getClass(), StringIndexer._getString("8349") + i);

    }

    /**
     * Setup flip dialog.
     * 
     * @param config
     *            the config
     */

    public final void showFlipDialog(final CaptureConfig config) throws SystemErrorException {

        Logger.debug(this.getClass(), StringIndexer._getString("8335"));

        // The full-screen setting from IntegrateHKIDApi selects the theme. The same choice is made
        // for the invalid-card dialog in onRecognizeSuccess.
        final int theme = IntegrateHKIDApi.isFullScreen() ?
                android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;

        Dialog flipDialog = new Dialog(this, theme);
        // Not cancelable, so the back key cannot dismiss it. The user must go through the dialog's
        // own buttons.
        flipDialog.setCancelable(false);

        // In full-screen mode, the translucent status bar and short-edges cutout mode let the
        // dialog draw into the status bar and notch area.
        if(IntegrateHKIDApi.isFullScreen()) {
        Window window = flipDialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The FlipAction carries an EepFlipActionListener bound to this dialog, the config and the
        // activity. It is handed to verificationCallback in both callback branches.
        FlipAction action = new FlipAction();
        action.setCardType(CardType.EEP);
        action.setOnFlipActionListener(new EepFlipActionListener(flipDialog, config, this));

        // There are four paths: a default alert or a custom layout, each either delegated to
        // verificationCallback or built here.
        if (defaultDialog){

            if (verificationCallback != null) {
                AlertDialog.Builder flipInstructionDialog =
                        new AlertDialog.Builder(this);
                // The callback receives an unconfigured builder plus the action, and nothing is
                // shown by this branch itself.
                verificationCallback.onDefaultDialogFlip(flipInstructionDialog, action);
            } else {
                // Built-in alert with a localized message and a single proceed button.
                // EepProceedClickListener receives the config.
                AlertDialog.Builder flipInstructionDialog =
                        new AlertDialog.Builder(this);
                flipInstructionDialog.setMessage(LocalizedManager
                        .getString(StringKey.UI_CARD_FLIP_DIALOG_INSTR));
                flipInstructionDialog.setCancelable(false);
                flipInstructionDialog.setPositiveButton(
                        LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN),
                        new EepProceedClickListener(this, config));
                AlertDialog flipDialogInstr = flipInstructionDialog.create();
                flipDialogInstr.show();
            }
        } else {

            if (verificationCallback != null) {
                // The callback gets the themed, non-cancelable flipDialog built above.
                verificationCallback.onCustomViewFlip(flipDialog, action);
            } else {
                // A new dialog with the plain no-title theme replaces the one built above. The
                // FlipAction listener keeps the earlier instance.
                flipDialog =
                        new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
                flipDialog.setContentView(R.layout.tlk_flip_card);
                flipDialog.setCancelable(false);

                TextView reviewGuidelinesTitle = (TextView) flipDialog
                        .findViewById(R.id.tlk_review_2018_guidelines_title);
                // The title and instruction views are optional: when a layout lacks them, their
                // text is skipped without error.
                if (reviewGuidelinesTitle != null) {
                    reviewGuidelinesTitle.setText(LocalizedManager
                            .getString(StringKey.UI_CARD_CNID_FLIP_PAGE_HEADER));
                }

                // Setting view dynamic values from localization manager
                TextView flip_card_instr =
                        (TextView) flipDialog.findViewById(R.id.tlk_flip_page_instr);
                if (flip_card_instr != null) {
                    flip_card_instr.setText(LocalizedManager
                            .getString(StringKey.UI_CARD_EEP_FLIP_DIALOG_INSTR));
                }

                Button proceed_btn =
                        (Button) flipDialog.findViewById(R.id.tlk_flip_proceed_btn);
                // The proceed button is required. Without it a SystemErrorException with
                // MISSING_VIEW_COMPONENT is thrown, which onActivityResult turns into result code
                // 8.
                if (proceed_btn != null) {
                    proceed_btn.setText(LocalizedManager
                            .getString(StringKey.UI_CARD_FLIP_PAGE_BTN));
                } else {
                    throw new SystemErrorException(Error.MISSING_VIEW_COMPONENT);
                }

                // prepare for instruction with button
                proceed_btn.setOnClickListener(
                        new EepConfirmClickListener(flipDialog, config, EepActivity.this));

                LinearLayout closeLayout =
                        (LinearLayout) flipDialog.findViewById(R.id.tlk_close_btn);
                // EepCancelClickListener receives only the activity.
                closeLayout.setOnClickListener(new EepCancelClickListener(this));

                flipDialog.show();
            }

            // Voice-over is queued only on the custom-layout path, after setVoLanguage selects the
            // language.
            setVoLanguage();
            languageTTSHelper.addToSpeakQueue(LocalizedManager
                    .getVoString(StringKey.VOICE_OVER_CNID_FLIP_CARD));
        }
    }
    /**
     * The BaseClass handler sees the event first, and the super handler runs only when it returns
     * false. dispatchTouchEvent below uses the same short-circuit.
     */
    public boolean onTouchEvent(MotionEvent event){
        return  BaseClass.handleTouchEvent(event) || super.onTouchEvent(event);
    }
    public void onResume() {
        // BaseClass is notified before the framework lifecycle call, as in onCreate and onPause.
        BaseClass.handleResume(this);
        super.onResume();
    }
    public void onPause() {
        BaseClass.handlePause(this);
        super.onPause();
    }
    public boolean dispatchTouchEvent(MotionEvent event) {
        return BaseClass.handleTouch(event) || super.dispatchTouchEvent(event);
    }


    /**
     * Scan the EEP front side.
     */
    @Override
    public final void scanFirstCard() {
        Logger.debug(this.getClass(), StringIndexer._getString("8332"));
        // Starts the front timer that onActivityResult closes with logEndTimeOfCardFront.
        auditLogManager.setCardFrontStartTime(this);
        CaptureConfig config = new CaptureConfig();
        config.showPreview = false;
        
        // The tilt limit comes from the device profile for the front side. The back uses
        // CType.degA instead.
        config.tiltLimit = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.front);
        
        config.previewHeight = previewHeight;
        config.scanHeight = scanHeight;
        config.backgroundBrightness = deviceProfileHelper.getBackgroundBrightnessEepValue();
        
        config.showGuide = false;
        // Front-only capture, with flipping and auto capture turned off.
        config.captureFront = true;
        config.captureBack = false;
        config.allowFlip = false;
        config.enableAutoCapture = false;
        
        // The attempt limit of 4, torch, attributes and request code are set on the object
        // returned by withBubbleLevel. startCardScan receives config, so these settings reach it
        // only if withBubbleLevel returns the same object.
        CaptureConfig bubbleConfig =
                config.withBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
        bubbleConfig.maxAttempts = 4;
        bubbleConfig.enableTorch = false;
        bubbleConfig.rawAttribute = bubbleConfig.captureAttribute = RawDataAttribute.CARD_FRONT;
        bubbleConfig.requestCode = 200;


        Logger.debug(this.getClass(), StringIndexer._getString("8333"));
        // Request code 200 sends the result to the front branch of onActivityResult.
        startCardScan(config, 200);
    }

    /**
     * Scan the EEP back side.
     */
    public static AuditLogBroadcastManager getAuditLogManager(final EepActivity activity) {
        // Returns the inherited audit log manager of the given activity. The two accessors that
        // follow return the same field.
        return activity.auditLogManager;
    }

    public static AuditLogBroadcastManager getAuditLogManagerAlt(final EepActivity activity) {
        return activity.auditLogManager;
    }

    public static AuditLogBroadcastManager getAuditLogManagerCopy(final EepActivity activity) {
        return activity.auditLogManager;
    }

    /**
     * Static access to inherited settings for code that only holds the activity. The two
     * verificationCallback accessors and the two languageTTSHelper accessors each return the same
     * field.
     */
    public static boolean isDefaultDialog(final EepActivity activity) {
        return activity.defaultDialog;
    }

    public static com.telletro.callback.VerificationCallback getVerificationCallback(final EepActivity activity) {
        return activity.verificationCallback;
    }

    public static com.telletro.callback.VerificationCallback getVerificationCallbackCopy(final EepActivity activity) {
        return activity.verificationCallback;
    }

    public static com.telletro.card.utils.LanguageTTSHelper getLanguageTTSHelper(final EepActivity activity) {
        return activity.languageTTSHelper;
    }

    public static com.telletro.card.utils.LanguageTTSHelper getLanguageTTSHelperAlt(final EepActivity activity) {
        return activity.languageTTSHelper;
    }

    /**
     * Static, and it mutates the passed config in place, the one created in onActivityResult for
     * the flip dialog. It then launches the back capture with request code 400.
     */
    public static void scanSecondCard(EepActivity activity, CaptureConfig config) {

        Logger.debug(activity.getClass(), StringIndexer._getString("8267"));

        config.showPreview = false;
        // Unlike the front scan, the back scan allows flipping and turns the torch off on config
        // directly.
        config.tiltLimit = activity.deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degA);
        config.backScanSetting = 10;
        config.previewHeight = activity.previewHeight;
        config.scanHeight = activity.scanHeight;
        config.backgroundBrightness = activity.deviceProfileHelper.getBackgroundBrightnessEepValue();
        config.showGuide = false;
        config.enableTorch = false;
        config.captureFront = false;
        config.captureBack = true;
        config.allowFlip = true;
        config.enableAutoCapture = false;
        CaptureConfig bubbleConfig =
                config.withBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
        // As in scanFirstCard, these settings go on the object returned by withBubbleLevel while
        // config is passed to startCardScan.
        bubbleConfig.maxAttempts = 4;
        bubbleConfig.rawAttribute = bubbleConfig.captureAttribute = RawDataAttribute.CARD_BACK;
        bubbleConfig.requestCode = 400;

        // Request code 400 sends the result to the back branch of onActivityResult.
        activity.startCardScan(config, 400);
    }


    @Override
    public final void onRecognizeSuccess(PersonInfoBase psInfoBase) {
        // The first result only stores the recognized info; the second one processes it
        if(!recognized){
            // First result of a pair: it is stored and nothing else happens. For example, the
            // front OCR result is kept here, and the back OCR result then runs the else branch on
            // this stored object.
            recognized = true;
            eepInfo = ((EepInfo) psInfoBase);
        }
        else{
            // The OCR end time and count are logged only once per pair, on the second result.
            auditLogManager.logEndTimeOfOcr(this);
            auditLogManager.setOcrCount(this);
            // Correction is applied to the stored info before the preliminary checks below read
            // it.
            OCRCorrectionRule.correctionForEEP(eepInfo);

            eepInfo.setCardHolderName(eepInfo
                    .getCardHolderName());
            eepInfo.setChineseName(eepInfo
                    .getChineseName());
            eepInfo.setDateOfBirth(eepInfo.getDateOfBirth());
            eepInfo.setSex(eepInfo
                    .getSex());

            eepInfo.setExpirationPeriod(
                    eepInfo.getExpirationPeriod());
            eepInfo.setExpirationDate(
                    eepInfo.getExpirationDate());

            eepInfo.setIssuingAuthority(eepInfo.getIssuingAuthority());
            eepInfo.setIssuePlace(eepInfo.getIssuePlace());
            eepInfo.setIssueDate(eepInfo.getIssueDate());
            eepInfo.setMrz(eepInfo.getMrz());
            eepInfo.setPermitNo(eepInfo.getPermitNo());


            // EEP prelim checks
            boolean invalidCard = CardPrelimChecks.isInvalidEep(eepInfo);
            // invalidCard comes from CardPrelimChecks and is applied only while IntegrateHKIDApi
            // checking is not disabled. The counter below is updated either way.
            Logger.debug(this.getClass(), StringIndexer._getString("8291") + invalidCard);
            Logger.debug(this.getClass(), StringIndexer._getString("8292") + invalidCard + StringIndexer._getString("8293") +
                    !IntegrateHKIDApi.isDisableChecking());

            // Stays null only when eepInfo is null, which leads to the OCR failure result below.
            String eepOCRResult = null;
            if (eepInfo != null) {
                String permitNo = ((EepInfo) eepInfo)
                        .getPermitNo();
                String chineseName = ((EepInfo) eepInfo)
                        .getChineseName();
                String cardHolderName =
                        ((EepInfo) eepInfo)
                                .getCardHolderName();
                String dateOfBirth = ((EepInfo) eepInfo)
                        .getDateOfBirth();
                String sex = ((EepInfo) eepInfo).getSex();

                String issueDate = ((EepInfo) eepInfo)
                        .getIssueDate();
                String expirationDate = ((EepInfo) eepInfo)
                        .getExpirationDate();
                String issuePlace = ((EepInfo) eepInfo)
                        .getIssuePlace();
                String mrz = ((EepInfo) eepInfo).getMrz();

                String issuingAuthority =
                        ((EepInfo) eepInfo).getIssuingAuthority();

                // Raw field values go into the metadata text. Java string concatenation writes
                // null fields as the text null.
                String strTemp =
                        StringIndexer._getString("8294") + permitNo + StringIndexer._getString("8295")
                        + chineseName + StringIndexer._getString("8296") + cardHolderName
                        + StringIndexer._getString("8297") + dateOfBirth + StringIndexer._getString("8298")
                        + sex + StringIndexer._getString("8299") + issueDate
                        + StringIndexer._getString("8300") + expirationDate
                        + StringIndexer._getString("8301") + issuePlace + StringIndexer._getString("8302")
                        + mrz + StringIndexer._getString("8303") + issuingAuthority
                        + StringIndexer._getString("8304");
                // The metadata file is written and its path recorded through addFilePath, as for
                // the image files.
                addFilePath(writeMetadataToFile(strTemp, filePath,
                        RawDataAttribute.METADATA, StringIndexer._getString("8305"), StringIndexer._getString("8306")));

                // TextUtils.isEmpty is true for both null and zero-length strings, so either case
                // is replaced by emptyValue in the summary below.
                String emptyValue = StringIndexer._getString("8308");
                eepOCRResult = StringIndexer._getString("8307")
                        + (TextUtils.isEmpty(eepInfo.getChineseName()) ? emptyValue : eepInfo.getChineseName())
                        + StringIndexer._getString("8309")
                        + (TextUtils.isEmpty(eepInfo.getCardHolderName()) ? emptyValue : eepInfo.getCardHolderName())
                        + StringIndexer._getString("8310")
                        + (TextUtils.isEmpty(eepInfo.getDateOfBirth()) ? emptyValue : eepInfo.getDateOfBirth())
                        + StringIndexer._getString("8311")
                        + (TextUtils.isEmpty(eepInfo.getSex()) ? emptyValue : eepInfo.getSex())
                        + StringIndexer._getString("8312")
                        + (TextUtils.isEmpty(eepInfo.getIssueDate()) ? emptyValue : eepInfo.getIssueDate())
                        + StringIndexer._getString("8313")
                        + (TextUtils.isEmpty(eepInfo.getExpirationDate()) ? emptyValue : eepInfo.getExpirationDate())
                        + StringIndexer._getString("8314")
                        + (TextUtils.isEmpty(eepInfo.getExpirationPeriod()) ? emptyValue : eepInfo.getExpirationPeriod())
                        + StringIndexer._getString("8315")
                        + (TextUtils.isEmpty(eepInfo.getIssuePlace()) ? emptyValue : eepInfo.getIssuePlace())
                        + StringIndexer._getString("8316")
                        + (TextUtils.isEmpty(eepInfo.getIssuingAuthority()) ? emptyValue : eepInfo.getIssuingAuthority())
                        + StringIndexer._getString("8317")
                        + (TextUtils.isEmpty(eepInfo.getMrz()) ? emptyValue : eepInfo.getMrz())
                        + StringIndexer._getString("8318")
                        + (!TextUtils.isEmpty(eepInfo.getPermitNo()) ? eepInfo.getPermitNo() : emptyValue);
            }
            Logger.debug(this.getClass(), StringIndexer._getString("8319") + TextUtils.isEmpty(eepOCRResult));
            // A missing result finishes with code 8 and the OCR_FAILED code and message under its
            // own extra key.
            if (TextUtils.isEmpty(eepOCRResult)) {

                // Send back intent to previous app that is calling the OCR sdk

                Intent i = new Intent();
                Logger.debug(this.getClass(), StringIndexer._getString("8320")
                        + i);

                String ocrFail = Error.OCR_FAILED.getCodeAndMessage();
                i.putExtra(StringIndexer._getString("8321"), ocrFail);
                setResultAndFinish(8, i);
            } else {

                Logger.debug(this.getClass(), StringIndexer._getString("8322") + savedInstance.getInvalidCount() + StringIndexer._getString("8323")
                        + (invalidCard ? 1 : 0));
                // The invalid count grows by one only for an invalid card, and it grows even when
                // checking is disabled. Because savedInstance holds it, retakes accumulate toward
                // the limit.
                this.savedInstance.setInvalidCount(this.savedInstance.getInvalidCount() + (invalidCard ? 1 : 0));
                if (!IntegrateHKIDApi.isDisableChecking()
                        && invalidCard) {

                    // Set the invalid card count
                    auditLogManager.setInvalidCardCount(this);

                    // Retakes are offered while the count is below the limit. With a limit of 3,
                    // the first and second invalid results show the retake dialog, and the third
                    // finishes with result code 3.
                    if(this.savedInstance.getInvalidCount() <
                            IntegrateHKIDApi.getMaxEepTotalCaptureCount()) {
                    // if checking is enabled, and is invalid page
                    Logger.debug(this.getClass(), StringIndexer._getString("8324"));

                    auditLogManager.setInvalidCardPageStartTime(this);

                    Logger.debug(this.getClass(), StringIndexer._getString("8325"));

                    final int theme = IntegrateHKIDApi.isFullScreen() ?
                            android.R.style.Theme_Black_NoTitleBar_Fullscreen
                            : android.R.style.Theme_Black_NoTitleBar;

                    // Same full-screen theme and cutout handling as the flip dialog.
                    final Dialog invalidDialog = new Dialog(this,
                            theme);
                    invalidDialog.setCancelable(false);

                    if(IntegrateHKIDApi.isFullScreen()) {
                        Window window = invalidDialog.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.getAttributes().layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }

                    // The action ties RecaptureConfirmListener to invalidDialog and goes to
                    // verificationCallback in both callback branches.
                    InvalidCardAction action = new InvalidCardAction();
                    action.setOrientation(InvalidCardAction.Orientation.portrait);
                    action.setCardType(CardType.EEP);
                    action.setOnInvalidCardActionListener(
                            new RecaptureConfirmListener(this, invalidDialog));

                    // The same four-way choice as showFlipDialog: a default alert or a custom
                    // layout, each either delegated or built here.
                    if (defaultDialog) {
                        if (verificationCallback != null) {
                            AlertDialog.Builder invalidCardInstruction =
                                    new AlertDialog.Builder(this);
                            verificationCallback.onDefaultInvalidDialog(
                                    invalidCardInstruction, action);
                        } else {
                            AlertDialog.Builder invalidCardInstruction =
                                    new AlertDialog.Builder(this);
                            invalidCardInstruction
                                    .setMessage(LocalizedManager
                                            .getString(StringKey.UI_CARD_EEP_INVALID_PAGE_INSTR));
                            invalidCardInstruction.setCancelable(false);
                            invalidCardInstruction.setPositiveButton(
                                    LocalizedManager
                                            .getString(StringKey.UI_CARD_EEP_INVALID_PAGE_BTN),
                                    new RetakeClickListener(this));
                            AlertDialog invalidDialogInstr = invalidCardInstruction.create();
                            invalidDialogInstr.show();
                        }
                    } else {
                        if (verificationCallback != null) {
                            verificationCallback.onCustomInvalidPage(invalidDialog, action);
                        } else {

                            // A separate plain-themed dialog is built here. invalidDialog above is
                            // used only by the action and the callback.
                            Dialog invalidCardDialog = new Dialog(this,
                                    android.R.style.Theme_Black_NoTitleBar);
                            invalidCardDialog.setContentView(
                                    R.layout.tlk_invalid_card);
                            invalidCardDialog.setCancelable(false);

                            TextView recaptureInstruction =
                                    (TextView) invalidCardDialog
                                            .findViewById(
                                            R.id.tlk_invalid_instr);
                            if (recaptureInstruction != null) {
                                recaptureInstruction.setText(
                                        LocalizedManager.getString(
                                                StringKey.UI_CARD_EEP_INVALID_PAGE_INSTR));
                            }

                            Button reCaptureCardBtn =
                                    (Button) invalidCardDialog
                                            .findViewById(
                                            R.id.tlk_recapture_card);
                            // The recapture button is used without a null check, so the layout
                            // must contain it.
                            reCaptureCardBtn.setText(
                                    LocalizedManager.getString(
                                            StringKey.UI_CARD_EEP_INVALID_PAGE_BTN));
                            reCaptureCardBtn.setOnClickListener(
                                    new EepRetakeClickListener(this, invalidCardDialog));
                            invalidCardDialog.show();
                        }
                    }
                    // Reset on every retake path, so the next OCR result is stored as a fresh
                    // first result rather than processed.
                    recognized = false;
                }
                    else{
                        Logger.debug(this.getClass(), StringIndexer._getString("8326"));
                        // The invalid-card limit was reached, and the activity finishes with
                        // result code 3 and no Intent.
                        setResultAndFinish(3, null);
                    }
                } else { // checking is disabled OR valid EEP
                    // Reached when checking is disabled or the card passed. The Intent carries the
                    // saved file paths, the recognized info and the preview images.
                    Logger.debug(this.getClass(), StringIndexer._getString("8327"));
                    Intent i = new Intent();

                    ArrayList<String> filePaths = savedInstance.getFilePaths();
                    i.putExtra(StringIndexer._getString("8328"), filePaths);
                    i.putExtra(StringIndexer._getString("8329"),
                            (EepInfo) eepInfo);


                    // The preview images are read from the registry before setResultAndFinish
                    // clears it. A side with no captured content simply has no extra.
                    if (DialogRegistry.registry.get(RawDataAttribute.CARD_FRONT)
                            != null) {
                        byte[] front =
                                this.extractPreviewImg(
                                        ((CardContent) DialogRegistry.registry.get(
                                        RawDataAttribute.CARD_FRONT)).getImage());
                        i.putExtra(StringIndexer._getString("8330"), front);
                    }

                    if (DialogRegistry.registry.get(RawDataAttribute.CARD_BACK) != null) {
                        byte[] back =
                                this.extractPreviewImg(
                                        ((CardContent) DialogRegistry.registry.get(
                                        RawDataAttribute.CARD_BACK)).getImage());
                        i.putExtra(StringIndexer._getString("8331"), back);
                    }

                    // Result code 1 reports success, the same code the capture activity uses for a
                    // successful capture.
                    this.setResultAndFinish(1, i);
                }
            }
        }
    }
}
