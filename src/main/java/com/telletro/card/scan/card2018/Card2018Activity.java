/*
 * Runs the HKID2018 card capture as a chain of camera activities and ends with OCR and a result
 * for the caller. scanFirstCard starts the first capture with request code 200. Each capture
 * result comes back through onActivityResult, which saves the cached bitmap from ScanCache to disk
 * and updates the audit log. It then either starts the next capture (200 leads to 100, 400 leads
 * to 300) or runs the recognizer on frontImagePath. onRecognizeSuccess checks the card and then
 * returns the data, shows an invalid-card dialog, or gives up; every exit goes through
 * setResultAndFinish, which empties ScanCache and resets savedInstance.
 */
package com.telletro.card.scan.card2018;

import card.parcel.PersonInfoBase;

import android.graphics.Bitmap;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.card.listeners.DialogRetakeListener;
import app.card.listeners.InvalidCardClickListener;
import app.card.listeners.RecaptureConfirmListener;
import app.card.listeners.ScanCache;

import app.bootstrap.DONO;

import capture.CaptureConfig;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.CardType;
import com.telletro.card.Resources2;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.utils.Logger;
import com.telletro.card.utils.OCRCorrectionRule;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.HashMap;

import kdkj.strings.StringIndexer;

import ocr.CardRecognizer;

import files.FileHelper2;

/**
 * Supplies the HKID2018 request-code chain on top of AbstractMainActivity; filePath,
 * savedInstance, auditLogManager, deviceProfileHelper, locale, defaultDialog, verificationCallback
 * and the wintone type fields are inherited from that parent.
 */
public class Card2018Activity extends AbstractMainActivity {

    /**
     * These accessors return the same field.
     */
    public static com.telletro.card.utils.AuditLogBroadcastManager getAuditLogManager(
        final Card2018Activity activity) {
        return activity.auditLogManager;
    }

    public static com.telletro.card.utils.AuditLogBroadcastManager getAuditLogManagerAlt(
        final Card2018Activity activity) {
        return activity.auditLogManager;
    }

    public static com.telletro.card.utils.AuditLogBroadcastManager getAuditLogManagerAltTwo(
        final Card2018Activity activity) {
        return activity.auditLogManager;
    }

    /**
     * Assigned in a static initializer rather than inline, so NONE is not a compile-time constant
     * and callers read the value 0 at run time.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Holds the recognizer result cast in onRecognizeSuccess; it stays null until recognition
     * succeeds.
     */
    public CardInfo cardInfo;
    /**
     * The 120 default is replaced in onCreate by the stored preference, or by 130 when none is
     * stored; the value is copied into every CaptureConfig built here.
     */
    public float cropOffset = 120f;
    /**
     * A fixed limit of 200 that is copied into each capture config next to cropOffset.
     */
    public final float cropLimit = 200f;
    /**
     * Set in case 200 when the front image is written; cases 100 and 300 pass it to the
     * recognizer, and it is kept across activity recreation through onSaveInstanceState and
     * onCreate.
     */
    public String frontImagePath;

    /**
     * Bundle key under which frontImagePath is saved and restored.
     */
    private static final String FRONT_IMAGE_PATH_KEY = "frontImagePath";

