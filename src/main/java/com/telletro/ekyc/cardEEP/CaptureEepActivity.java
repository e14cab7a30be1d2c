/*
 * Drives an identity-card capture through IntegrateHKIDApi and then shows a review page of what
 * was read. startCapture launches the capture and passes this activity as the
 * VerificationCallback, so the capture flow calls back here for its cancel, invalid-card, flip and
 * liveness dialogs and for status updates. When capture returns a successful result,
 * onActivityResult copies the returned images, names and card info into the static EepCardCache
 * and writes them back into the same intent. It then builds the review page from that cache. From
 * the review page the user can recapture, which calls startCapture again, or continue, which
 * finishes with result 1 and that intent. Failures finish with result 8 and an error text under a
 * fixed extra key.
 */
package com.telletro.ekyc.cardEEP;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.callback.LivenessAlertAction;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.EepInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.utils.Logger;
import com.telletro.ekyc.AbstractCardCaptureActivity;
import com.telletro.ekyc.AppResources;
import com.telletro.ekyc.CustomView.CaptureCallbackHolder;
import com.telletro.ekyc.CustomView.CardCaptureView;
import com.telletro.ekyc.i18n.StringKey;
import com.telletro.ekyc.utils.FrameworkError;
import com.telletro.locale.LocalizedManager;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityGuard;
import localization.LocalizedStrings;

public class CaptureEepActivity extends AbstractCardCaptureActivity implements VerificationCallback {

    /**
     * Reset to zero each time startCapture begins a new capture.
     */
    private int nfcCount;
    /**
     * Only this request code, combined with result code 1, leads onActivityResult to restore the
     * captured data and show the review page.
     */
    private final int EEP_REQUEST_CODE = 0;
    private final int NFC_REQUEST_CODE = 1;

    /**
     * Created in onCardCaptureView; until then onCardCaptureStatusUpdate drops every status it
     * receives.
     */
    private CardCaptureView cardCaptureView;
    /**
     * Handed to the CardCaptureView when it is built; its listener is an empty anonymous
     * CaptureListener.
     */
    private CaptureCallbackHolder mCardCancelAction;
    /**
     * Set in onActivityResult from the data returned by retrieveEepData, after the cache has been
     * restored.
     */
    private EepInfo eepInfo;
    private boolean isNfcTimeout = false;

    /**
     * Both fonts are loaded from assets in onCreate before capture starts; if loading throws, the
     * exception is printed and both fields can stay null.
     */
    private Typeface normalFont;
    private Typeface boldFont;

    public CaptureEepActivity() {
    }

