/*
 * Runs a two-stage identity capture. On creation it checks for a camera, then launches a card
 * capture through IntegrateHKIDApi. When that returns, it saves the card image, lines and card
 * info into the static CaptureResultStore. If livenessRequired is set, it then launches a liveness
 * capture, and merges that second result with the stored card data before returning it; otherwise
 * the card result is returned as it came. The two launches are told apart in onActivityResult by
 * their request codes, so the store must be filled by the first result before the second arrives.
 * The remaining overrides build the cancel, invalid-card, flip and liveness-alert dialogs and the
 * card capture overlay.
 */
package com.telletro.ekyc.card2003fv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.telletro.card.CardType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.utils.Logger;
import com.telletro.ekyc.AbstractCardCaptureActivity;
import com.telletro.ekyc.AppResources;
import com.telletro.ekyc.CustomView.CaptureCallbackHolder;
import com.telletro.ekyc.CustomView.CardCaptureView;
import com.telletro.ekyc.i18n.StringKey;
import com.telletro.ekyc.utils.FrameworkError;
import com.telletro.locale.LocalizedManager;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.util.ArrayList;

import app.bootstrap.AppHooks;
import kdkj.strings.StringIndexer;
import localization.LocalizedStrings;

/**
 * Each IntegrateHKIDApi.capture call below passes this activity twice, in both the card and the
 * liveness stage.
 */
public class Capture2003fvActivity extends AbstractCardCaptureActivity implements VerificationCallback {
    /**
     * Request codes must differ, because onActivityResult picks the next step only from which of
     * these two values comes back.
     */
    private final int HKID2003FV_REQUEST_CODE = 0;
    private final int LIVENESS_REQUEST_CODE = 1;

    /**
     * Set only in onCardCaptureView, so it stays null until the capture API asks for the overlay.
     */
    private CardCaptureView cardCaptureView;
    private CaptureCallbackHolder mCardCancelAction;

