/*
 * Runs a face liveness capture through LivenessSdk and returns the SDK's outcome as this
 * activity's result. onCreate first rejects devices failing supportsArm64, then either starts the
 * capture or waits for the camera permission answer in onRequestPermissionsResult. While the SDK
 * runs, it calls back into addCustomView to inflate the overlay, onStatusChanged to redraw
 * guidance through showPositionFeedback, and showAlert and onCancel to fill in dialogs. The SDK's
 * result arrives in onActivityResult and is forwarded with setResultAndFinish. State shared across
 * calls includes maskDelayer, which limits delayed mask resets to one pending at a time, and
 * auditLogManager timing, which is started in startCapture and logged on result code 1.
 */
package com.telletro.ekyc.liveness;

import sdk.LivenessSdk;
import i18n.LocalizedStrings;
import callback.LivenessEventListener;
import action.LivenessActionHandler;
import ekyc.hkid.HkidCaptureApi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.callback.LivenessAlertAction;
import com.telletro.callback.VerificationCallback;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.ekyc.AbstractCardCaptureActivity;
import com.telletro.ekyc.AppResources;
import com.telletro.selfie.callback.LivenessV2CancelAction;
import com.telletro.selfie.model.LivenessV2AlertAction;
import com.telletro.selfie.model.LivenessV2DevicePositionStatus;
import com.telletro.selfie.model.LivenessV2Status;

import static com.telletro.ekyc.i18n.StringKey.*;

import kdkj.strings.StringIndexer;
import guard.bootstrap.RuntimeGuard;