    /**
     * Writes the names list, the card info and the front and back image bytes into returnData
     * under four fixed keys. It throws captureDataError when there are fewer than two names or the
     * info is null. HashMap.get returns null for a missing side, so that extra is then put as null
     * rather than rejected. The caller passes the capture result intent, and the Next button later
     * returns that same intent.
     */
    private void putReviewExtras(ArrayList<String> names, EepInfo eepInfo, HashMap<RawDataAttribute, byte[]> rawData, Intent returnData) throws SystemErrorException {
        //save captured data to intent
        if(names.size() < 2 || eepInfo == null) {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
        returnData.putExtra(StringIndexer._getString("7040"), names);
        returnData.putExtra(StringIndexer._getString("7041"), eepInfo);
        byte[] data = rawData.get(RawDataAttribute.CARD_FRONT);
        returnData.putExtra(StringIndexer._getString("7042"), data);
        data = rawData.get(RawDataAttribute.CARD_BACK);
        returnData.putExtra(StringIndexer._getString("7043"), data);
    }

    /**
     * Copies the four required extras from the capture result into the static EepCardCache in this
     * order: front image, back image, names, info. The first missing extra throws
     * captureDataError, and the entries already copied stay in the cache.
     */
    private void restoreCapturedData(Intent intentData) throws SystemErrorException {
        //restore captured data from intent
        if(intentData.hasExtra(StringIndexer._getString("7044"))) {
            // Removing and then putting replaces any image left from an earlier capture in the
            // shared map.
            EepCardCache.rawData.remove(RawDataAttribute.CARD_FRONT);
            EepCardCache.rawData.put(RawDataAttribute.CARD_FRONT, intentData.getByteArrayExtra(StringIndexer._getString("7044")));
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
        if(intentData.hasExtra(StringIndexer._getString("7045"))) {
            EepCardCache.rawData.remove(RawDataAttribute.CARD_BACK);
            EepCardCache.rawData.put(RawDataAttribute.CARD_BACK, intentData.getByteArrayExtra(StringIndexer._getString("7045")));
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
        if(intentData.hasExtra(StringIndexer._getString("7046"))) {
            EepCardCache.names = intentData.getStringArrayListExtra(StringIndexer._getString("7046"));
            // Keeps the same rule as putReviewExtras, which needs at least two names.
            if(EepCardCache.names.size() < 2) {
                throw new SystemErrorException(FrameworkError.captureDataError);
            }
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
        if(intentData.hasExtra(StringIndexer._getString("7047"))) {
            // getParcelableExtra can return null; putReviewExtras then rejects that null info with
            // captureDataError.
            EepCardCache.eepInfo = intentData.getParcelableExtra(StringIndexer._getString("7047"));
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
    }

    /**
     * Replaces the current layout with the review page and fills it from EepCardCache, so
     * restoreCapturedData must have run first. returnData is not read here; it is held by the Next
     * button listener and returned when that button is pressed.
     */
    private void showEepReview(Intent returnData) {
        // These three locale values are compared with this.locale in the sex block further down.
        // One of them shows the raw code; the other two show a text.
        String otherLocaleShowingText = StringIndexer._getString("7048");
        String localeShowingText = StringIndexer._getString("7049");
        String localeShowingCode = StringIndexer._getString("7050");

        Log.e(StringIndexer._getString("7051"), StringIndexer._getString("7052"));

        // Must come before the findViewById calls, because every lookup below targets views in
        // this layout.
        setContentView(AppResources.layout.tlk_eep_review_page);

        // Each label is null-checked, so a layout without that view skips it instead of failing.
        TextView reviewTitle = (TextView) findViewById(AppResources.ViewIds.eepReview_title);
        if (reviewTitle != null) {
            reviewTitle.setTypeface(normalFont);
            reviewTitle.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_TITLE));
        }

        TextView reviewHeader = (TextView) findViewById(AppResources.ViewIds.eepReview_header);
        if (reviewHeader != null) {
            reviewHeader.setTypeface(normalFont);
            reviewHeader.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_HEADER));
        }

        TextView tvNumLabel = (TextView) findViewById(AppResources.ViewIds.eepReview_card_label);
        if (tvNumLabel != null) {
            tvNumLabel.setTypeface(normalFont);
            tvNumLabel.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_CARDNUM_LABEL));
        }

