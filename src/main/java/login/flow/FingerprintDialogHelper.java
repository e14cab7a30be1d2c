/*
 * Shows a fingerprint prompt in an AlertDialog and keeps its icon, message and cancel button in
 * line with an error flag and a set of optional text labels. show() builds the dialog from a
 * layout and reuses it until hide() dismisses it. showMessage() and setTitle() redraw the views
 * through updateDialogViews, which prefers a label and falls back to the text passed in. Once an
 * error is recorded, errorState blocks later messages and titles until resetState() or a cancel
 * clears it. Labels from setLabels() take effect at the next redraw.
 */
package login.flow;

import com.renvetro.mobile.pt3.R;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import fingerprint.FingerprintPrompt;
import fingerprintcallback.FingerprintCancelListener;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import app.logging2.Logger2;

public class FingerprintDialogHelper implements FingerprintPrompt {

    private final Context context;
    @Nullable
    private AlertDialog dialog;

    @Nullable
    private FingerprintCancelListener listener;

    @Nullable
    private String message;

    /**
     * Once true, showMessage ignores every later call and setTitle stops redrawing; only
     * onCancelClicked and resetState set it back to false.
     */
    private boolean errorState = false;

    @Nullable
    private String labelDefault;
    @Nullable
    private String labelError;
    @Nullable
    private String labelLocked;
    @Nullable
    private String labelCancel;

    public FingerprintDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * In error state labelError is returned, otherwise labelDefault; null means the labels map
     * lacked that key, and callers then fall back to the text they were given.
     */
    @Nullable
    private String currentMessage() {
        return errorState ? labelError : labelDefault;
    }

    /**
     * Takes an unused Object so one method can serve as both the cancel button's click listener
     * and the dialog's cancel listener; the error state is cleared before notifying, so the next
     * attempt can show messages again.
     */
    private void onCancelClicked(@Nullable Object ignored) {
        errorState = false;
        message = null;
        if (listener != null) listener.onCancel();
    }

    private void updateDialogViews(@Nullable String msg, boolean withError) {
        // Before show() creates the dialog nothing is drawn; the fields keep the state, and show()
        // redraws only when an error was stored.
        if (dialog == null) return;

        ImageView avatar = dialog.findViewById(R.id.dialogIcon);
        TextView messageView = dialog.findViewById(R.id.dialogMessage);
        TextView cancel = dialog.findViewById(R.id.cancelButton);

        // Chooses one of two fixed images depending on withError.
        if (avatar != null)
            avatar.setImageResource(
                    withError ? 2131231983 : 2131232006);

        if (messageView != null) {
            String computed = currentMessage();
            messageView.setText(computed != null ? computed : msg);
            if (withError)
                messageView.getResources().getColor(2131099825);
        }
        if (cancel != null) {
            // Falls back to the literal "Cancel" when setLabels supplied no cancel label.
            cancel.setText(labelCancel != null ? labelCancel : "Cancel");
            cancel.setOnClickListener(this::onCancelClicked);
        }
    }

    @Override
    public void showMessage(String msg, boolean withError) {
        if (errorState) {
            return;
        }
        this.errorState = withError;
        this.message = msg;
        updateDialogViews(msg, withError);
    }

    @Override
    public void setCancelListener(@Nullable FingerprintCancelListener listener) {
        this.listener = listener;
    }

    public void resetState() {
        errorState = false;
        message = null;
    }

    @Override
    public void hide() {
        try {
            if (dialog != null) {
                // The reference is cleared only after a dismiss, so a dialog that is not showing
                // stays cached and show() reuses it.
                if (dialog.getContext() != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
            Logger2.error("hide dialog", e.getMessage());
        }

    }

    public FingerprintPrompt setLabels(@Nullable Map<String, String> labels) {
        if (labels != null) {
            labelDefault = labels.get("Lbl_FPLogin_Android");
            labelError = labels.get("Lbl_FPLogin_Unsuccessful_Android");
            labelLocked = labels.get("Lbl_FPLogin_Locked_Android");
            labelCancel = labels.get("Lbl_FPLogin_Cancel");
        } else {
            labelDefault = null;
            labelError = null;
            labelLocked = null;
            labelCancel = null;
        }
        return this;
    }

    @Override
    public void setTitle(String title) {
        if (!errorState) {
            String def = labelDefault != null ? labelDefault : title;
            updateDialogViews(def, false);
        }
    }

    @Override
    public boolean shouldReportOsLockAsSpecificError() {
        return true;
    }

    @Override
    public void show() {
        if (dialog == null) {
            // setCancelable(false) stops the back key from dismissing the dialog, so it closes
            // through hide() or the cancel button.
            dialog = new AlertDialog.Builder(context)
                    .setView(2131558886)
                    .setOnCancelListener(this::onCancelClicked)
                    .setCancelable(false)
                    .create();
        }
        dialog.show();

        // Restores the error view when an error was recorded before the dialog became visible.
        if (errorState) {
            String msgToShow = (message != null) ? message : null;
            updateDialogViews(msgToShow, true);
        }
    }
}