public class CaptureLivenessV2Activity extends AbstractCardCaptureActivity implements VerificationCallback
    , LivenessEventListener {
    private int timer;
    /**
     * Shows the instruction background and hides both mask views. It clears maskDelayer so a later
     * valid-position status can schedule a new delayed reset.
     */
    private void resetMask(ConstraintLayout instrBg, ConstraintLayout maskLayout, View maskBgView) {
        instrBg.setVisibility(View.VISIBLE);
        maskLayout.setVisibility(View.GONE);
        maskBgView.setVisibility(View.GONE);
        maskDelayer = null;
    }
    /**
     * Passed to startLiveness. onActivityResult branches on resultCode and does not check this
     * value.
     */
    private final int LIVENESS_REQUEST_CODE = 0;
    /**
     * Used as a case label in onRequestPermissionsResult, so it must stay a compile-time constant.
     */
    protected final int PERMISSION_REQUEST_ID = 0;


    /**
     * Runs on the UI thread through onStatusChanged and looks up its views again on every call. It
     * expects the layout that addCustomView added to cameraFeedbackLayout. The position picks the
     * mask image. Only the valid horizontal position goes on to use the facial status.
     */
    private void showPositionFeedback(ViewGroup userFeedbackView, LivenessV2DevicePositionStatus devicePositionStatus,
                                      LivenessV2Status livenessFacialStatus) {
        TextView titleTxt = userFeedbackView.findViewById(AppResources.ViewIds.tlk_liveness_title);
        applyTypeface(2, titleTxt);
        titleTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_HEADER));

        ConstraintLayout instrBgLayout = userFeedbackView.findViewById(AppResources.ViewIds.tlk_custom_instr_bg);
        ConstraintLayout maskLayout = userFeedbackView.findViewById(AppResources.ViewIds.tlk_custom_mask_layout);
        View maskBg = userFeedbackView.findViewById(AppResources.ViewIds.tlk_custom_mask);
        TextView instrTxt = userFeedbackView.findViewById(AppResources.ViewIds.tlk_custom_instr);
        TextView countDownTxt = userFeedbackView.findViewById(AppResources.ViewIds.tlk_countdown_txt);
        ImageView maskImg = userFeedbackView.findViewById(AppResources.ViewIds.tlk_custom_mask_img);
        applyTypeface(2, instrTxt);

        String livenessStatusStr;
        livenessStatusStr = devicePositionStatus.toString();
        // Logs the position name on every status change.
        Log.e(StringIndexer._getString("7313"), livenessStatusStr);

        // Each of the six invalid positions only swaps the mask drawable; the mask itself is made
        // visible after the switch.
        switch (devicePositionStatus) {
            case INVALID_POSITION_UP_1:
                maskImg.setImageResource(AppResources.drawable.b5);
                break;
            case INVALID_POSITION_UP_2:
                maskImg.setImageResource(AppResources.drawable.b6);
                break;
            case INVALID_POSITION_UP_3:
                maskImg.setImageResource(AppResources.drawable.b7);
                break;
            case INVALID_POSITION_DOWN_1:
                maskImg.setImageResource(AppResources.drawable.b3);
                break;
            case INVALID_POSITION_DOWN_2:
                maskImg.setImageResource(AppResources.drawable.b2);
                break;
            case INVALID_POSITION_DOWN_3:
                maskImg.setImageResource(AppResources.drawable.b1);
                break;
            case VALID_POSITION_HORIZONTAL:
                maskImg.setImageResource(AppResources.drawable.b4);
                // hide the mask once the valid position has been held for half a second
                if (maskDelayer == null) {
                    // Built on the UI thread that showPositionFeedback runs on. The null check
                    // keeps one pending reset at a time: three valid statuses inside 500 ms
                    // schedule a single resetMask, which then sets maskDelayer back to null.
                    maskDelayer = new Handler();
                    maskDelayer.postDelayed(
                            () -> resetMask(instrBgLayout, maskLayout, maskBg)
                            , 500);
                }
                // update text on each state
                String defaultCountDown = StringIndexer._getString("7314");
                // Branches on the enum's ordinal, so reordering the LivenessV2Status constants
                // changes which text appears. Ordinals 0 and 3, and any above 8, have no case and
                // leave the previous text in place.
                switch (livenessFacialStatus.ordinal()) {
                    case 1:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_INSTR));
                        countDownTxt.setText(defaultCountDown);
                        break;
                    case 2:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_BLINK));
                        countDownTxt.setText(defaultCountDown);
                        break;
                    // Ordinals 6, 5 and 4 share the blink-count instruction and differ only in the
                    // countdown text shown.
                    case 6:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_BLINK_COUNT));
                        countDownTxt.setText(StringIndexer._getString("7317"));
                        break;
                    case 5:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_BLINK_COUNT));
                        countDownTxt.setText(StringIndexer._getString("7316"));
                        break;
                    case 4:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_BLINK_COUNT));
                        countDownTxt.setText(StringIndexer._getString("7315"));
                        break;
                    case 7:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_BLINK_AGAIN));
                        countDownTxt.setText(defaultCountDown);
                        break;
                    case 8:
                        instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_SUCCESS));
                        countDownTxt.setText(defaultCountDown);
                        break;
                }
                break;
        }


        // Display based on error Feedback
        if (devicePositionStatus != LivenessV2DevicePositionStatus.VALID_POSITION_HORIZONTAL) {
            // This runs after the switch, so for any invalid position it overwrites the
            // instruction text and shows the mask. That undoes what resetMask did.
            instrTxt.setText(LocalizedStrings.get(UI_LIVENESS_CAPTURE_MASK_HEADER));
            instrBgLayout.setVisibility(View.GONE);
            maskLayout.setVisibility(View.VISIBLE);
            maskBg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * markTimeN starts the timing that logElapsedN reports when onActivityResult sees result code
     * 1. The four SDK options are set before startLiveness is called. The activity is passed
     * twice, once as the launching context and once as the event listener.
     */
    private void startCapture() {
        this.auditLogManager.markTimeN();
        LivenessSdk.setEnhanceCaptureEnabled(false);
        LivenessSdk.setContourNotRequired(true);
        LivenessSdk.setShowRecapIcon(false);
        LivenessSdk.setUseSoaringSvg(false);
        LivenessSdk.startLiveness(this, rootPath, HkidCaptureApi.getTimerDuration(), locale, this, LIVENESS_REQUEST_CODE);
    }
    @Override
    public void onLivenessCancel(Dialog dialog, LivenessV2CancelAction cancelAction) {
    }

    @Override
    public void addCustomView(final Context context, ViewGroup cameraFeedbackLayout, LivenessActionHandler actionHandler) {
        // Inflated without a parent and then added by hand. Because of this, the layout_
        // attributes on the root element of the XML are not applied.
        View customView = LayoutInflater.from(context).inflate(AppResources.layout.tlk_custom_liveness_sub_view, null, false);
        Log.e(StringIndexer._getString("7318"), StringIndexer._getString("7319"));
        cameraFeedbackLayout.addView(customView);

        // Looked up on cameraFeedbackLayout after addView, so children of the inflated view can be
        // found.
        RelativeLayout cancelBtn = cameraFeedbackLayout.findViewById(AppResources.ViewIds.tlk_custom_cancel_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay's cancel control goes to the SDK's cancel listener. That
                // listener is what leads to the onCancel dialog.
                actionHandler.getCancelListener().onCancel();
            }
        });

        ConstraintLayout livenessFeedbackVw = cameraFeedbackLayout.findViewById(AppResources.ViewIds.tlk_custom_liveness_vw);
        // The top margin equals the status bar height, which pushes the feedback view below it.
        setViewMargins(livenessFeedbackVw, 0, getStatusBarHeight(), 0, 0);
    }

    @Override
    public void showAlert(Dialog dialog, LivenessV2AlertAction alertAction) {
        String alertTypeStr;
        alertTypeStr = alertAction.getAlertType().toString();
        Log.e(StringIndexer._getString("7320"), alertTypeStr);

        dialog.setContentView(AppResources.layout.tlk_custom_liveness_alert);

        TextView customAlertTitle = dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_title);
        TextView customAlertInstruction = dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);
        if (customAlertTitle != null) {
            // The earlier alert type gets the blink-earlier title; every other type gets the
            // blink-slower title.
            if (alertAction.getAlertType() == LivenessV2AlertAction.AlertType.earlier) {
                customAlertTitle.setText(LocalizedStrings.get(UI_LIVENESS_BLINK_EARLIER));

            } else {
                customAlertTitle.setText(LocalizedStrings.get(UI_LIVENESS_BLINK_SLOWER));
            }
        }
        if (customAlertInstruction != null) {
            customAlertInstruction.setText(LocalizedStrings.get(UI_LIVENESS_TRY_AGAIN));
        }
        Button tryAgainBtn = dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_recap);
        if (tryAgainBtn != null) {
            tryAgainBtn.setText(LocalizedStrings.get(UI_LIVENESS_INVALID_BTN));
            // The button and a back-press cancel both confirm to proceed and then dismiss. The
            // cancel listener is attached only when the button is found.
            tryAgainBtn.setOnClickListener(v -> {
                // close custom dialog
                alertAction.getListener().onProceedConfirm();
                dialog.dismiss();
            });
            dialog.setOnCancelListener (dialog1 -> {
                alertAction.getListener().onProceedConfirm();
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    @Override
    public void onStatusChanged(ViewGroup cameraFeedbackLayout, LivenessV2Status livenessDetectionStatus, LivenessV2DevicePositionStatus livenessPositionStatus) {
        // The view updates are posted with runOnUiThread. The arguments change order: position
        // comes before detection status.
        runOnUiThread(() -> showPositionFeedback(cameraFeedbackLayout, livenessPositionStatus, livenessDetectionStatus));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on resultCode, not requestCode. Code 1 logs success and finishes.
        // Code 8 shows the message extra as a toast and finishes with result 8. Any other
        // code is passed through unchanged.
        switch (resultCode) {
            case 1:
                // Reports the time elapsed since markTimeN in startCapture.
                this.auditLogManager.logElapsedN();
                setResultAndFinish(1, data);

                break;
            case 8: {
                // The extra key is looked up at runtime. If it is absent, the activity still
                // finishes with code 8 but shows no toast.
                String key = StringIndexer._getString("7321");
                if (data.hasExtra(key)) {
                    Toast.makeText(this, data.getStringExtra(key), Toast.LENGTH_SHORT).show();
                }
                setResultAndFinish(8, data);
                break;
            }
            default:
                setResultAndFinish(resultCode, data);
        }
    }

    @Override
    public void onDefaultInvalidDialog(AlertDialog.Builder builder, InvalidCardAction invalidCardAction) {

    }

    @Override
    public void onDefaultDialogFlip(AlertDialog.Builder builder, FlipAction flipAction) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLivenessDefaultAlert(AlertDialog.Builder builder, LivenessAlertAction alertAction) {

    }

    @Override
    public void onLivenessCustomAlert(Dialog dialog, LivenessAlertAction alertAction) {

    }

    @Override
    public void onCancel(Dialog dialog, CancelAction cancelAction) {
        // Stops speech before the cancel page appears, so prompts do not keep playing over it.
        LanguageTTSHelper languageTTSHelper = this.languageTTSHelper;
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }

        dialog.setContentView(AppResources.layout.tlk_custom_cancel_page);
        if (cancelAction.getOrientation() == CancelAction.Orientation.landscape) {
            ConstraintLayout cancelDialog = dialog.findViewById(AppResources.ViewIds.tlk_cancel_dialog);
            // In landscape, the dialog root is rotated a quarter turn so the content stays
            // upright.
            cancelDialog.setRotation(90);
        }

        TextView customLivenessInstruction = dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
        if (customLivenessInstruction != null) {
            customLivenessInstruction.setText(LocalizedStrings.get(UI_CANCEL_PAGE_INSTR));
        }
        if (dialog.getWindow() != null) {
            // FLAG_SECURE keeps the cancel page out of screenshots and non-secure displays.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Button cancelBtn = dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
        cancelBtn.setText(LocalizedStrings.get(UI_BTN_CONFIRM));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button before notifying the listener, so a second tap cannot send a
                // second confirm.
                cancelBtn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelConfirm();

                dialog.dismiss();
            }
        });
        Button keepBtn = dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
        keepBtn.setText(LocalizedStrings.get(UI_BTN_BACK));
        keepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepBtn.setClickable(false);
                cancelAction.getOnCancelListener().onCancelDenied();
                dialog.dismiss();
            }
        });

        // A back-press cancel calls onResume and dismisses. It calls neither onCancelConfirm nor
        // onCancelDenied.
        dialog.setOnCancelListener (dialog1 -> {
            onResume();
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onCustomInvalidPage(Dialog dialog, InvalidCardAction invalidCardAction) {

    }

    @Override
    public void onCustomViewFlip(Dialog dialog, FlipAction flipAction) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The guard hook runs before super.onCreate.
        RuntimeGuard.beforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // On an unsupported device this finishes with code 8 and a message extra. The return keeps
        // the permission check and the capture from running.
        if (!supportsArm64()) {
            Intent intent = new Intent();
            intent.putExtra(StringIndexer._getString("7322"), StringIndexer._getString("7323"));
            setResultAndFinish(8, intent);
            return;
        }

        String cameraPermission = StringIndexer._getString("7324");
        int camPermission = checkSelfPermission(cameraPermission);
        // When permission is missing, capture is deferred until onRequestPermissionsResult.
        // Otherwise it starts at once.
        if (camPermission == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{cameraPermission}, PERMISSION_REQUEST_ID);
        } else {
            startCapture();
        }
    }
    /*
    Check App Permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One permission is requested, so the loop normally runs once. A denial finishes with code
        // 4 and a message taken from ERROR_NO_DEVICE_SUPPORT. A grant starts the capture. An empty
        // grantResults array, as happens when the request is interrupted, does neither.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_ID: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Intent intent = new Intent();
                        String errorMsg = getResources().getString(AppResources.string.ERROR_NO_DEVICE_SUPPORT);
                        intent.putExtra(StringIndexer._getString("7325"), errorMsg);
                        setResultAndFinish(4, intent);
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startCapture();
                    }
                }
            }
        }
    }

    @Override
    public void onCardCaptureStatusUpdate(CardCaptureStatus cardCaptureStatus) {

    }

    @Override
    public void onCardCaptureView(Context context, androidx.appcompat.app.AppCompatDelegate dialog, CardCustomViewInfo cardCustomViewInfo) {

    }

    @Override
    public void onResume() {
        // The guard hook runs before super.onResume.
        RuntimeGuard.beforeResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        RuntimeGuard.beforePause(this);
        super.onPause();
        // Stops text-to-speech whenever the activity pauses, the same way onCancel does.
        LanguageTTSHelper languageTTSHelper = this.languageTTSHelper;
        if (languageTTSHelper != null) {
            languageTTSHelper.stop();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When interceptDispatchTouch returns true, the event counts as handled and never reaches
        // super, so no view in the activity receives it.
        boolean mngr = RuntimeGuard.interceptDispatchTouch(ev);
        if (!mngr)
            mngr = super.dispatchTouchEvent( ev );
        return mngr;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same rule as dispatchTouchEvent: a true result from interceptTouch skips the default
        // onTouchEvent handling.
        boolean mngr = RuntimeGuard.interceptTouch(event);
        if (!mngr)
            mngr = super.onTouchEvent( event );
        return mngr;
    }
}
