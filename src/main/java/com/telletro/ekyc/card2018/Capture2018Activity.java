/*
 * Runs a two-stage identity card capture: the card stage starts in onCreate. On success, that
 * stage's front image, text lines and card info are copied into the static CapturedCardStore, then
 * a liveness stage runs or the activity finishes. When liveness succeeds, the stored card data are
 * written into the liveness result so the caller gets both in one intent. As the capture library's
 * callback, the activity builds the cancel, invalid-card, flip and liveness alert dialogs with
 * localized text, and hosts the view that shows card capture status. Result code 1 means success
 * and 8 means error; other codes are passed back unchanged.
 */
package com.telletro.ekyc.card2018;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bootstrap.ActivityLifecycleHelper;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.callback.LivenessAlertAction;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.utils.Logger;
import com.telletro.ekyc.AbstractCardCaptureActivity;
import com.telletro.ekyc.CustomView.CaptureCallbackHolder;
import com.telletro.ekyc.CustomView.CardCaptureView;
import com.telletro.ekyc.AppResources;
import com.telletro.ekyc.i18n.LocalizedStrings;
import com.telletro.ekyc.i18n.StringKey;
import com.telletro.ekyc.utils.FrameworkError;
import com.telletro.locale.LocalizedManager;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.util.ArrayList;

import kdkj.strings.StringIndexer;

public class Capture2018Activity extends AbstractCardCaptureActivity implements VerificationCallback {
    /**
     * Request codes given to capture; onActivityResult switches on them to tell which stage has
     * finished.
     */
    private final int HKID2018_REQUEST_CODE = 0;
    private final int LIVENESS_REQUEST_CODE = 1;
    private CaptureCallbackHolder mCardCancelAction;

    /**
     * Loaded in onCreate and used only on the recapture button of the custom invalid page; it
     * stays null if onCreate finished early.
     */
    private Typeface boldFont;
    /**
     * Set by onCardCaptureView; until then it is null and onCardCaptureStatusUpdate drops updates.
     */
    private CardCaptureView cardCaptureView;

    /**
     * Merges the stored card data into the liveness result. It needs at least three lines and a
     * non-null card info, otherwise it throws captureDataError; for example, two lines leads the
     * caller to finish with code 8. Any byte array already under the card-front key is first moved
     * to a second key, so the stored card-front bytes can take that key without losing what was
     * there.
     */
    private void putCardResultExtras(ArrayList<String> lines, CardInfo cardInfo, Intent returnIntent) throws SystemErrorException {
        if(lines.size() < 3 || cardInfo == null)
            throw new SystemErrorException(FrameworkError.captureDataError);
        String keyCardFrontByte = StringIndexer._getString("7163");
        if(returnIntent.hasExtra(keyCardFrontByte)) {
            returnIntent.putExtra(StringIndexer._getString("7164"), returnIntent.getByteArrayExtra(keyCardFrontByte));
            returnIntent.removeExtra(keyCardFrontByte);
        }
        returnIntent.putExtra(StringIndexer._getString("7165"), lines);
        returnIntent.putExtra(StringIndexer._getString("7166"), cardInfo);

        // May put null if no card-front bytes were stored.
        returnIntent.putExtra(keyCardFrontByte, CapturedCardStore.rawDataMap.get(RawDataAttribute.CARD_FRONT));

    }

    /**
     * Copies the card stage result into CapturedCardStore so it outlives the liveness stage. The
     * image, lines and card info extras must each be present, and there must be at least three
     * lines; otherwise it throws captureDataError. Fields are replaced one by one, so a failure
     * part way through leaves the earlier ones already overwritten.
     */
    private void readCardResultExtras(Intent resultIntent) throws SystemErrorException {
        String keyCardFrontByte = StringIndexer._getString("7167");
        if(!resultIntent.hasExtra(keyCardFrontByte))
            throw new SystemErrorException(FrameworkError.captureDataError);
        CapturedCardStore.rawDataMap.remove(RawDataAttribute.CARD_FRONT);
        CapturedCardStore.rawDataMap.put(RawDataAttribute.CARD_FRONT, resultIntent.getByteArrayExtra(keyCardFrontByte));

        String keyCardLines = StringIndexer._getString("7168");
        if (!resultIntent.hasExtra(keyCardLines))
            throw new SystemErrorException(FrameworkError.captureDataError);
        CapturedCardStore.cardLines = resultIntent.getStringArrayListExtra(keyCardLines);
        // The same three-line minimum that putCardResultExtras checks later.
        if(CapturedCardStore.cardLines.size() < 3)
            throw new SystemErrorException(FrameworkError.captureDataError);

        String keyCardInfo = StringIndexer._getString("7169");
        if (!resultIntent.hasExtra(keyCardInfo))
            throw new SystemErrorException(FrameworkError.captureDataError);
        // putCardResultExtras later requires this value to be non-null.
        CapturedCardStore.cardInfo = (CardInfo) resultIntent.getParcelableExtra(keyCardInfo);
    }

