/*
 * Runs a card capture flow and then a review screen built from its result. onCreate loads two
 * fonts and calls startCapture, which hands this activity to IntegrateHKIDApi.capture both as the
 * launching activity and as the VerificationCallback. The capture screen then calls back here for
 * its overlay view, status updates and the cancel, flip, invalid-card and liveness dialogs. A
 * successful result reaches onActivityResult, where readCaptureResult copies the images, name list
 * and card info into the static CnIdCardCache fields. putCaptureResult then writes them back into
 * the same intent, and showReviewPage renders the cache. That order matters because the review
 * page reads only the cache, and putCaptureResult rewrites the cached dates in place.
 */
package com.telletro.ekyc.cardCNID;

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
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.utils.Logger;
import com.telletro.ekyc.AbstractCardCaptureActivity;
import com.telletro.ekyc.AppResources;
import com.telletro.ekyc.CustomView.CardCaptureView;
import com.telletro.ekyc.CustomView.CaptureCallbackHolder;
import com.telletro.ekyc.i18n.StringKey;
import com.telletro.ekyc.utils.FrameworkError;
import com.telletro.locale.LocalizedManager;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.bootstrap.LifecycleHooks;
import kdkj.strings.StringIndexer;
import localization.EkycLocalizer;

/**
 * Hosts the capture session and answers every VerificationCallback request with its own layouts
 * and localized text. It ends with setResultAndFinish: result 1 after the user confirms the
 * review, 8 on data or device errors, and the capture's own code in other cases.
 */
public class CaptureCnidActivity extends AbstractCardCaptureActivity implements VerificationCallback {

    /**
     * Request code passed to IntegrateHKIDApi.capture; onActivityResult treats a success result as
     * capture data only when the code matches this value.
     */
    private final int CNID_REQUEST_CODE = 0;
    /**
     * Overlay created in onCardCaptureView; it stays null until the capture screen asks for it,
     * and status updates that arrive earlier are dropped.
     */
    private CardCaptureView cardCaptureView;

    /**
     * Both fonts are loaded in onCreate before capture starts; they stay null if onCreate returns
     * early on the arm64 check.
     */
    private Typeface normalFont;
    private Typeface boldFont;

    private CaptureCallbackHolder mCardCancelAction;

    /**
     * Validates the cached capture data and writes it into the result intent. Fewer than three
     * names or missing card info raises captureDataError, which onActivityResult turns into result
     * 8. The issue and expiration dates are normalized on the info object itself, so the review
     * page, which reads the same cached object, sees the normalized text. A missing front or back
     * image is written as a null byte-array extra rather than rejected here.
     */
    private void putCaptureResult(ArrayList<String> names, CnGen2Info cnGen2Info, HashMap<RawDataAttribute, byte[]> rawData, Intent intent) throws SystemErrorException {
        if (names.size() < 3 || cnGen2Info == null)
            throw new SystemErrorException(FrameworkError.captureDataError);

        intent.putExtra(StringIndexer._getString("7271"), names);

        if(cnGen2Info.getIssueDate() != null)
            cnGen2Info.setIssueDate(normalizeDateText(cnGen2Info.getIssueDate()));

        if(cnGen2Info.getExpirationDate() != null)
            cnGen2Info.setExpirationDate(normalizeDateText(cnGen2Info.getExpirationDate()));

        intent.putExtra(StringIndexer._getString("7272"), cnGen2Info);

        byte[] front = rawData.get(RawDataAttribute.CARD_FRONT);
        intent.putExtra(StringIndexer._getString("7273"), front);

        byte[] back = rawData.get(RawDataAttribute.CARD_BACK);
        intent.putExtra(StringIndexer._getString("7274"), back);
    }

    /**
     * Replaces every occurrence of one fixed substring with another and returns the text; null or
     * text without the substring comes back unchanged.
     */
    private String normalizeDateText(String dateText) {
        if (dateText != null && dateText.contains(StringIndexer._getString("7275")))
            dateText = dateText.replace(StringIndexer._getString("7275"), StringIndexer._getString("7276"));

        return dateText;
    }