    /**
     * Remove old front card image, and
     * store the latest front card image, card info, and captured lines to static variables.
     * @param intent data from onActivityResult
     * @throws SystemErrorException throws captureDataError error code to indicate captured data are incorrect
     */
    private void storeCaptureResult(Intent intent) throws SystemErrorException {

        // Each check throws on the first missing or short piece, but earlier steps have already
        // written to the store, so a later failure leaves the front image or lines already
        // replaced.
        String frontKey = StringIndexer._getString("7118");
        if(intent.hasExtra(frontKey)) {
            CaptureResultStore.cardImages.remove(RawDataAttribute.CARD_FRONT);
            CaptureResultStore.cardImages.put(RawDataAttribute.CARD_FRONT, intent.getByteArrayExtra(frontKey));
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }

        String linesKey = StringIndexer._getString("7119");
        if (intent.hasExtra(linesKey)) {
            CaptureResultStore.captureLines = intent.getStringArrayListExtra(linesKey);
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }

        // Fewer than three captured lines counts as bad data, the same minimum that
        // putResultExtras checks again before building the final result.
        if (CaptureResultStore.captureLines.size() < 3) {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }

        String cardInfoKey = StringIndexer._getString("7120");
        if (intent.hasExtra(cardInfoKey)) {
            CaptureResultStore.cardInfo = (CardInfo) intent.getParcelableExtra(cardInfoKey);
            // The card type is overwritten with HKID2003 whatever type the parcel carried.
            CaptureResultStore.cardInfo.setCardType(CardType.HKID2003);
        } else {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
    }

    /**
     * <p>Add card images and card info to the output intent for final return result.</p>
     *
     * @param captureLines   list of the captured lines, at least three
     * @param cardInfo       card info object
     * @param data           data from onActivityResult
     * @throws SystemErrorException throws captureDataError error code to indicate captured data are incorrect
     */
    private void putResultExtras(ArrayList<String> captureLines, CardInfo cardInfo, Intent data) throws SystemErrorException {
        // Runs against the static store, so if storeCaptureResult never succeeded the lines list
        // can be empty and this throws captureDataError.
        if (captureLines.size() < 3 || cardInfo == null) {
            throw new SystemErrorException(FrameworkError.captureDataError);
        }
        String frontKey = StringIndexer._getString("7114");
        // Any byte array the liveness result already holds under frontKey is moved to a second
        // key, freeing frontKey for the stored card front written at the end.
        if(data.hasExtra(frontKey)) {
            data.putExtra(StringIndexer._getString("7115"), data.getByteArrayExtra(frontKey));
            data.removeExtra(frontKey);
        }
        data.putExtra(StringIndexer._getString("7116"), captureLines);
        data.putExtra(StringIndexer._getString("7117"), cardInfo);
        // HashMap.get returns null when no CARD_FRONT entry exists, in which case a null array is
        // put under frontKey.
        data.putExtra(frontKey, CaptureResultStore.cardImages.get(RawDataAttribute.CARD_FRONT));
    }

    private void startLivenessCapture() {
        // Starts the timer that logElapsedN reads when the liveness result comes back in
        // onActivityResult.
        auditLogManager.markTimeN();
        // Liveness runs windowed, while startHkidCapture turns full screen on for the card stage.
        IntegrateHKIDApi.setFullScreen(false);
        IntegrateHKIDApi.capture(this, rootPath, -1, locale, CaptureType.LIVENESS, this, this, LIVENESS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(getClass(), StringIndexer._getString("7121") + requestCode + StringIndexer._getString("7122") + resultCode);

        // The same key is written with an error message on failure and read back for the toast
        // when a result with code 8 arrives.
        String resKey = StringIndexer._getString("7123");

        switch (resultCode) {
        // Only result code 1 moves the flow forward; every other code is passed to
        // setResultAndFinish with its data unchanged.
        case 1:
            // With result code 1, a request code other than the two constants matches neither
            // case, and nothing is set or finished.
            switch (requestCode) {
            case HKID2003FV_REQUEST_CODE:
                try {
                    storeCaptureResult(data);
                } catch (SystemErrorException e) {
                    // On bad capture data the error code and message replace a normal result, and
                    // the activity ends with code 8, the code this class uses for its own
                    // failures.
                    data.putExtra(resKey, e.getError().getCodeAndMessage());
                    setResultAndFinish(8, data);
                    return;
                }
                // Without liveness the card stage's own intent is returned, so putResultExtras
                // never reshapes it.
                if (!livenessRequired) {
                    setResultAndFinish(resultCode, data);
                } else {
                    startLivenessCapture();
                }
                break;
            case LIVENESS_REQUEST_CODE:
                auditLogManager.logElapsedN();
                try {
                    // Combines the liveness intent with the lines and card info stored by the card
                    // stage, for example three stored lines plus the stored front image.
                    putResultExtras(CaptureResultStore.captureLines, CaptureResultStore.cardInfo, data);
                    setResultAndFinish(1, data);
                } catch (SystemErrorException e) {
                    data.putExtra(resKey, e.getError().getCodeAndMessage());
                    setResultAndFinish(8, data);
                }
                break;
            }
            break;
        case 8:
            if (data.hasExtra(resKey)) {
                Toast.makeText(this, data.getStringExtra(resKey), Toast.LENGTH_SHORT).show();
            }
            setResultAndFinish(resultCode, data);
            break;
        case 4:
            setResultAndFinish(resultCode, data);
            break;
        case 5:
            setResultAndFinish(resultCode, data);
            break;
        default:
            setResultAndFinish(resultCode, data);
        }
    }

    @Override
    public void onCancel(Dialog dialog, CancelAction action) {
        // Speech is stopped before the dialog covers the capture screen.
        if(languageTTSHelper!=null){
            languageTTSHelper.stop();
        }
        dialog.setContentView(AppResources.layout.tlk_custom_cancel_page);
        // In landscape only the content layout is turned 90 degrees; the dialog window itself is
        // left as is.
        if (action.getOrientation() == CancelAction.Orientation.landscape) {
            ConstraintLayout layout = (ConstraintLayout) dialog.findViewById(AppResources.ViewIds.tlk_cancel_dialog);
            layout.setRotation(90);
        }
        TextView instr = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_cancel_instr);
        if(instr != null) {
            instr.setText(LocalizedStrings.getString(StringKey.UI_CANCEL_PAGE_INSTR));
        }
        if(dialog.getWindow() != null) {
            // FLAG_SECURE keeps the dialog window out of screenshots and non-secure displays while
            // card data may be on screen.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        final Button btnConfirm = (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_confirm);
        btnConfirm.setText(LocalizedStrings.getString(StringKey.UI_BTN_CONFIRM));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each button disables itself before calling the listener, so a quick double tap
                // cannot confirm or deny twice.
                btnConfirm.setClickable(false);
                action.getOnCancelListener().onCancelConfirm();
                dialog.dismiss();
            }
        });
        final Button btnBack = (Button) dialog.findViewById(AppResources.ViewIds.tlk_cancel_denied);
        btnBack.setText(LocalizedStrings.getString(StringKey.UI_BTN_BACK));
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnBack.setClickable(false);
                action.getOnCancelListener().onCancelDenied();
                dialog.dismiss();
            }
        });
        // A back press calls this activity's onResume directly, running the resume hook and log
        // again, and reports neither confirm nor deny to the cancel listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                onResume();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCardCaptureStatusUpdate(CardCaptureStatus status) {
        // Status updates can arrive before onCardCaptureView has built the view; they are dropped
        // until then.
        if (cardCaptureView == null) return;
        cardCaptureView.updateStatus(status);
    }

    @Override
    public void onCardCaptureView(Context context, AppCompatDelegate fragment, CardCustomViewInfo cardCustomViewInfo) {
        mCardCancelAction = new CaptureCallbackHolder();
        // The listener is an empty anonymous subclass, so only CaptureListener's own behaviour
        // applies to events from the view.
        mCardCancelAction.setListener(new CaptureCallbackHolder.CaptureListener() {});
        cardCaptureView = new CardCaptureView(context, null, mCardCancelAction, cardCustomViewInfo, locale);
        // The capture view is wrapped in a RelativeLayout that fills the parent and is added over
        // the existing content, not in place of it.
        ViewGroup layout = new RelativeLayout(context);
        layout.addView(cardCaptureView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        fragment.addContentView(layout, lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The app hook runs before super.onCreate, matching the pause and resume hooks that also
        // run before their super calls.
        AppHooks.onActivityCreate(this,savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without any camera the activity ends at once with code 8 and an error extra, and no
        // capture is started.
        if (!isDeviceSupported()) {
            Intent intent = new Intent();
            intent.putExtra(
                StringIndexer._getString("7124"),
                StringIndexer._getString("7125"));
            setResultAndFinish(8, intent);
            return;
        }
        // The font is loaded before capture starts because onCustomInvalidPage applies it to its
        // retry button.
        boldFont = Typeface.createFromAsset(
                getApplicationContext().getAssets(), StringIndexer._getString("7126"));
        startHkidCapture();
    }

    private Typeface boldFont;

    @Override
    public void onCustomInvalidPage(Dialog dialog, InvalidCardAction action) {
        dialog.setContentView(AppResources.layout.tlk_custom_invalid_card);
        TextView title = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_invalid_title);
        // Title, instruction and layout are null-checked, but the retry button is used directly,
        // so the layout must contain tlk_invalid_recap.
        if(title != null) {
            title.setText(LocalizedStrings.getString(StringKey.UI_INVALID_PAGE_HEADER));
        }
        TextView instr = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_invalid_instr);
        if(instr != null) {
            instr.setText(LocalizedStrings.getString(StringKey.UI_INVALID_ID_CONTENT));
        }
        ConstraintLayout layout = (ConstraintLayout) dialog.findViewById(AppResources.ViewIds.tlk_invalid_dialog);
        if(layout != null){
            if (action.getOrientation() == InvalidCardAction.Orientation.landscape) {
                layout.setRotation(90);
            } else {
                layout.setRotation(0);
            }
        }
        Button btnRecap = (Button) dialog.findViewById(AppResources.ViewIds.tlk_invalid_recap);
        btnRecap.setTypeface(boldFont);
        btnRecap.setText(LocalizedStrings.getString(StringKey.UI_CARD_TRYAGAIN_BTN));
        btnRecap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action.getOnInvalidCardActionListener().onRecaptureConfirm();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCustomViewFlip(Dialog dialog, final FlipAction action) {
    }

    @Override
    public void onDefaultDialogFlip(AlertDialog.Builder builder, final FlipAction action) {
        builder.setMessage(LocalizedManager.getString(com.telletro.locale.StringKey.UI_CARD_FLIP_DIALOG_INSTR));
        // Not cancelable, so the only way out is OK, which tells the flip listener to proceed
        // before closing.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(AppResources.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                action.getOnFlipActionListener().onProceedConfirm();
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onDefaultInvalidDialog(AlertDialog.Builder builder, final InvalidCardAction action) {
        builder.setMessage(LocalizedManager.getString(com.telletro.locale.StringKey.UI_CARD_INVALID_PAGE_INSTR));
        // Back press is disabled, so recapture is the only path out of this dialog.
        builder.setCancelable(false);
        DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.getOnInvalidCardActionListener().onRecaptureConfirm();
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(StringIndexer._getString("7127"), okClick);
        builder.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(getClass(), StringIndexer._getString("7128"));
    }

    @Override
    public void onLivenessCustomAlert(Dialog dialog, final LivenessAlertAction action) {
        dialog.setContentView(AppResources.layout.tlk_custom_liveness_alert);
        TextView title = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_title);
        TextView instr = (TextView) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_instr);
        if(title != null) {
            // The alert type chooses between the two liveness hints; every type other than earlier
            // shows the slower message.
            if (action.getAlertType() == LivenessAlertAction.AlertType.earlier) {
                title.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
            } else {
                title.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
            }
        }
        if(instr != null) {
            instr.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_TRY_AGAIN));
        }
        Button btnRecap = (Button) dialog.findViewById(AppResources.ViewIds.tlk_liveness_alert_recap);
        btnRecap.setText(LocalizedStrings.getString(StringKey.UI_LIVENESS_INVALID_BTN));
        btnRecap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                action.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        });
        // Cancelling with back does the same as the button, so the liveness flow proceeds either
        // way.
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
    public void onLivenessDefaultAlert(AlertDialog.Builder builder, final LivenessAlertAction action) {
        if (action.getAlertType() == LivenessAlertAction.AlertType.earlier) {
            builder.setMessage(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_EARLIER));
        } else {
            builder.setMessage(LocalizedStrings.getString(StringKey.UI_LIVENESS_BLINK_SLOWER));
        }
        // Unlike the custom alert, this one cannot be cancelled and proceeds only through its
        // button.
        builder.setCancelable(false);
        DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.getOnAlertListener().onProceedConfirm();
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(StringIndexer._getString("7129"), okClick);
        builder.create().show();
    }

    @Override
    public void onPause() {
        AppHooks.onActivityPause(this);
        super.onPause();
        Logger.debug(getClass(), StringIndexer._getString("7130"));

        // Speech output is stopped whenever the activity leaves the foreground.
        if(languageTTSHelper != null){
            languageTTSHelper.stop();
        }
    }

    @Override
    public void onResume() {
        AppHooks.onActivityResume(this);
        super.onResume();
        Logger.debug(getClass(), StringIndexer._getString("7131"));
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
        boolean isProcessed = AppHooks.interceptTouchDispatch(ev);
        // If the hook reports the event handled, true is returned and normal dispatch to child
        // views is skipped.
        return isProcessed ? isProcessed : super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isProcessed = AppHooks.interceptTouchEvent(event);
        return isProcessed ? isProcessed : super.onTouchEvent(event);
    }

    /**
     * Uses the captureType field for the card stage, while startLivenessCapture always passes
     * CaptureType.LIVENESS.
     */
    public void startHkidCapture() {
        IntegrateHKIDApi.setFullScreen(true);
        // The zoom level is set before each card capture launch, so it applies to that launch.
        IntegrateHKIDApi.setZoomLevel(10);
        IntegrateHKIDApi.capture(this, rootPath, -1, locale, captureType, this, this, HKID2003FV_REQUEST_CODE);
    }

    /** Capture needs a camera. */
    private boolean isDeviceSupported() {
        // FEATURE_CAMERA_ANY is true for a camera facing either way, so a device with only a front
        // camera still passes.
        return getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY);
    }
}