    @Override
    public final void initOcrEngine() {
        Logger.debug(Card2018Activity.class, StringIndexer._getString("8109"));
        // The null checks on pelrofenOcrTask in onActivityResult turn a recognizer that was never
        // created into OCR_INIT_ERROR with result code 9.
        pelrofenOcrTask = new CardRecognizer(getApplicationContext(), this, CardType.HKID2018);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(getClass(), StringIndexer._getString("8110") + requestCode + StringIndexer._getString("8111") + resultCode);
        // Only result code 1 counts as a completed capture; any other code, including a cancelled
        // capture, is forwarded unchanged together with whatever data came back.
        if (resultCode == 1) {
            Intent intent;
            // One extra key carries every error message this method returns.
            final String err = StringIndexer._getString("8112");
            if (data != null) {
                final String msg = StringIndexer._getString("8113");
                // Each case handles the capture that just finished; cases that continue or hand
                // off to OCR return, while a break falls through to the MISSING_CAPTURED_DATA exit
                // below.
                switch (requestCode) {
                    case 300:
                        Logger.debug(getClass(), StringIndexer._getString("8116"));
                        // Log scanning end timestamp
                        auditLogManager.logEndTimeOfCardBackFlash(this);
                        auditLogManager.setCardBackFlashScanCount(this);
                        auditLogManager.setOcrStartTime(this);

                        RawDataAttribute rawCardBackFlash = RawDataAttribute.CARD_BACK_FLASH;
                        Bitmap img = ScanCache.cache.get(rawCardBackFlash).getImage();
                        // The image is written under filePath with a checksum and the returned
                        // path is recorded with addFilePath, so it can appear in the file list
                        // sent back on success.
                        addFilePath(writeToFileWithCheckSum(img, filePath, rawCardBackFlash, StringIndexer._getString("8117"), null));
                        if (pelrofenOcrTask != null) {
                            // Recognition reads the front image saved in case 200, not the back
                            // image just written.
                            pelrofenOcrTask.recognize(frontImagePath, CardType.HKID2018);
                        } else {
                            intent = new Intent();
                            Logger.debug(getClass(), com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
                            intent.putExtra(err, com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
                            setResultAndFinish(9, intent);
                        }
                        // Returning here keeps this success path from reaching the shared
                        // MISSING_CAPTURED_DATA exit after the switch.
                        return;
                    case 400:
                        Logger.debug(getClass(), StringIndexer._getString("8114"));
                        // Log scanning end timestamp
                        auditLogManager.logEndTimeOfCardBack(this);
                        auditLogManager.setCardBackScanCount(this);
                        auditLogManager.setCardBackFlashStartTime(this);

                        RawDataAttribute rawCardBack = RawDataAttribute.CARD_BACK;
                        final Bitmap temp = ScanCache.cache.get(RawDataAttribute.CARD_BACK).getImage();
                        addFilePath(writeToFileWithCheckSum(temp, filePath, rawCardBack, StringIndexer._getString("8115"), null));

                        // Back-flash capture config: sharpness and in-frame spotlight checks are
                        // off, while card, false-rectangle and face detection are on; request code
                        // 300 routes its result back into case 300.
                        CaptureConfig cardConfig3 = new CaptureConfig();
                        cardConfig3.debug = false;
                        cardConfig3.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.back);
                        cardConfig3.cropOffset = cropOffset;
                        cardConfig3.cropLimit = cropLimit;
                        cardConfig3.backgroundBrightness = deviceProfileHelper.getBackgroundBrightness2018Value();
                        cardConfig3.detectCard = true;
                        cardConfig3.neverCrop = false;
                        cardConfig3.checkSharpness = false;
                        cardConfig3.detectFalseRectangles = true;
                        cardConfig3.detectFace = true;
                        cardConfig3.detectSpotlightInFrame = false;
                        CaptureConfig bubbleConfig3 = cardConfig3.enableBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
                        bubbleConfig3.cornerCount = 4;
                        bubbleConfig3.primaryAttribute = RawDataAttribute.CARD_BACK_FLASH;
                        bubbleConfig3.secondaryAttribute = rawCardBack;
                        bubbleConfig3.requestCode = 300;
                        startCardCapture(cardConfig3, 300);
                        return;
                    case 100:
                        Logger.debug(getClass(), StringIndexer._getString("8121"));
                        // Log scanning end timestamp
                        auditLogManager.logEndTimeOfCardFrontFlash(this);
                        auditLogManager.setCardFrontFlashScanCount(this);
                        auditLogManager.setCardBackStartTime(this);

                        // Front-flash capture finished; its timing is closed first and the back
                        // timer opened, even though this case hands over to OCR next.
                        RawDataAttribute rawCardFrontFlash = RawDataAttribute.CARD_FRONT_FLASH;
                        // When the cache has no front-flash entry, the break leaves the switch and
                        // the activity finishes with MISSING_CAPTURED_DATA under result code 1,
                        // the code that brought it here.
                        if (ScanCache.cache.get(rawCardFrontFlash) != null) {
                            Bitmap temp4FrontFlash = ScanCache.cache.get(rawCardFrontFlash).getImage();
                            addFilePath(writeToFileWithCheckSum(temp4FrontFlash, filePath, rawCardFrontFlash, StringIndexer._getString("8122"), null));
                            // The subtype moves from the 2 set in onCreate to 1 only when the
                            // returned intent carries this extra with the matching value.
                            if (data.hasExtra(StringIndexer._getString("8123"))
                                    && data.getStringExtra(StringIndexer._getString("8123")).equals(StringIndexer._getString("8124"))) {
                                wintoneCardSubType = 1;
                            }
                        } else {
                            intent = new Intent();
                            Logger.debug(getClass(), msg + intent);
                            break;
                        }
                        if (pelrofenOcrTask != null) {
                            pelrofenOcrTask.recognize(frontImagePath, CardType.HKID2018);
                        } else {
                            intent = new Intent();
                            Logger.debug(getClass(), com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
                            intent.putExtra(err, com.telletro.utils.Error.OCR_INIT_ERROR.getCodeAndMessage());
                            setResultAndFinish(9, intent);
                        }
                        return;
                    // Front capture finished; the image must be in the cache before anything is
                    // written or logged.
                    case 200:
                        Logger.debug(getClass(), StringIndexer._getString("8118"));
                        RawDataAttribute rawCardFront = RawDataAttribute.CARD_FRONT;
                        if (ScanCache.cache.get(rawCardFront) != null) {
                            // A plain copy is written first and its path kept in frontImagePath
                            // for the recognizer; the checksummed copy below goes into the
                            // returned file list.
                            frontImagePath = writeImageToFile(ScanCache.cache.get(rawCardFront).getImage(), StringIndexer._getString("8119"));
                            Bitmap temp4Front = ScanCache.cache.get(rawCardFront).getImage();
                            addFilePath(writeToFileWithCheckSum(temp4Front, filePath, rawCardFront, StringIndexer._getString("8120"), null));
                        } else {
                            intent = new Intent();
                            Logger.debug(getClass(), msg + intent);
                            // Exits the switch to the MISSING_CAPTURED_DATA finish with result
                            // code 1.
                            break;
                        }

                        // Log scanning end timestamp
                        auditLogManager.logEndTimeOfCardFront(this);
                        auditLogManager.setCardFrontScanCount(this);
                        auditLogManager.setCardFrontFlashStartTime(this);

                        // Front-flash capture config: 10 frames, sharpness check on, spotlight
                        // checks taken from IntegrateHKIDApi; request code 100 routes the result
                        // into case 100.
                        CaptureConfig cardConfig2 = new CaptureConfig();
                        cardConfig2.debug = false;
                        cardConfig2.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.front);
                        cardConfig2.frameCount = 10;
                        cardConfig2.cropOffset = cropOffset;
                        cardConfig2.cropLimit = cropLimit;
                        cardConfig2.backgroundBrightness = deviceProfileHelper.getBackgroundBrightness2018Value();
                        cardConfig2.detectCard = true;
                        cardConfig2.neverCrop = false;
                        cardConfig2.checkSharpness = true;
                        cardConfig2.detectFalseRectangles = true;
                        cardConfig2.detectFace = true;
                        cardConfig2.detectSpotlightInFrame = IntegrateHKIDApi.isDetectSpotlightInFrame();
                        cardConfig2.detectSpotlightInRoi = IntegrateHKIDApi.isDetectSpotlightInRoi();
                        CaptureConfig bubbleConfig2 = cardConfig2.enableBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
                        bubbleConfig2.cornerCount = 4;
                        bubbleConfig2.primaryAttribute = RawDataAttribute.CARD_FRONT_FLASH;
                        bubbleConfig2.secondaryAttribute = RawDataAttribute.CARD_BACK;
                        bubbleConfig2.requestCode = 100;
                        startCardCapture(cardConfig2, 100);
                        return;
                    // Unknown request codes are ignored and the activity stays open without a
                    // result.
                    default:
                        return;
                }
            } else {
                // A success code with no data is treated as missing captured data.
                intent = new Intent();
                Logger.debug(getClass(), StringIndexer._getString("8125") + intent);
            }
            // Shared exit for a null data intent and for the two cases that break on an empty
            // cache.
            intent.putExtra(err, com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
            setResultAndFinish(resultCode, intent);
        } else {
            // Non-success codes pass the capture activity's own data straight back to the caller.
            setResultAndFinish(resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        DONO.gtO7(this, savedInstanceState) ;
        super.onCreate(savedInstanceState);
        // Restores the front image path so a recreated activity can still start OCR after the
        // front-flash or back-flash capture.
        if (savedInstanceState != null) {
            frontImagePath = savedInstanceState.getString(FRONT_IMAGE_PATH_KEY);
        }
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Logger.debug(getClass(), StringIndexer._getString("8126"));
        // The main type 1001 and subtype 2 are set on every creation; case 100 may later change
        // the subtype to 1.
        wintoneCardMainType = 1001;
        wintoneCardSubType = 2;
        SharedPreferences prefs = getSharedPreferences(StringIndexer._getString("8127"), MODE_PRIVATE);
        // The stored crop offset, or 130 when none is stored, overrides the field default of 120.
        cropOffset = prefs.getFloat(StringIndexer._getString("8128"), 130f);
        filePath = filePath + StringIndexer._getString("8129");

        // The directory is prepared only when no capture request is recorded (-1); once
        // startCardCapture has stored a request code, this step is skipped.
        if (savedInstance.getCurrentRequestCode() == -1) {
            FileHelper2.prepareDirectory(this, filePath);
        }
    }

    @Override
    public final void onDestroy() {
        Logger.debug(getClass(), StringIndexer._getString("8130"));
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the path lets cases 100 and 300 still hand the front image to the recognizer
        // after recreation.
        outState.putString(FRONT_IMAGE_PATH_KEY, frontImagePath);
    }

    @Override
    public final void onRecognizeSuccess(PersonInfoBase person) {
        // The cast assumes the recognizer delivers a CardInfo for this card type.
        cardInfo = (CardInfo) person;

        // Log scanning end timestamp
        auditLogManager.logEndTimeOfOcr(this);
        auditLogManager.setOcrCount(this);

        // OCR correction
        OCRCorrectionRule.correction(getApplicationContext(), cardInfo);

        final HashMap<RawDataAttribute, CardContent> map = ScanCache.cache;
        // The validity check looks at both the cached capture images and the recognized fields.
        boolean invalidCard = CardPrelimChecks.isInvalid18Card(getApplicationContext(), map, cardInfo);
        Logger.debug(getClass(), StringIndexer._getString("8131") + invalidCard + StringIndexer._getString("8132") + !IntegrateHKIDApi.isDisableChecking());

        CardInfo finalCard = cardInfo;
        String frontInfo = null;
        // A null card leaves frontInfo null, which sends the flow into the OCR_FAILED finish with
        // result code 8.
        if (finalCard != null) {
            finalCard.setCardType(CardType.HKID2018);
            frontInfo = StringIndexer._getString("8133") + finalCard.getCardHolderName() + StringIndexer._getString("8134") + finalCard.getPermanentResident() + StringIndexer._getString("8135") + finalCard.getChineseName() +
                    StringIndexer._getString("8136") + finalCard.getDateOfBirth() + StringIndexer._getString("8137") + finalCard.getFirstRegDate() +
                    StringIndexer._getString("8138") + finalCard.getRegDate() + StringIndexer._getString("8139") + finalCard.getSymbol() + StringIndexer._getString("8140") + finalCard.getSex() +
                    StringIndexer._getString("8141") + finalCard.getChineseCommercialCode() + StringIndexer._getString("8142") + finalCard.getHkidCardNumber() + StringIndexer._getString("8143");

            // The metadata file is written before any result is sent, so its path is in the file
            // list returned on success.
            addFilePath(writeMetadataToFile(frontInfo, filePath, RawDataAttribute.METADATA, StringIndexer._getString("8144"), null));
            // frontInfo is rebuilt with every empty field replaced by the same placeholder string;
            // the empty check below reads this second form.
            frontInfo = StringIndexer._getString("8145") + (TextUtils.isEmpty(finalCard.getPermanentResident()) ? StringIndexer._getString("8146") : finalCard.getPermanentResident()) +
                    StringIndexer._getString("8147") + (TextUtils.isEmpty(finalCard.getChineseName()) ? StringIndexer._getString("8146") : finalCard.getChineseName()) +
                    StringIndexer._getString("8148") + (TextUtils.isEmpty(finalCard.getCardHolderName()) ? StringIndexer._getString("8146") : finalCard.getCardHolderName()) +
                    StringIndexer._getString("8149") + (TextUtils.isEmpty(finalCard.getChineseCommercialCode()) ? StringIndexer._getString("8146") : finalCard.getChineseCommercialCode()) +
                    StringIndexer._getString("8150") + (TextUtils.isEmpty(finalCard.getDateOfBirth()) ? StringIndexer._getString("8146") : finalCard.getDateOfBirth()) +
                    StringIndexer._getString("8151") + (TextUtils.isEmpty(finalCard.getSymbol()) ? StringIndexer._getString("8146") : finalCard.getSymbol()) +
                    StringIndexer._getString("8152") + (TextUtils.isEmpty(finalCard.getFirstRegDate()) ? StringIndexer._getString("8146") : finalCard.getFirstRegDate()) +
                    StringIndexer._getString("8153") + (TextUtils.isEmpty(finalCard.getRegDate()) ? StringIndexer._getString("8146") : finalCard.getRegDate()) +
                    StringIndexer._getString("8154") + (TextUtils.isEmpty(finalCard.getSex()) ? StringIndexer._getString("8146") : finalCard.getSex()) +
                    StringIndexer._getString("8155") + (TextUtils.isEmpty(finalCard.getHkidCardNumber()) ? StringIndexer._getString("8146") : finalCard.getHkidCardNumber());
        }
        // no card info recognized, finish with OCR failure
        if (TextUtils.isEmpty(frontInfo)) {
            // Card information incomplete, invalidated
            Intent resultIntent = new Intent();
            Logger.debug(getClass(), StringIndexer._getString("8156") + resultIntent);
            String errorMsg = com.telletro.utils.Error.OCR_FAILED.getCodeAndMessage();
            resultIntent.putExtra(StringIndexer._getString("8157"), errorMsg);
            setResultAndFinish(8, resultIntent);
        } else {
            // The counter grows by one only for an invalid card, even when checking is disabled,
            // and it survives retries until setResultAndFinish resets savedInstance.
            savedInstance.setInvalidCount(savedInstance.getInvalidCount() + (invalidCard ? 1 : 0));
            // Success when checking is disabled or the card is valid: result code 1 with the file
            // paths, the card and, if still cached, a preview of the front image.
            if (IntegrateHKIDApi.isDisableChecking() || !invalidCard) {
                Logger.debug(getClass(), StringIndexer._getString("8160"));
                Intent resultIntent = new Intent();
                resultIntent.putExtra(StringIndexer._getString("8161"), savedInstance.getFilePaths());
                resultIntent.putExtra(StringIndexer._getString("8162"), finalCard);
                RawDataAttribute rawCardFront = RawDataAttribute.CARD_FRONT;
                // The front entry may be absent from the cache, in which case no preview bytes are
                // attached.
                if (map.get(rawCardFront) != null) {
                    byte[] frontFile = extractPreviewImg(map.get(rawCardFront).getImage());
                    resultIntent.putExtra(StringIndexer._getString("8163"), frontFile);
                }

                setResultAndFinish(1, resultIntent);
            } else {
                // Invalid card with checking enabled: count it in the audit log, then retry or
                // give up depending on the limit.
                auditLogManager.setInvalidCardCount(this);
                // For example, with a maximum of 3 the first and second invalid cards show the
                // retry page, and the third makes the count 3, which is not below 3, so the
                // activity finishes with code 3.
                if (savedInstance.getInvalidCount() < IntegrateHKIDApi.getMaxCardTotalCaptureCount()) {
                    // capture failure, display default pop up messages or call callback onCustomInvalidPage
                    auditLogManager.setInvalidCardPageStartTime(this);
                    Logger.debug(getClass(), StringIndexer._getString("8158"));
                    // The dialog theme follows the full-screen setting, so the invalid page
                    // matches the capture screens.
                    final int theme = IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
                    final Dialog dialog = new Dialog(this, theme);
                    dialog.setCancelable(false);
                    if (IntegrateHKIDApi.isFullScreen()) {
                        // In full-screen mode the dialog draws under a translucent status bar and
                        // into the short-edge display cutout.
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                    // The action is handed to the callbacks together with a
                    // RecaptureConfirmListener bound to the prepared dialog.
                    InvalidCardAction invalidAction = new InvalidCardAction();
                    invalidAction.setOrientation(InvalidCardAction.Orientation.portrait);
                    invalidAction.setCardType(CardType.HKID2018);
                    invalidAction.setOnInvalidCardActionListener(new RecaptureConfirmListener(this, dialog));
                    // Four outcomes: the caller's default-dialog hook, a built-in alert, the
                    // caller's custom page, or the built-in invalid-card layout.
                    if (defaultDialog) {
                        if (verificationCallback != null) {
                            verificationCallback.onDefaultInvalidDialog(new AlertDialog.Builder(this), invalidAction);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                            builder.setCancelable(false);
                            builder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN), new InvalidCardClickListener(this));
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } else {
                        if (verificationCallback != null) {
                            verificationCallback.onCustomInvalidPage(dialog, invalidAction);
                        } else {
                            // The built-in page always uses the non-full-screen theme, whatever
                            // the full-screen setting.
                            final Dialog invalidDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
                            invalidDialog.setContentView(Resources2.layout.tlk_invalid_card);
                            invalidDialog.setCancelable(false);
                            final TextView tv = (TextView) invalidDialog.findViewById(Resources2.ViewIds.tlk_invalid_instr);
                            if (tv != null) {
                                tv.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                            }
                            Button btn = (Button) invalidDialog.findViewById(Resources2.ViewIds.tlk_recapture_card);
                            btn.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));
                            // The retake listener receives this dialog rather than the one
                            // prepared above.
                            btn.setOnClickListener(new DialogRetakeListener(this, invalidDialog));
                            invalidDialog.show();
                        }
                    }
                } else {
                    // Invalid-card limit reached: finish with result code 3 and no data.
                    Logger.debug(getClass(), StringIndexer._getString("8159"));
                    setResultAndFinish(3, null);
                }
            }
        }
    }

    @Override
    public final void scanFirstCard() {
        // Starts the chain with the plain front capture; card, false-rectangle, face and spotlight
        // detection are off here, and only sharpness is checked.
        Logger.debug(getClass(), StringIndexer._getString("8164"));
        auditLogManager.setCardFrontStartTime(this);
        CaptureConfig cardConfig = new CaptureConfig();
        cardConfig.debug = false;
        cardConfig.fValue = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.front);
        cardConfig.cropOffset = cropOffset;
        cardConfig.cropLimit = cropLimit;
        cardConfig.backgroundBrightness = deviceProfileHelper.getBackgroundBrightness2018Value();
        cardConfig.detectCard = false;
        cardConfig.checkSharpness = true;
        cardConfig.detectFalseRectangles = false;
        cardConfig.detectFace = false;
        cardConfig.detectSpotlightInFrame = false;
        CaptureConfig bubbleConfig = cardConfig.enableBubbleLevel(IntegrateHKIDApi.isEnableBubbleLevel());
        bubbleConfig.cornerCount = 4;
        bubbleConfig.neverCrop = false;
        bubbleConfig.primaryAttribute = bubbleConfig.secondaryAttribute = RawDataAttribute.CARD_FRONT;
        // Request code 200 routes the result into case 200, which then starts the front-flash
        // capture.
        bubbleConfig.requestCode = 200;
        startCardCapture(cardConfig, 200);
    }

    @Override
    public final void setResultAndFinish(final int resultCode, final Intent data) {
        Logger.debug(getClass(), StringIndexer._getString("8165") + resultCode);
        // Emptying the shared cache and resetting savedInstance before finishing keeps images and
        // counters from carrying into the next scan.
        ScanCache.cache.clear();
        savedInstance.resetInstance();
        super.setResultAndFinish(resultCode, data);
    }

    public final void startCardCapture(CaptureConfig cardConfig, final int reqCode) {
        // The request code is recorded before launching, which is what onCreate checks to decide
        // whether to prepare the directory.
        savedInstance.setCurrentRequestCode(reqCode);
        Logger.debug(getClass(), StringIndexer._getString("8166") + cardConfig + StringIndexer._getString("8167") + reqCode);
        // The config is wrapped in a Bundle and the bundle is put into the intent under the same
        // key string.
        Bundle bundle = new Bundle();
        final String config = StringIndexer._getString("8168");
        bundle.putParcelable(config, cardConfig);
        // Besides the config, the capture activity gets the locale, the guide colour from
        // IntegrateHKIDApi and fixed boolean flags.
        Intent intent = new Intent(this, Card2018CardIOActivity.class).putExtra(StringIndexer._getString("8169"), false)
                .putExtra(StringIndexer._getString("8170"), false)
                .putExtra(StringIndexer._getString("8171"), true)
                .putExtra(StringIndexer._getString("8172"), locale)
                .putExtra(StringIndexer._getString("8173"), false)
                .putExtra(StringIndexer._getString("8174"), IntegrateHKIDApi.getGuideColor())
                .putExtra(StringIndexer._getString("8175"), false)
                .putExtra(StringIndexer._getString("8176"), true)
                .putExtra(config, bundle);
        // The capture result returns to onActivityResult with this same request code.
        startActivityForResult(intent, reqCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean consumed = DONO.v6bs(event);
        // Returns true when the DONO call reports the event as consumed; otherwise it returns
        // whatever the normal dispatch returns.
        return consumed == false ? super.dispatchTouchEvent(event) : consumed;
    }

    @Override
    public void onPause() {
        // Called before the parent's onPause.
        DONO.ytFD(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Called before the parent's onResume.
        DONO.Qqoa(this);
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = DONO.Ct2K(event);
        // As in dispatchTouchEvent, the parent's handling runs only when the DONO call returns
        // false.
        return consumed == false ? super.onTouchEvent(event) : consumed;
    }
}
