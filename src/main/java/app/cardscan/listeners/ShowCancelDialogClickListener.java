/*
 * Builds and shows the cancel confirmation page each time its view is clicked. Every click makes a
 * new non-cancelable dialog from the tlk_cancel_page layout and fills its texts from
 * LocalizedManager. It wires Yes to CancelConfirmButtonListener, which finishes the activity, and
 * No to CancelDeniedButtonListener, which only closes the dialog.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telletro.card.scan.cnGen2.CnActivity;
import com.telletro.card.Resources2;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;

public final class ShowCancelDialogClickListener implements android.view.View.OnClickListener {
    public final CnActivity activity;

    public ShowCancelDialogClickListener(CnActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        CnActivity currentActivity = this.activity;
        int defaultFlag = CnActivity.DEFAULT_FLAG;
        Dialog dialog = new Dialog(currentActivity, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(Resources2.layout.tlk_cancel_page);
        dialog.setCancelable(false);
        // The instruction text is optional in the layout and is skipped when not found. Both
        // buttons must exist, since their lookups are used without a null check.
        TextView tv = dialog.findViewById(Resources2.ViewIds.tlk_cancel_instr);
        if (tv != null) {
           tv.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
        }
        if(dialog.getWindow() != null){
            dialog.getWindow().addFlags(8192);
        }
        Button btn1 = dialog.findViewById(Resources2.ViewIds.tlk_cancel_confirm);
        btn1.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        btn1.setOnClickListener(new CancelConfirmButtonListener(currentActivity, btn1, dialog));
        Button btn3 = dialog.findViewById(Resources2.ViewIds.tlk_cancel_denied);
        btn3.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
        btn3.setOnClickListener(new CancelDeniedButtonListener(btn3, dialog));
        // Because the dialog is not cancelable, this listener runs only through a direct cancel
        // call on the dialog.
        dialog.setOnCancelListener(new DialogResumeCancelListener(currentActivity, dialog));
        dialog.show();
        
    }
    
}