        TextView tvNameLabel = (TextView) findViewById(AppResources.ViewIds.eepReview_name_label);
        if (tvNameLabel != null) {
            tvNameLabel.setTypeface(normalFont);
            tvNameLabel.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_NAME_LABEL));
        }

        TextView tvDobLabel = (TextView) findViewById(AppResources.ViewIds.eepReview_date_label);
        if (tvDobLabel != null) {
            tvDobLabel.setTypeface(normalFont);
            tvDobLabel.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_DOB_LABEL));
        }

        TextView tvGenderLabel = (TextView) findViewById(AppResources.ViewIds.eepReview_gender_label);
        if (tvGenderLabel != null) {
            tvGenderLabel.setTypeface(normalFont);
            tvGenderLabel.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_GENDER_LABEL));
        }

        TextView tvTovLabel = (TextView) findViewById(AppResources.ViewIds.eepReview_tov_label);
        if (tvTovLabel != null) {
            tvTovLabel.setTypeface(normalFont);
            tvTovLabel.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_TOV_LABEL));
        }

        TextView tvMrzLabel = (TextView) findViewById(AppResources.ViewIds.eepReview_mrz_label);
        if (tvMrzLabel != null) {
            tvMrzLabel.setTypeface(normalFont);
            tvMrzLabel.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_MRZ_LABEL));
        }

        // Copies the front image into a new bitmap of the same size and config. A BitmapShader
        // fills a rounded rectangle, so only pixels inside the rectangle with 30-pixel corner arcs
        // are drawn.
        ImageView portraitImage = (ImageView)findViewById(AppResources.ViewIds.eepReview_image);
        {
            byte[] rawPortrait = EepCardCache.rawData.get(RawDataAttribute.CARD_FRONT);
            // Decodes the whole byte array; the length is taken from the same map entry that
            // supplies the bytes.
            Bitmap bitmapImage = BitmapFactory.decodeByteArray(rawPortrait, 0, Objects.requireNonNull(EepCardCache.rawData.get(RawDataAttribute.CARD_FRONT)).length);
            Bitmap output = Bitmap.createBitmap(bitmapImage.getWidth(), bitmapImage.getHeight(), bitmapImage.getConfig());

            Canvas canvas = new Canvas(output);

            // draw the card image with rounded corners
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(bitmapImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // Corner radius in pixels, used for both the x and y radii.
            float roundPx = 30f;
            RectF rectF = new RectF(0f, 0f, bitmapImage.getWidth(), bitmapImage.getHeight());
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // The rounded bitmap is shown only when the layout has the image view and the front
            // image is present.
            if (portraitImage != null && EepCardCache.rawData.get(RawDataAttribute.CARD_FRONT)!=null) {
                portraitImage.setImageBitmap(output);
            }
        }

        TextView tvCardnum = (TextView) findViewById(AppResources.ViewIds.eepReview_cardnum);
        tvCardnum.setTypeface(normalFont);
        // The card number, name and MRZ views are filled only when the value is non-null;
        // otherwise they keep their layout text.
        if (EepCardCache.eepInfo.getPermitNo() != null)
            tvCardnum.setText(EepCardCache.eepInfo.getPermitNo());

        TextView tvName = (TextView) findViewById(AppResources.ViewIds.eepReview_name);
        tvName.setTypeface(normalFont);
        if (EepCardCache.eepInfo.getChineseName() != null)
            tvName.setText(EepCardCache.eepInfo.getChineseName());

        TextView tvDob = (TextView) findViewById(AppResources.ViewIds.eepReview_dob);
        // Dates are handled in four steps: the input separator is replaced by the parse separator,
        // the string is parsed with the fromDate pattern, formatted with the toDate pattern, and
        // the parse separator is then replaced by the display separator.
        String toDate = StringIndexer._getString("7053");
        String fromDate = StringIndexer._getString("7054");
        String displaySeparator = StringIndexer._getString("7055");
        String parseSeparator = StringIndexer._getString("7056");
        //normalise the separator of the dates in eepInfo before parsing
        String inputSeparator = StringIndexer._getString("7057");

        if (tvDob != null) {
            tvDob.setTypeface(normalFont);
            // A null birth date leaves the view untouched, while an empty one gets the fixed
            // fallback text in the else branch.
            if (EepCardCache.eepInfo.getDateOfBirth() != null) {
                String birth = EepCardCache.eepInfo.getDateOfBirth();
                if (!TextUtils.isEmpty(birth)) {
                    if (birth.contains(inputSeparator)) {
                        birth = birth.replace(inputSeparator, parseSeparator);
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat(fromDate);
                    SimpleDateFormat sdfDate = new SimpleDateFormat(toDate);
                    Date date;

                    try {
                        // If parsing fails, the stack trace is printed and the view keeps whatever
                        // text the layout gave it.
                        date = sdf.parse(birth);
                        if (date != null) {
                            String dob = sdfDate.format(date);
                            dob = dob.replace(parseSeparator, displaySeparator);
                            tvDob.setText(dob);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvDob.setText(StringIndexer._getString("7058"));
                }
            }
        }

        TextView tvGender = (TextView) findViewById(AppResources.ViewIds.eepReview_gender);
        tvGender.setTypeface(normalFont);
        // The sex value is compared case-insensitively with two codes. For the code-showing locale
        // the code itself is displayed; for the other two locales a fixed text is displayed. Any
        // other locale or sex value leaves the view unchanged.
        if (EepCardCache.eepInfo.getSex() != null) {
            // one locale shows the sex code as it is, the other two show its text
            String sexCode = StringIndexer._getString("7059");
            if (EepCardCache.eepInfo.getSex().equalsIgnoreCase(sexCode)) {
                if (this.locale.equals(localeShowingCode)) {
                    tvGender.setText(sexCode);
                } else if (this.locale.equals(localeShowingText) || this.locale.equals(otherLocaleShowingText)) {
                    tvGender.setText(StringIndexer._getString("7060"));
                }
            } else {
                String otherSexCode = StringIndexer._getString("7061");
                if (EepCardCache.eepInfo.getSex().equalsIgnoreCase(otherSexCode)) {
                    if (this.locale.equals(localeShowingCode)) {
                        tvGender.setText(otherSexCode);
                    } else if (this.locale.equals(localeShowingText) || this.locale.equals(otherLocaleShowingText)) {
                        tvGender.setText(StringIndexer._getString("7062"));
                    }
                }
            }
        }

        TextView tvTOV = (TextView) findViewById(AppResources.ViewIds.eepReview_TOV);
        if (tvTOV!=null) {
            tvTOV.setTypeface(normalFont);
            // The period is shown only when the expiration period is non-null, but the text is
            // built from the issue and expiration dates.
            if (EepCardCache.eepInfo.getExpirationPeriod() != null) {
                String issueDateString = EepCardCache.eepInfo.getIssueDate();
                String expirationDateString = EepCardCache.eepInfo.getExpirationDate();

                // Both date strings get the same separator normalisation as the birth date before
                // parsing.
                if (!TextUtils.isEmpty(issueDateString)) {
                    if (issueDateString.contains(inputSeparator)) {
                        issueDateString = issueDateString.replace(inputSeparator, parseSeparator);
                    }
                }

                if (!TextUtils.isEmpty(expirationDateString)) {
                    if (expirationDateString.contains(inputSeparator)) {
                        expirationDateString = expirationDateString.replace(inputSeparator, parseSeparator);
                    }
                }

                SimpleDateFormat sdf = new SimpleDateFormat(fromDate);
                SimpleDateFormat sdfDate = new SimpleDateFormat(toDate);
                Date issueDate = null, expirationDate = null;
                // Both dates are parsed before any text is set. A parse failure on either one
                // therefore leaves the view unchanged, and a failure on the issue date skips the
                // expiration parse.
                try {
                    if (!TextUtils.isEmpty(issueDateString))
                        issueDate = sdf.parse(issueDateString);
                    if (!TextUtils.isEmpty(expirationDateString))
                        expirationDate = sdf.parse(expirationDateString);
                    // With only an issue date, the view shows the start date alone. An expiration
                    // date is appended, after a fixed separator, only when an issue date was also
                    // parsed. A missing issue date sets nothing.
                    if (issueDate != null) {
                        String tovStart = sdfDate.format(issueDate);
                        tovStart = tovStart.replace(parseSeparator, displaySeparator);
                        tvTOV.setText(tovStart);

                        if (expirationDate != null) {
                            String tovEnd = sdfDate.format(expirationDate);
                            tovEnd = tovEnd.replace(parseSeparator, displaySeparator);
                            tovEnd = StringIndexer._getString("7063") + tovEnd;
                            tvTOV.append(tovEnd);
                        }
                    }
                } catch (ParseException e){
                    e.printStackTrace();
                }
            }
        }

        TextView tvMrz = (TextView) findViewById(AppResources.ViewIds.eepReview_mrz);
        tvMrz.setTypeface(normalFont);
        if (EepCardCache.eepInfo.getMrz() != null)
            tvMrz.setText(EepCardCache.eepInfo.getMrz());

        // Recapture restarts capture in this activity through onRecapButtonClicked; Next finishes
        // the activity through onNextButtonClicked.
        Button btnEepRecap = (Button) findViewById(AppResources.ViewIds.eepReview_recap_btn);
        if (btnEepRecap != null) {
            btnEepRecap.setEnabled(true);
            btnEepRecap.setTypeface(boldFont);
            btnEepRecap.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_RECAP_BTN));
            btnEepRecap.setOnClickListener(v -> onRecapButtonClicked(btnEepRecap, v));
        }

        Button btnEepNext = (Button) findViewById(AppResources.ViewIds.eepReview_next_btn);
        if (btnEepNext != null) {
            btnEepNext.setEnabled(true);
            btnEepNext.setTypeface(boldFont);
            btnEepNext.setText(LocalizedStrings.get(StringKey.UI_REVIEW_EEP_NEXT_BTN));
            // The listener captures returnData, which already holds the review extras written in
            // onActivityResult.
            btnEepNext.setOnClickListener(v -> onNextButtonClicked(btnEepNext, returnData, v));
        }
    }

    private void onRecapButtonClicked(Button btnEepRecap, View v) {
        // Making the button unclickable stops a second tap from starting another capture while the
        // first is launching.
        btnEepRecap.setClickable(false);
        startCapture();
    }

    private void onNextButtonClicked(Button btnEepNext, Intent returnData, View v) {
        btnEepNext.setClickable(false);
        // Result code 1 is the value onActivityResult treats as ok, and returnData carries the
        // names, card info and both images.
        setResultAndFinish(1, returnData);
    }

    /**
     * Resets nfcCount, sets full-screen mode and zoom level 10 on the capture API, then launches
     * capture. The inherited rootPath, locale and captureType are passed along, and this activity
     * is passed both as the host and as the callback.
     */
    public void startCapture() {
        nfcCount = 0;
        IntegrateHKIDApi.setFullScreen(true);
        IntegrateHKIDApi.setZoomLevel(10);
        IntegrateHKIDApi.capture(this, rootPath, -1, locale, captureType, this, this, 0);
    }

    /**
     * The result code 1 with request code EEP_REQUEST_CODE restores and reviews the captured data.
     * Result 8 shows the error text, if present, as a toast and forwards it. Any other result code
     * is forwarded unchanged through setResultAndFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug(getClass(), StringIndexer._getString("7064") + requestCode + StringIndexer._getString("7065") + resultCode);

        String key = StringIndexer._getString("7066");
        // The inner switch ends with its own break, so only the outer break after it leaves the
        // result-ok case.
        switch (resultCode) {
            case 1: { //result ok
                switch(requestCode) {
                    case EEP_REQUEST_CODE: {
                        // Any SystemErrorException from restoring, retrieving or writing extras
                        // turns the success into result 8, with the error's code and message
                        // stored under the shared key.
                        try {
                            restoreCapturedData(data);
                            eepInfo = IntegrateHKIDApi.retrieveEepData(data).getEepInfo();

                            // Writes the extras into the capture result intent itself, so the
                            // intent later returned by Next carries them.
                            putReviewExtras(EepCardCache.names, EepCardCache.eepInfo, EepCardCache.rawData, data);

                            // Called before the review page is built, so the capture timer and
                            // receiver are released before the user sees the review.
                            releaseTimerAndReceiver();
                            showEepReview(data);
                        } catch (SystemErrorException ex) {
                            data.putExtra(key, ex.getError().getCodeAndMessage());
                            setResultAndFinish(8, data);
                            return;
                        }
                    }
                    break;
                }
            }
            break;
            case 8: //error
                if(data.hasExtra(key)) {
                    // The toast appears only when the error intent carries the message extra; the
                    // result is forwarded either way.
                    Toast.makeText(this, data.getStringExtra(key), Toast.LENGTH_SHORT).show();
                }
                setResultAndFinish(resultCode, data);
                break;
            default:
                setResultAndFinish(resultCode, data);
                break;
        }
    }

    @Override
    public void onCancel(final Dialog dialog, final CancelAction cancelAction) {

        if(languageTTSHelper != null)
            languageTTSHelper.stop();
        dialog.setContentView(AppResources.layout.tlk_custom_cancel_page);
        if (cancelAction.getOrientation() == CancelAction.Orientation.landscape) {
            ConstraintLayout cancelPage = dialog.findViewById(AppResources.ViewIds.tlk_cancel_dialog);
            cancelPage.setRotation(90);
        }

        // set instruction
        TextView cancelInstru = dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
        if (cancelInstru != null) {
            cancelInstru.setText(LocalizedStrings.get(StringKey.UI_CANCEL_PAGE_INSTR));
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        Button sureBtn = (Button)dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
        sureBtn.setText(LocalizedStrings.get(StringKey.UI_BTN_CONFIRM));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureBtn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelConfirm();
                dialog.dismiss();
            }
        });

        Button backBtn = (Button)dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
        backBtn.setText(LocalizedStrings.get(StringKey.UI_BTN_BACK));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelDenied();
                dialog.dismiss();
            }
        });

        // Cancelling the dialog, for example with the back key, reports neither choice to the
        // cancel listener; it calls this activity's onResume directly and dismisses.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                CaptureEepActivity.this.onResume();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onCardCaptureStatusUpdate(CardCaptureStatus status) {
        if (cardCaptureView == null)
            return;

        cardCaptureView.updateStatus(status);
    }

    @Override
    public void onCardCaptureView(Context context, AppCompatDelegate dialogFragment, CardCustomViewInfo cardCustomViewInfo) {
        mCardCancelAction = new CaptureCallbackHolder();
        mCardCancelAction.setListener(new CaptureCallbackHolder.CaptureListener() {
        });

        cardCaptureView = new CardCaptureView(context, null, mCardCancelAction, cardCustomViewInfo, this.locale);

        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(cardCaptureView);
        dialogFragment.addContentView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ActivityGuard.beforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        if(!supportsArm64()) {
            Intent result = new Intent();
            result.putExtra(StringIndexer._getString("7067"), StringIndexer._getString("7068"));
            setResultAndFinish(8, result);
            return;
        }

        Logger.debug(getClass(), StringIndexer._getString("7069"));

        try {
            normalFont = Typeface.createFromAsset(getApplicationContext().getAssets(), StringIndexer._getString("7070"));
            boldFont = Typeface.createFromAsset(getApplicationContext().getAssets(), StringIndexer._getString("7071"));
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        startCapture();
    }

    @Override
    public void onCustomInvalidPage(final Dialog dialog, final InvalidCardAction invalidCardAction) {
        dialog.setContentView(AppResources.layout.tlk_custom_invalid_card);

        TextView invalidTitle = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_invalid_title);
        if (invalidTitle != null) {
            invalidTitle.setTypeface(normalFont);
            invalidTitle.setText(LocalizedStrings.get(StringKey.UI_INVALID_PAGE_EEP_HEADER));
        }

        TextView invalidInstr = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_invalid_instr);
        if (invalidInstr != null) {
            invalidInstr.setTypeface(normalFont);
            invalidInstr.setText(LocalizedStrings.get(StringKey.UI_INVALID_PAGE_EEP_INSTR));
        }

        ConstraintLayout invalidPage = (ConstraintLayout) dialog.findViewById(AppResources.ViewIds.tlk_invalid_dialog);
        if (invalidPage != null) {
            if (invalidCardAction.getOrientation() == InvalidCardAction.Orientation.landscape) {
                invalidPage.setRotation(90);
            } else {
                invalidPage.setRotation(0);
            }
        }

        Button recapBtnEep = (Button)dialog.findViewById(AppResources.ViewIds.tlk_invalid_recap);
        if (recapBtnEep != null) {
            recapBtnEep.setTypeface(boldFont);
            recapBtnEep.setText(LocalizedStrings.get(StringKey.UI_INVALID_PAGE_EEP_BTN));
            recapBtnEep.setOnClickListener(v -> onInvalidRecapClicked(invalidCardAction, dialog, v));
        }

        dialog.show();
    }

    private static void onInvalidRecapClicked(InvalidCardAction invalidCardAction, Dialog dialog, View v) {
        invalidCardAction.getOnInvalidCardActionListener().onRecaptureConfirm();
        dialog.dismiss();
    }

    @Override
    public void onCustomViewFlip(Dialog dialog, FlipAction flipAction) {
        dialog.setContentView(AppResources.layout.tlk_custom_flip_card);

        ConstraintLayout flipPage = (ConstraintLayout)dialog.findViewById(AppResources.ViewIds.flip_constraint);
        setViewMargins(flipPage, 0, this.getStatusBarHeight(), 0x0, 0x0);

        TextView flipTitle = (TextView)dialog.findViewById(AppResources.ViewIds.flip_title);
        if (flipTitle != null) {
            flipTitle.setTypeface(normalFont);
            flipTitle.setText(LocalizedStrings.get(StringKey.UI_EEP_FLIP_PAGE_TITLE));
        }

        TextView flipHeader = (TextView)dialog.findViewById(AppResources.ViewIds.flip_header);
        if (flipHeader != null) {
            flipHeader.setTypeface(normalFont);
            flipHeader.setText(LocalizedStrings.get(StringKey.UI_EEP_FLIP_PAGE_HEADER));
        }

        TextView flipInstr = (TextView)dialog.findViewById(AppResources.ViewIds.flip_instr);
        if (flipInstr != null) {
            flipInstr.setTypeface(normalFont);
            flipInstr.setText(LocalizedStrings.get(StringKey.UI_EEP_FLIP_PAGE_INSTR));
        }

        TextView flipLabel = (TextView)dialog.findViewById(AppResources.ViewIds.flip_instr_label1);
        if (flipLabel != null) {
            flipLabel.setTypeface(normalFont);
            flipLabel.setText(LocalizedStrings.get(StringKey.UI_EEP_FLIP_PAGE_POINT_1));
        }

        Button confirmButton = (Button)dialog.findViewById(AppResources.ViewIds.flip_confirm);
        if (confirmButton != null) {
            confirmButton.setTypeface(boldFont);

            confirmButton.setText(LocalizedStrings.get(StringKey.UI_EEP_FLIP_PAGE_CONFIRM));
            confirmButton.setOnClickListener(v -> proceedFromFlip(flipAction, dialog, v));
        }

        dialog.show();
    }
    /**
     * The listener is told to proceed before text-to-speech is stopped and the dialog is
     * dismissed.
     */
    private void proceedFromFlip(FlipAction flipAction, Dialog dialog, View v) {
        flipAction.getOnFlipActionListener().onProceedConfirm();
        if(languageTTSHelper != null)
            languageTTSHelper.stop();
        dialog.dismiss();
    }

    @Override
    public void onDefaultDialogFlip(AlertDialog.Builder dg, final FlipAction flipAction) {
        dg.setMessage(LocalizedManager.getString(com.telletro.locale.StringKey.UI_CARD_FLIP_DIALOG_INSTR));
        dg.setCancelable(false);
        dg.setPositiveButton(getResources().getString(AppResources.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        flipAction.getOnFlipActionListener().onProceedConfirm();
                        dialog.cancel();
                    }
                });
        AlertDialog alert = dg.create();
        alert.show();
    }

    @Override
    public void onDefaultInvalidDialog(AlertDialog.Builder dg, final InvalidCardAction invalidCardAction) {
        dg.setMessage(LocalizedStrings.get(StringKey.UI_INVALID_PAGE_EEP_INSTR));
        dg.setCancelable(false);

        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                invalidCardAction.getOnInvalidCardActionListener().onRecaptureConfirm();
                dialog.dismiss();
            }
        };
        dg.setPositiveButton(StringIndexer._getString("7072"), listener);

        AlertDialog alert = dg.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.debug(getClass(), StringIndexer._getString("7073"));
    }


    @Override
    public void onLivenessCustomAlert(final Dialog dialog, final LivenessAlertAction livenessAlertAction) {
        dialog.setContentView(AppResources.layout.tlk_custom_liveness_alert);

        TextView alertTitle = (TextView)dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_title);
        TextView alertInstr = (TextView)dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);

        if (alertTitle != null) {
            if (livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
                alertTitle.setText(LocalizedStrings.get(StringKey.UI_LIVENESS_BLINK_EARLIER));
            } else {
                alertTitle.setText(LocalizedStrings.get(StringKey.UI_LIVENESS_BLINK_SLOWER));
            }
        }

        if (alertInstr!= null) {
            alertInstr.setText(LocalizedStrings.get(StringKey.UI_LIVENESS_TRY_AGAIN));
        }

        Button alertButton = (Button)dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_recap);
        alertButton.setText(LocalizedStrings.get(StringKey.UI_LIVENESS_INVALID_BTN));
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                livenessAlertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                livenessAlertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onLivenessDefaultAlert(AlertDialog.Builder dialog, final LivenessAlertAction livenessAlertAction) {
        if (livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier)
        {
            dialog.setMessage(LocalizedStrings.get(StringKey.UI_LIVENESS_BLINK_EARLIER));
        }
        else {
            dialog.setMessage(LocalizedStrings.get(StringKey.UI_LIVENESS_BLINK_SLOWER));
        }
        dialog.setCancelable(false);

        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                livenessAlertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        };
        dialog.setPositiveButton(StringIndexer._getString("7074"), listener);

        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onPause() {
        ActivityGuard.beforePause(this);
        super.onPause();

        Logger.debug(getClass(), StringIndexer._getString("7075"));
        if(languageTTSHelper != null)
            languageTTSHelper.stop();
    }

    @Override
    public void onResume() {
        ActivityGuard.beforeResume(this);

        super.onResume();

        Logger.debug(getClass(), StringIndexer._getString("7076"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = ActivityGuard.interceptDispatchTouch(ev);
        if (!result)
            result = super.dispatchTouchEvent(ev);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = ActivityGuard.interceptTouch(event);
        if (!result)
            return super.onTouchEvent(event);
        return result;
    }
}
