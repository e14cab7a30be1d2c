/*
 * Runs a liveness capture inside an activity and returns its outcome to the caller. On creation
 * the activity either finishes at once with result 8 and a message extra when arm64 is not
 * supported, or starts an IntegrateHKIDApi capture in liveness mode. That capture reports back
 * through onActivityResult, which forwards the result code and data with setResultAndFinish. As
 * the VerificationCallback it builds the cancel page and the blink-timing alerts in both custom
 * and default dialog forms. Lifecycle and touch events go through ActivityInterceptor before the
 * normal Activity handling.
 */
package com.telletro.ekyc.liveness;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.telletro.ekyc.AbstractCardCaptureActivity;
import com.telletro.ekyc.AppResources;
import com.telletro.ekyc.i18n.LocalizedStrings;
import com.telletro.ekyc.i18n.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;

import kdkj.strings.StringIndexer;
import app.bootstrap.ActivityInterceptor;

public class CaptureLivenessActivity extends AbstractCardCaptureActivity implements VerificationCallback {

    /**
     * Passed to capture as the request code; onActivityResult never checks requestCode, so every
     * result is handled the same way whatever its request code.
     */
    private final int LIVENESS_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The interceptor runs before super.onCreate, so it sees the activity before any
        // base-class setup or capture begins.
        ActivityInterceptor.beforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without arm64 support no capture is started: the activity finishes with result 8 and a
        // string extra looked up through StringIndexer.
        if (!supportsArm64()) {
             Intent data = new Intent();
            data.putExtra(StringIndexer._getString("7183"), StringIndexer._getString("7184"));
            setResultAndFinish(8, data);
        } else {
            startLivenessCapture();
        }
    }

    private void startLivenessCapture(){
        // Starts the timing that logElapsedN in onActivityResult completes, but only when the
        // capture ends with result 1.
        auditLogManager.markTimeN();
        // These static display settings are applied immediately before each capture call: not full
        // screen, and a large eye circle.
        IntegrateHKIDApi.setFullScreen(false);
        IntegrateHKIDApi.setLargeEyeCircle(true);
        // The activity is passed in two argument positions, as the launching context and as the
        // VerificationCallback whose methods below build the dialogs; -1 and rootPath, locale come
        // from the base class or are passed as is.
        IntegrateHKIDApi.capture(this, rootPath, -1, locale, CaptureType.LIVENESS, this, this, LIVENESS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 8 toasts the message extra and finishes with result 8. Result 1 logs
        // through auditLogManager.logElapsedN() before finishing. Any other code is passed straight back.
        switch (resultCode) {
            case 8:
                String text = StringIndexer._getString("7182");
                if (data.hasExtra(text)) {
                    Toast.makeText(this, data.getStringExtra(text), Toast.LENGTH_SHORT).show();
                }
                setResultAndFinish(8, data);
                break;
            case 1:
                auditLogManager.logElapsedN();
                setResultAndFinish(1, data);
                break;
            default:
                setResultAndFinish(resultCode, data);
        }
    }

    @Override
    public void onCardCaptureStatusUpdate(CardCaptureStatus status) {

    }

    @Override
    public void onDefaultInvalidDialog(AlertDialog.Builder builder, InvalidCardAction action){

    }

    @Override
    public void onCancel(final Dialog dialog, final CancelAction action){
        // Stops any text-to-speech so it does not keep speaking while the cancel page is showing.
        if (languageTTSHelper != null){
            languageTTSHelper.stop();
        }
        // The content view must be set before the findViewById lookups below, which search this
        // layout.
        dialog.setContentView(AppResources.layout.tlk_custom_cancel_page);
        // In landscape the dialog root is turned 90 degrees to match the capture screen's
        // orientation.
        if (action.getOrientation() == CancelAction.Orientation.landscape){
            ConstraintLayout dialogView = (ConstraintLayout) dialog.findViewById(AppResources.ViewIds.tlk_cancel_dialog);
            dialogView.setRotation(90);
        }
        TextView content = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
        if (content != null){
            content.setText(localization.LocalizedStrings.getString(StringKey.UI_CANCEL_PAGE_INSTR));
        }
        // FLAG_SECURE keeps the dialog window out of screenshots and non-secure displays; the
        // window can be null, hence the check.
        if(dialog.getWindow() != null){
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }


        final Button confirmButton = (Button)dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
        confirmButton.setText(localization.LocalizedStrings.getString(StringKey.UI_BTN_CONFIRM));
        confirmButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a quick second tap from calling onCancelConfirm
                // twice before the dismiss takes effect.
                confirmButton.setClickable(false);
                action.getOnCancelListener().onCancelConfirm();
                dialog.dismiss();
            }
        });

        final Button deniedButton = (Button)dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
        deniedButton.setText(localization.LocalizedStrings.getString(StringKey.UI_BTN_BACK));
        deniedButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the confirm button, so onCancelDenied fires at most once.
                deniedButton.setClickable(false);
                action.getOnCancelListener().onCancelDenied();
                dialog.dismiss();
            }
        });
        // Back or outside-tap cancelling reports neither confirm nor deny; it calls this
        // activity's onResume directly, which runs ActivityInterceptor.beforeResume again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onResume();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onCustomViewFlip(final Dialog dialog, final FlipAction flipAction){

    }

    @Override
    public void onDefaultDialogFlip(AlertDialog.Builder builder, final FlipAction action){

    }


    @Override
    public void onCardCaptureView(Context context, AppCompatDelegate appCompatComponent, CardCustomViewInfo cardCustomViewInfo) {

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onLivenessCustomAlert(final Dialog dialog, final LivenessAlertAction livenessAlertAction){
        // Replaces the dialog's content with the custom alert layout before looking up its title,
        // text and retry button.
        dialog.setContentView(AppResources.layout.tlk_custom_liveness_alert);

        TextView header = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_title);
        TextView content = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);

        if (header != null) {
            // Only AlertType.earlier shows the blink-earlier header; every other alert type shows
            // blink-slower.
            if(livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
                header.setText(localization.LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
            } else{
                header.setText(localization.LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
            }
        }
        if (content != null){
            content.setText(localization.LocalizedStrings.getString(StringKey.UI_LIVENESS_TRY_AGAIN));
        }
        Button tryAgainBtn = (Button) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_recap);
        tryAgainBtn.setText(localization.LocalizedStrings.getString(StringKey.UI_LIVENESS_INVALID_BTN));
        // Retry tells the listener to proceed with capture and then closes the dialog.
        tryAgainBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                livenessAlertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });

        // Cancelling is treated like pressing retry, so the listener always receives
        // onProceedConfirm whichever way the dialog closes.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                livenessAlertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onLivenessDefaultAlert(AlertDialog.Builder builder, final LivenessAlertAction livenessAlertAction){
        // The default alert uses the same earlier versus slower choice as the custom alert, but as
        // the dialog message.
        if (livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
            builder.setMessage(localization.LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
        } else {
            builder.setMessage(localization.LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
        }
        // Not cancelable, so the positive button is the only way out and onProceedConfirm is
        // always reached.
        builder.setCancelable(false);

        DialogInterface.OnClickListener proceedListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                livenessAlertAction.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        };
        // The button label is looked up through StringIndexer, not taken from the localized string
        // table used elsewhere.
        builder.setPositiveButton(StringIndexer._getString("7185"), proceedListener);
        builder.create().show();

    }

    @Override
    public void onCustomInvalidPage(Dialog dialog, final InvalidCardAction action){

    }

    @Override
    public void onPause(){
        // The interceptor is notified before super.onPause, matching the order used in onCreate
        // and onResume.
        ActivityInterceptor.beforePause(this);
        super.onPause();
        // Speech is stopped when the activity leaves the foreground so it does not play over other
        // screens.
        if (languageTTSHelper != null){
            languageTTSHelper.stop();
        }
    }

    @Override
    public void onResume(){
        ActivityInterceptor.beforeResume(this);
        super.onResume();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // If the interceptor consumes the event (true), true is returned without normal dispatch;
        // otherwise the event goes to the usual view dispatch.
        boolean b = ActivityInterceptor.interceptDispatchTouchEvent(event);
        return !b ? super.dispatchTouchEvent(event) : b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        boolean b = ActivityInterceptor.interceptTouchEvent(ev);
        // Same rule as dispatchTouchEvent: an intercepted event returns true, and any other event
        // falls through to the base onTouchEvent.
        return !b ? super.onTouchEvent(ev) : b;
    }





}
