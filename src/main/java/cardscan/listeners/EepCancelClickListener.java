/*
 * Shows a full-screen cancel confirmation page when the cancel view is tapped. All text comes from
 * LocalizedManager. The Yes button goes to CancelConfirmClickListener, which finishes the
 * activity, and the No button goes to CancelDeniedClickListener, which closes the page. A cancel
 * of the dialog itself goes to CancelDismissListener.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telletro.card.R;
import com.telletro.card.scan.cardEep.EepActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;

public final class EepCancelClickListener implements View.OnClickListener {
    public final EepActivity activity;

    public EepCancelClickListener(EepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Cancel confirmation page; screenshots of it are blocked
        Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.tlk_cancel_page);
        dialog.setCancelable(false);
        TextView instruction = (TextView) dialog.findViewById(R.id.tlk_cancel_instr);
        // The instruction view is filled only if the layout has it. The two buttons are used
        // without a null check, so the layout must contain both.
        if (instruction != null) {
            instruction.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Button confirmButton = (Button) dialog.findViewById(R.id.tlk_cancel_confirm);
        confirmButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        confirmButton.setOnClickListener(new CancelConfirmClickListener(this.activity, confirmButton, dialog));
        Button deniedButton = (Button) dialog.findViewById(R.id.tlk_cancel_denied);
        deniedButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
        deniedButton.setOnClickListener(new CancelDeniedClickListener(deniedButton, dialog));
        // The cancel route resumes the activity, although back presses cannot cancel this dialog,
        // as set above.
        dialog.setOnCancelListener(new CancelDismissListener(this.activity, dialog));
        dialog.show();
    }
}