    /**
     * Copies the capture extras into CnIdCardCache, checking each key before reading it and
     * throwing captureDataError at the first one missing. The cache is updated step by step, so a
     * failure partway leaves the earlier fields already overwritten with the new capture. The name
     * list is stored before its size is checked, so a list of two names is cached and still
     * rejected. A null parcelable is not checked here; putCaptureResult rejects it next.
     */
    private void readCaptureResult(Intent intent) throws SystemErrorException {
        if (!intent.hasExtra(StringIndexer._getString("7277")))
            throw new SystemErrorException(FrameworkError.captureDataError);

        CnIdCardCache.rawData.remove(RawDataAttribute.CARD_FRONT);
        CnIdCardCache.rawData.put(RawDataAttribute.CARD_FRONT, intent.getByteArrayExtra(StringIndexer._getString("7277")));

        if (!intent.hasExtra(StringIndexer._getString("7278")))
            throw new SystemErrorException(FrameworkError.captureDataError);

        CnIdCardCache.rawData.remove(RawDataAttribute.CARD_BACK);
        CnIdCardCache.rawData.put(RawDataAttribute.CARD_BACK, intent.getByteArrayExtra(StringIndexer._getString("7278")));

        if (!intent.hasExtra(StringIndexer._getString("7279")))
            throw new SystemErrorException(FrameworkError.captureDataError);

        // getStringArrayListExtra returns null if the extra holds another type, which would make
        // the size check below throw a NullPointerException instead of captureDataError.
        CnIdCardCache.names = intent.getStringArrayListExtra(StringIndexer._getString("7279"));

        if (CnIdCardCache.names.size() < 3)
            throw new SystemErrorException(FrameworkError.captureDataError);

        if(!intent.hasExtra(StringIndexer._getString("7280")))
            throw new SystemErrorException(FrameworkError.captureDataError);

        CnIdCardCache.cnGen2Info = intent.getParcelableExtra(StringIndexer._getString("7280"));
    }

    /**
     * Turning off clicks first means a second tap cannot call setResultAndFinish twice; result 1
     * returns the intent that putCaptureResult filled.
     */
    private void onNextClick(Button btn, Intent data, @SuppressWarnings("unused") View v) {
        btn.setClickable(false);
        setResultAndFinish(1, data);
    }

    /**
     * Starts a fresh capture while the review layout stays as this activity's content; a new
     * success result rebuilds the review page from the refreshed cache.
     */
    private void onRecapClick(Button btn, @SuppressWarnings("unused") View v) {
        btn.setClickable(false);
        startCapture();
    }