    /**
     * Runs the second stage in windowed mode; markTimeN here pairs with logElapsedN when the
     * liveness result arrives, so the audit log records how long the stage took.
     */
    private void startLivenessCapture() {
        this.auditLogManager.markTimeN();
        IntegrateHKIDApi.setFullScreen(false);
        IntegrateHKIDApi.capture(this, this.rootPath, -1, this.locale, CaptureType.LIVENESS, this, this, LIVENESS_REQUEST_CODE);
    }

    /**
     * Called from onCreate; full screen and zoom are set before capture starts with this
     * activity's captureType and the card request code.
     */
    public void startCardCapture() {
        IntegrateHKIDApi.setFullScreen(true);
        IntegrateHKIDApi.setZoomLevel(10);
        IntegrateHKIDApi.capture(this, this.rootPath, -1, this.locale, this.captureType, this, this, HKID2018_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        Logger.debug(getClass(), StringIndexer._getString("7170") + requestCode + StringIndexer._getString("7171") + resultCode);
        String keyExtraResultMessage = StringIndexer._getString("7172");
        switch (resultCode) {
            case 1:
                switch(requestCode) {
                    case HKID2018_REQUEST_CODE:
                        try {
                            // Example: the card stage returns 1 but carries only two lines, so
                            // this throws and the activity finishes with 8 without starting
                            // liveness.
                            readCardResultExtras(resultIntent);
                        } catch (SystemErrorException e) {
                            resultIntent.putExtra(keyExtraResultMessage, e.getError().getCodeAndMessage());
                            setResultAndFinish(8, resultIntent);
                            // Leaves the inner switch so neither liveness nor the success finish
                            // runs after an error.
                            break;
                        }
                        if(livenessRequired) {
                            startLivenessCapture();
                            break;
                        }
                        // resultCode is 1 here, the same value that the liveness branch sets
                        // explicitly.
                        setResultAndFinish(resultCode, resultIntent);
                        break;
                    case LIVENESS_REQUEST_CODE:
                        // Ends the timing begun in startLivenessCapture before the result is
                        // built.
                        auditLogManager.logElapsedN();
                        try {
                            putCardResultExtras(CapturedCardStore.cardLines, CapturedCardStore.cardInfo, resultIntent);
                        } catch (SystemErrorException e) {
                            resultIntent.putExtra(keyExtraResultMessage, e.getError().getCodeAndMessage());
                            setResultAndFinish(8, resultIntent);
                            break;
                        }
                        setResultAndFinish(1, resultIntent);
                        break;
                }
                break;
            case 8:
                if(resultIntent.hasExtra(keyExtraResultMessage)) {
                    Toast.makeText(Capture2018Activity.this, resultIntent.getStringExtra(keyExtraResultMessage), Toast.LENGTH_SHORT).show();
                }
                setResultAndFinish(resultCode, resultIntent);
                break;
            // Codes 4 and 5 take the same path as the default case: the result is returned
            // unchanged.
            case 4:
                setResultAndFinish(resultCode, resultIntent);
                break;
            case 5:
                setResultAndFinish(resultCode, resultIntent);
                break;
            default:
                setResultAndFinish(resultCode, resultIntent);
        }
    }

    @Override
    public void onCancel(final Dialog dialog, final CancelAction cancelAction) {
        if (this.languageTTSHelper != null)
            this.languageTTSHelper.stop();
        dialog.setContentView(AppResources.layout.tlk_custom_cancel_page);
        //view orientation check
        if(cancelAction.getOrientation() == CancelAction.Orientation.landscape) {
            ConstraintLayout mainLayout = (ConstraintLayout)dialog.findViewById(AppResources.ViewIds.tlk_cancel_dialog);
            mainLayout.setRotation(90f);
        }
        TextView instr = (TextView)dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
        if(instr != null)
            instr.setText(LocalizedStrings.getString(StringKey.UI_CANCEL_PAGE_INSTR));
        if (dialog.getWindow() != null)
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Button confirmBtn = (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
        //it is possible to change the button text
        confirmBtn.setText(LocalizedStrings.getString(StringKey.UI_BTN_CONFIRM)); //change the btn string before onClick assigned
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmBtn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelConfirm();
                dialog.dismiss();
            }
        });