    /**
     * Builds the review screen only from CnIdCardCache, so readCaptureResult must have run first.
     * Each image is redrawn with rounded corners, dates are parsed with one pattern and
     * reformatted with another, and gender text depends on the current locale. Fields whose view
     * is missing from the layout are skipped, but the image decoding runs regardless.
     */
    private void showReviewPage(Intent data) {

        String translatedLocale = StringIndexer._getString("7281");
        String otherTranslatedLocale = StringIndexer._getString("7282");
        String cardTextLocale = StringIndexer._getString("7283");

        Log.e(StringIndexer._getString("7284"), StringIndexer._getString("7285"));
        // Replaces the capture-era content, so every findViewById below refers to the review
        // layout.
        setContentView(AppResources.layout.tlk_cnid_review_page);

        // SimpleDateFormat is lenient by default and parse(String) may stop before the end of the
        // text, so trailing characters after a matching date do not cause a fallback.
        DateFormat dateFmtFrom = new SimpleDateFormat(StringIndexer._getString("7286"));
        DateFormat dateFmtTo = new SimpleDateFormat(StringIndexer._getString("7287"));

        TextView ttl = (TextView) findViewById(AppResources.ViewIds.cnidReview_title);
        if (ttl != null){
            ttl.setTypeface(normalFont);
            ttl.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_TITLE));
        }

        TextView hdr = (TextView) findViewById(AppResources.ViewIds.cnidReview_header);
        if (hdr != null){
            hdr.setTypeface(normalFont);
            hdr.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_HEADER));
        }

        ImageView image = (ImageView) findViewById(AppResources.ViewIds.cnidReview_image);
        byte[] frontBytes = CnIdCardCache.rawData.get(RawDataAttribute.CARD_FRONT);
        // requireNonNull throws if no front image is cached; decodeByteArray returns null for
        // bytes it cannot decode, and the getWidth call below would then throw.
        Bitmap frontBitmap = BitmapFactory.decodeByteArray(frontBytes, 0, Objects.requireNonNull(CnIdCardCache.rawData.get(RawDataAttribute.CARD_FRONT)).length);

        // Draws a copy of the same size through a clamped BitmapShader so that only a rounded
        // rectangle of the photo is painted. For a 1000 by 630 image, the rectangle covers the
        // full 1000 by 630 area with a corner radius of 30 pixels in both directions.
        Bitmap output = Bitmap.createBitmap(frontBitmap.getWidth(),
                frontBitmap.getHeight(), frontBitmap.getConfig());
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        BitmapShader shader = new BitmapShader (frontBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        RectF rectF = new RectF(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());
        float roundPx = 30;

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);


        // The bitmap work above has already happened, so this check only controls whether the
        // result is shown.
        if (image != null && CnIdCardCache.rawData.get(RawDataAttribute.CARD_FRONT) != null) {
            image.setImageBitmap(output);
        }

        TextView tov_label = (TextView) findViewById(AppResources.ViewIds.cnidReview_tov_label);
        if (tov_label != null){
            tov_label.setTypeface(normalFont);
            tov_label.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_TOV_LABEL));
        }

        TextView tov = (TextView) findViewById(AppResources.ViewIds.cnidReview_tov);
        
        // newStringTo and changeString are display strings, while orgString and changedString form
        // a pair swapped before parsing and after formatting. changeString is also the fallback
        // shown for a missing or unparseable date.
        String newStringTo = StringIndexer._getString("7288");
        String changeString = StringIndexer._getString("7289");

        String orgString = StringIndexer._getString("7290");
        String changedString = StringIndexer._getString("7291");

        // One date is shared by all fields and is cleared before each later parse
        Date date = null;
        // Shows the issue and expiration dates joined by a separator. Each date falls back to
        // changeString when it is missing or cannot be parsed.
        if (tov != null) {
            tov.setTypeface(normalFont);

            String strIssueDate = CnIdCardCache.cnGen2Info.getIssueDate();
            String strExpirationDate = CnIdCardCache.cnGen2Info.getExpirationDate();
            
            boolean isPermanent = false;
            // An expiration containing this marker is flagged as permanent. Its marker is swapped
            // out so the rest can be parsed, and the final text is the marker alone whatever the
            // parse gives.
            if (strExpirationDate != null && strExpirationDate.contains(StringIndexer._getString("7292"))) {
                strExpirationDate = strExpirationDate.replace(StringIndexer._getString("7292"), changeString);
                isPermanent = true;
            }

            if (strIssueDate != null) {
                // changedString is mapped back to orgString so the parse pattern matches. After
                // formatting, orgString is turned into newStringTo for display.
                if (strIssueDate.contains(changedString))
                    strIssueDate = strIssueDate.replace(changedString, orgString);

                try {
                    date = dateFmtFrom.parse(strIssueDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A ParseException only logs, leaving date null, which selects the fallback text.
                if (date != null)
                    strIssueDate = dateFmtTo.format(date).replace(orgString, newStringTo);
                else
                    strIssueDate = changeString;
            } else {
                strIssueDate = changeString;
            }

            if (strExpirationDate != null) {
                if (strExpirationDate.contains(changedString))
                    strExpirationDate = strExpirationDate.replace(changedString, orgString);

                date = null;
                try {
                    date = dateFmtFrom.parse(strExpirationDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null)
                    strExpirationDate = dateFmtTo.format(date).replace(orgString, newStringTo);
                else
                    strExpirationDate = changeString;
            } else {
                strExpirationDate = changeString;
            }

            // This overrides the formatted or fallback expiration text.
            if (isPermanent)
                strExpirationDate = StringIndexer._getString("7292");

            tov.setText(strIssueDate + StringIndexer._getString("7293") + strExpirationDate);
        }

        ImageView image2 = (ImageView) findViewById(AppResources.ViewIds.cnidReview_image2);
        // Same rounded-corner rendering as the front image, applied to the back image; a missing
        // back image throws at requireNonNull.
        byte[] frontByte = CnIdCardCache.rawData.get(RawDataAttribute.CARD_BACK);
        Bitmap backBitmap2 = BitmapFactory.decodeByteArray(frontByte,
                0, Objects.requireNonNull(CnIdCardCache.rawData.get(RawDataAttribute.CARD_BACK)).length);

        Bitmap output2 = Bitmap.createBitmap(backBitmap2.getWidth(),
                backBitmap2.getHeight(), backBitmap2.getConfig());
        Canvas canvas2 = new Canvas(output2);



        final Paint paint2 = new Paint();
        paint2.setAntiAlias(true);

        BitmapShader shader2 = new BitmapShader (backBitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint2.setShader(shader2);

        RectF rectF2 = new RectF(0, 0, backBitmap2.getWidth(), backBitmap2.getHeight());
        float roundPx2 = 30;



        canvas2.drawRoundRect(rectF2, roundPx2, roundPx2, paint2);

        if (image2 != null && CnIdCardCache.rawData.get(RawDataAttribute.CARD_BACK) != null) {
            image2.setImageBitmap(output2);
        }

        TextView name_label = (TextView) findViewById(AppResources.ViewIds.cnidReview_name_label);
        if (name_label != null){
            name_label.setTypeface(normalFont);
            name_label.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_NAME_LABEL));
        }

        TextView name = (TextView) findViewById(AppResources.ViewIds.cnidReview_name);
        if (name != null){
            name.setTypeface(normalFont);
            // Name and number are shown as stored, without null or empty fallback.
            name.setText(CnIdCardCache.cnGen2Info.getChineseName());
        }

        TextView id_label = (TextView) findViewById(AppResources.ViewIds.cnidReview_id_label);
        if (id_label != null){
            id_label.setTypeface(normalFont);
            id_label.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_ID_LABEL));
        }

        TextView id = (TextView) findViewById(AppResources.ViewIds.cnidReview_prcid);
        if (id != null){
            id.setTypeface(normalFont);
            id.setText(CnIdCardCache.cnGen2Info.getCnNumber());
        }

        TextView dob_label = (TextView) findViewById(AppResources.ViewIds.cnidReview_DOB_label);
        if (dob_label != null){
            dob_label.setTypeface(normalFont);
            dob_label.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_DOB_LABEL));
        }

        TextView dob = (TextView) findViewById(AppResources.ViewIds.cnidReview_DOB);
        if (dob != null) {
            dob.setTypeface(normalFont);

            //Handle DOB
            String dobStr = CnIdCardCache.cnGen2Info.getDateOfBirth();
            if (dobStr != null) {
                if (dobStr.contains(changedString))
                    dobStr = dobStr.replace(changedString, orgString);

                date = null;
                try {
                    date = dateFmtFrom.parse(dobStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null)
                    dob.setText(dateFmtTo.format(date).replace(orgString, newStringTo));
            }
        }

        TextView gender_label = (TextView) findViewById(AppResources.ViewIds.cnidReview_gender_label);
        if (gender_label != null){
            gender_label.setTypeface(normalFont);
            gender_label.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_GENDER_LABEL));
        }

        TextView gender = (TextView) findViewById(AppResources.ViewIds.cnidReview_gender);
        if (gender != null) {
            gender.setTypeface(normalFont);

            // Empty or null sex shows changeString. Otherwise the value is compared
            // case-insensitively with two fixed strings. In cardTextLocale the matched string is
            // shown as is, and in the other two locales a second string is shown. Any other locale
            // or value leaves the layout text.
            if (TextUtils.isEmpty(CnIdCardCache.cnGen2Info.getSex())) {
                gender.setText(changeString);
            } else {
                if (CnIdCardCache.cnGen2Info.getSex().equalsIgnoreCase(StringIndexer._getString("7294"))) {

                    // locale is an inherited field; a null value would throw at this equals call.
                    if (locale.equals(cardTextLocale)) {
                        gender.setText(StringIndexer._getString("7294"));
                    } else if (locale.equals(otherTranslatedLocale) || locale.equals(translatedLocale)) {
                        gender.setText(StringIndexer._getString("7295"));
                    }

                } else if (CnIdCardCache.cnGen2Info.getSex().equalsIgnoreCase(StringIndexer._getString("7296"))){

                    if (locale.equals(cardTextLocale)) {
                        gender.setText(StringIndexer._getString("7296"));
                    } else if (locale.equals(otherTranslatedLocale) || locale.equals(translatedLocale)) {
                        gender.setText(StringIndexer._getString("7297"));
                    }
                }
            }
        }

        Button btnRecap = (Button) findViewById(AppResources.ViewIds.cnidReview_recap_btn);
        if (btnRecap != null) {
            btnRecap.setEnabled(true);
            btnRecap.setTypeface(boldFont);
            btnRecap.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_RECAP_BTN));
            // Both buttons are re-enabled each time the page is built, which matters because their
            // click handlers turn clicking off.
            btnRecap.setOnClickListener((v) -> onRecapClick(btnRecap, v));
        }

        Button btnNext = (Button) findViewById(AppResources.ViewIds.cnidReview_next_btn);
        if (btnNext != null) {
            btnNext.setEnabled(true);
            btnNext.setTypeface(boldFont);
            btnNext.setText(EkycLocalizer.getString(StringKey.UI_REVIEW_CNID_NEXT_BTN));
            // The lambda captures this result intent, so Next returns the data from the capture
            // that built this page.
            btnNext.setOnClickListener((v) -> onNextClick(btnNext, data, v));
        }
    }

    /**
     * Sets full-screen mode and zoom level 10 on IntegrateHKIDApi before launching, because those
     * calls configure the capture that follows. The result arrives in onActivityResult under
     * CNID_REQUEST_CODE. Passing this as the callback routes the capture screen's dialogs and
     * overlay to the methods below.
     */
    public void startCapture() {
        IntegrateHKIDApi.setFullScreen(true);

        IntegrateHKIDApi.setZoomLevel(10);

        IntegrateHKIDApi.capture(this, rootPath, -1, locale, captureType, this, CNID_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent packUpData) {
        super.onActivityResult(requestCode, resultCode, packUpData);
        Logger.debug(this.getClass(), StringIndexer._getString("7298") + requestCode + StringIndexer._getString("7299") + resultCode);

        Intent data = packUpData;

        // Results 4, 5 and any unlisted code are passed straight back to the caller with their
        // intent. Result 1 goes to the review page. Result 8 only shows its error text in a toast
        // and leaves this activity open.
        switch (resultCode) {
            case 5:
                setResultAndFinish(resultCode, data);
                break;
            case 4:
                setResultAndFinish(resultCode, data);
                break;
            case 1:

                // A result of 1 under another request code does nothing, so the activity stays on
                // its current screen.
                if (requestCode == CNID_REQUEST_CODE) {
                    try {
                        // Reading must come before putCaptureResult, which reads the cache, and
                        // both before showReviewPage. A data error at either step adds the error's
                        // code and message to the intent and ends with result 8.
                        readCaptureResult(data);
                        putCaptureResult(CnIdCardCache.names, CnIdCardCache.cnGen2Info, CnIdCardCache.rawData, data);
                        releaseTimerAndReceiver();
                        showReviewPage(data);
                    } catch (SystemErrorException e) {
                        data.putExtra(StringIndexer._getString("7300"), e.getError().getCodeAndMessage());
                        setResultAndFinish(8, data);
                    }
                }
                break;
            case 8:
                if (data.hasExtra(StringIndexer._getString("7300"))) {
                    String error = data.getStringExtra(StringIndexer._getString("7300"));
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                setResultAndFinish(resultCode, data);
                break;
        }
    }

    @Override
    public void onCancel(final Dialog dialog, final CancelAction cancelAction) {
        // Speech is stopped first so it does not talk over the cancel prompt.
        if(languageTTSHelper != null){
            languageTTSHelper.stop();
        }
        dialog.setContentView(AppResources.layout.tlk_custom_cancel_page);

        if(cancelAction.getOrientation() == CancelAction.Orientation.landscape){
            ConstraintLayout dialogLayout = dialog.findViewById(AppResources.ViewIds.tlk_cancel_dialog);
            dialogLayout.setRotation(90F);
        }

        TextView cancel_instr = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
        if (cancel_instr != null)
            cancel_instr.setText(EkycLocalizer.getString(StringKey.UI_CANCEL_PAGE_INSTR));
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // This button and the one below are used without a null check, so the layout must contain
        // both ids.
        final Button confirm_btn = (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
        confirm_btn.setText(EkycLocalizer.getString(StringKey.UI_BTN_CONFIRM));
        confirm_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_btn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelConfirm();
                dialog.dismiss();
            }
        });

        final Button denied_btn = (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
        denied_btn.setText(EkycLocalizer.getString(StringKey.UI_BTN_BACK));
        denied_btn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                denied_btn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelDenied();
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onResume();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onCardCaptureStatusUpdate(final CardCaptureStatus cardCaptureStatus) {
        if (cardCaptureView == null)
            return;

        cardCaptureView.updateStatus(cardCaptureStatus);
    }

    @Override
    public void onCardCaptureView(Context context, AppCompatDelegate captureView, CardCustomViewInfo cardCustomViewInfo) {
        CaptureCallbackHolder callbackHolder = new CaptureCallbackHolder();
        callbackHolder.setListener(new CaptureCallbackHolder.CaptureListener() {
        });
        cardCaptureView = new CardCaptureView(context, null, callbackHolder, cardCustomViewInfo, locale);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(cardCaptureView);
        captureView.addContentView(relativeLayout, new RelativeLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LifecycleHooks.beforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        if(!supportsArm64()){
            Intent data = new Intent();
            data.putExtra(StringIndexer._getString("7301"), StringIndexer._getString("7302"));
            setResultAndFinish(8, data);
            return;
        }

        Logger.debug(this.getClass(), StringIndexer._getString("7303"));

        normalFont = Typeface.createFromAsset(getApplicationContext().getAssets(), StringIndexer._getString("7304"));
        boldFont = Typeface.createFromAsset(getApplicationContext().getAssets(), StringIndexer._getString("7305"));

        startCapture();
    }

    @Override
    public void onCustomInvalidPage(final Dialog dialog, final InvalidCardAction invalidAction) {
        dialog.setContentView(AppResources.layout.tlk_custom_invalid_card);

        TextView txtTitle = dialog.findViewById(AppResources.ViewIds.tlk_invalid_title);
        if (txtTitle != null)
            txtTitle.setText(EkycLocalizer.getString(StringKey.UI_INVALID_PAGE_CNID_HEADER));

        TextView txtInstr = dialog.findViewById(AppResources.ViewIds.tlk_invalid_instr);
        if (txtInstr != null)
            txtInstr.setText(EkycLocalizer.getString(StringKey.UI_INVALID_PAGE_CNID_INSTR));

        ConstraintLayout dialogLayout = dialog.findViewById(AppResources.ViewIds.tlk_invalid_dialog);
        if (dialogLayout != null) {
            if(invalidAction.getOrientation() == InvalidCardAction.Orientation.landscape){
                dialogLayout.setRotation(90F);
            } else {
                dialogLayout.setRotation(0F);
            }
        }

        // Used without a null check, so the layout must contain this button.
        Button btnRecap = dialog.findViewById(AppResources.ViewIds.tlk_invalid_recap);
        btnRecap.setTypeface(boldFont);
        btnRecap.setText(EkycLocalizer.getString(StringKey.UI_INVALID_PAGE_CNID_BTN));
        btnRecap.setOnClickListener(v -> {
            invalidAction.getOnInvalidCardActionListener().onRecaptureConfirm();
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onCustomViewFlip(final Dialog dialog, final FlipAction action) {
        dialog.setContentView(AppResources.layout.tlk_custom_flip_card);

        ConstraintLayout flipLayout = (ConstraintLayout) dialog.findViewById(AppResources.ViewIds.flip_constraint);
        setViewMargins(flipLayout, 0, getStatusBarHeight(), 0, 0);

        ImageView imageView = (ImageView) dialog.findViewById(AppResources.ViewIds.imageView4);
        imageView.setImageResource(AppResources.drawable.cnid_flip_image);

        TextView flipTitle = (TextView) dialog.findViewById(AppResources.ViewIds.flip_title);
        if (flipTitle != null) {
            flipTitle.setTypeface(normalFont);
            flipTitle.setText(EkycLocalizer.getString(StringKey.UI_CNID_FLIP_PAGE_TITLE));
        }

        TextView flipHeader = (TextView) dialog.findViewById(AppResources.ViewIds.flip_header);
        if (flipHeader != null) {
            flipHeader.setTypeface(normalFont);
            flipHeader.setText(EkycLocalizer.getString(StringKey.UI_CNID_FLIP_PAGE_HEADER));
        }

        TextView flipInstr = (TextView) dialog.findViewById(AppResources.ViewIds.flip_instr);
        if (flipInstr != null) {
            flipInstr.setTypeface(normalFont);
            flipInstr.setText(EkycLocalizer.getString(StringKey.UI_CNID_FLIP_PAGE_INSTR));
        }

        TextView flipInstr2 = (TextView) dialog.findViewById(AppResources.ViewIds.flip_instr_label1);
        if (flipInstr2 != null) {
            flipInstr2.setTypeface(normalFont);
        }

        Button btnConfirm = dialog.findViewById(AppResources.ViewIds.flip_confirm);
        btnConfirm.setTypeface(boldFont);
        btnConfirm.setText(EkycLocalizer.getString(StringKey.UI_CNID_FLIP_PAGE_CONFIRM));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.getOnFlipActionListener().onProceedConfirm();
                if(languageTTSHelper != null){
                    languageTTSHelper.stop();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onDefaultDialogFlip (AlertDialog.Builder builder, FlipAction action) {
        builder.setMessage(LocalizedManager.getString(com.telletro.locale.StringKey.UI_CARD_FLIP_DIALOG_INSTR));
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(AppResources.string.ok),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    action.getOnFlipActionListener().onProceedConfirm();
                    dialog.cancel();
                }
            });

        android.app.AlertDialog proceedDialog = builder.create();
        proceedDialog.show();
    }

    @Override
    public void onDefaultInvalidDialog(AlertDialog.Builder builder, InvalidCardAction action) {
        builder.setMessage(EkycLocalizer.getString(StringKey.UI_INVALID_PAGE_CNID_INSTR));
        builder.setCancelable(false);

        DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.getOnInvalidCardActionListener().onRecaptureConfirm();
                dialog.dismiss();
            }
        };

        builder.setPositiveButton(StringIndexer._getString("7306"), cl);

        android.app.AlertDialog proceedDialog = builder.create();
        proceedDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(this.getClass(), StringIndexer._getString("7307"));
    }

    @Override
    public void onLivenessCustomAlert(final Dialog dialog, final LivenessAlertAction action) {
        dialog.setContentView(AppResources.layout.tlk_custom_liveness_alert);

        TextView title = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_title);
        TextView instr = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);

        if (title != null) {
            if (action.getAlertType() == LivenessAlertAction.AlertType.earlier) {
                title.setText(EkycLocalizer.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
            } else {
                title.setText(EkycLocalizer.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
            }
        }

        if (instr != null) {
            instr.setText(EkycLocalizer.getString(StringKey.UI_LIVENESS_TRY_AGAIN));
        }

        // Used without a null check, so the layout must contain this button.
        Button recapBtn = (Button) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_recap);
        recapBtn.setText(EkycLocalizer.getString(StringKey.UI_LIVENESS_INVALID_BTN));
        recapBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                action.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public void onLivenessDefaultAlert(AlertDialog.Builder builder, LivenessAlertAction action) {
        if (action.getAlertType() == LivenessAlertAction.AlertType.earlier) {
            builder.setMessage(EkycLocalizer.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
        } else {
            builder.setMessage(EkycLocalizer.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
        }

        builder.setCancelable(false);

        DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        };

        builder.setPositiveButton(StringIndexer._getString("7308"), cl);

        android.app.AlertDialog proceedDialog = builder.create();
        proceedDialog.show();
    }

    @Override
    public void onResume() {
        LifecycleHooks.beforeResume(this);
        super.onResume();
        Logger.debug(this.getClass(), StringIndexer._getString("7310"));
    }

    @Override
    public void onPause() {
        LifecycleHooks.beforePause(this);
        super.onPause();
        Logger.debug(this.getClass(), StringIndexer._getString("7309"));

        if(languageTTSHelper != null){
            languageTTSHelper.stop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean retVal = LifecycleHooks.interceptDispatchTouchEvent(ev);
        return (!retVal)?super.dispatchTouchEvent(ev):retVal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retVal = LifecycleHooks.interceptTouchEvent(event);
        return (!retVal)?super.onTouchEvent(event):retVal;
    }
}