        Button backBtn = (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
        backBtn.setText(LocalizedStrings.getString(StringKey.UI_BTN_BACK));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelDenied();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                Capture2018Activity.this.onResume();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCardCaptureStatusUpdate(CardCaptureStatus status) {
        if(this.cardCaptureView == null)
            return;
        this.cardCaptureView.updateStatus(status);
    }

    @Override
    public void onCardCaptureView(Context context, final AppCompatDelegate cardActivity, CardCustomViewInfo customViewInfo) {
        CaptureCallbackHolder captureAction = new CaptureCallbackHolder();
        captureAction.setListener(new CaptureCallbackHolder.CaptureListener() {
        });
        mCardCancelAction = captureAction;
        this.cardCaptureView = new CardCaptureView(context, null, captureAction, customViewInfo, this.locale);
        RelativeLayout container = new RelativeLayout(context);
        container.addView(this.cardCaptureView);
        cardActivity.addContentView(container, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleHelper.attachOnCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        if(!supportsArm64()) {
            Intent result = new Intent();
            result.putExtra(StringIndexer._getString("7173"), StringIndexer._getString("7174"));
            setResultAndFinish(8, result);
            return;
        }
        Logger.debug(getClass(), StringIndexer._getString("7175"));
        this.boldFont = Typeface.createFromAsset(getApplicationContext().getAssets(), StringIndexer._getString("7176"));
        startCardCapture();
    }

    @Override
    public void onCustomInvalidPage(final Dialog dialog, final InvalidCardAction invalidAction) {
        dialog.setContentView(AppResources.layout.tlk_custom_invalid_card);
        TextView title = (TextView)dialog.findViewById(AppResources.ViewIds.tlk_invalid_title);
        if(title != null)
            title.setText(LocalizedStrings.getString(StringKey.UI_INVALID_PAGE_HEADER));
        TextView instr = (TextView)dialog.findViewById(AppResources.ViewIds.tlk_invalid_instr);
        if(instr != null)
            instr.setText(LocalizedStrings.getString(StringKey.UI_INVALID_ID_CONTENT));
        ConstraintLayout dialogView = (ConstraintLayout)dialog.findViewById(AppResources.ViewIds.tlk_invalid_dialog);
        if(dialogView != null) {
            if(invalidAction.getOrientation() == InvalidCardAction.Orientation.landscape) {
                dialogView.setRotation(90);
            } else {
                dialogView.setRotation(0);
            }
        }
        Button recapture = (Button) dialog.findViewById(AppResources.ViewIds.tlk_invalid_recap);
        recapture.setTypeface(this.boldFont);
        recapture.setText(LocalizedStrings.getString(StringKey.UI_CARD_TRYAGAIN_BTN));
        recapture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                invalidAction.getOnInvalidCardActionListener().onRecaptureConfirm();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCustomViewFlip(Dialog dialog, FlipAction flipAction) {}

    @Override
    public void onDefaultDialogFlip(AlertDialog.Builder builder, final FlipAction flipAction) {
        builder.setMessage(LocalizedManager.getString(com.telletro.locale.StringKey.UI_CARD_FLIP_DIALOG_INSTR));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(AppResources.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                flipAction.getOnFlipActionListener().onProceedConfirm();
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDefaultInvalidDialog(final AlertDialog.Builder builder, final InvalidCardAction invalidAction) {
        builder.setMessage(LocalizedManager.getString(com.telletro.locale.StringKey.UI_CARD_INVALID_PAGE_INSTR));
        builder.setCancelable(false);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                invalidAction.getOnInvalidCardActionListener().onRecaptureConfirm();
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(StringIndexer._getString("7177"), listener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(getClass(), StringIndexer._getString("7178"));
    }

    @Override
    public void onLivenessCustomAlert(final Dialog alertDialog, final LivenessAlertAction alertAction) {
        alertDialog.setContentView(AppResources.layout.tlk_custom_liveness_alert);
        TextView blinkTitle = (TextView)alertDialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_title);
        TextView blinkInstr = (TextView)alertDialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);
        if(blinkTitle != null) {
            if (alertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
                blinkTitle.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
            } else
                blinkTitle.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
        }
        if(blinkInstr != null)
            blinkInstr.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_TRY_AGAIN));
        Button tryAgainBtn = (Button) alertDialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_recap);
        tryAgainBtn.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_INVALID_BTN));
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertAction.getOnAlertListener().onProceedConfirm();
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                alertAction.getOnAlertListener().onProceedConfirm();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLivenessDefaultAlert(final AlertDialog.Builder builder, final LivenessAlertAction alertAction) {
        if (alertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
            builder.setMessage(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
        } else {
            builder.setMessage(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
        }
        builder.setCancelable(false);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(StringIndexer._getString("7179"), listener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onPause() {
        ActivityLifecycleHelper.detachOnPause(this);
        super.onPause();
        Logger.debug(getClass(), StringIndexer._getString("7180"));
        if (this.languageTTSHelper != null)
            this.languageTTSHelper.stop();
    }

    @Override
    public void onResume() {
        ActivityLifecycleHelper.attachOnResume(this);
        super.onResume();
        Logger.debug(getClass(), StringIndexer._getString("7181"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = ActivityLifecycleHelper.consumeDispatchTouch(event);
        if (!result) result = super.dispatchTouchEvent(event);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same rule for touches that no view handled: the helper's result wins when it consumes
        // the event.
        boolean result = ActivityLifecycleHelper.consumeTouch(event);
        if (!result) return super.onTouchEvent(event);
        else return result;
    }
}
