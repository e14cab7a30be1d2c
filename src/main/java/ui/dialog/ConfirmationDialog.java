/*
 * Builds a CitiDialog with no title bar, full width and wrap-content height, that touching outside
 * cannot dismiss. Its title, body, button text and confirmation title come from the constructor
 * arguments. businessResult picks which part is shown, and callers show or dismiss the dialog
 * through getDialog(). No click handling is attached here.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiDialog;
import com.renvetro.mobile.payment.R;

public class ConfirmationDialog {

    private CitiDialog dialog;

    public ConfirmationDialog(Context mContext, int businessResult, String buttonText, String confirmationBodyText, String cardInActiveStateTitle, String contactNumber) {

        dialog = new CitiDialog(mContext, R.style.FullScreenStyleDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // confirmView is used below for every businessResult, so the layout must contain it even
        // when it stays hidden; values other than 1 and 2 leave both views at their layout
        // defaults.
        CitiConfirmationView confirmView = dialog.findViewById(R.id.confirm_view);
        // 1 shows the error layout, 2 the confirmation view
        if (businessResult == 1) {
            dialog.findViewById(R.id.rl_error).setVisibility(View.VISIBLE);
        } else if (businessResult == 2) {
            confirmView.setVisibility(View.VISIBLE);
        }

        TextView heading = dialog.findViewById(R.id.titleTextView);
        TextView message = dialog.findViewById(R.id.descriptionTextView);
        CitiButton citiButton = dialog.findViewById(R.id.closeButton);

        heading.setText(cardInActiveStateTitle);
        citiButton.setText(buttonText);
        message.setText(confirmationBodyText);

        confirmView.setTitleColor(ContextCompat.getColor(mContext, R.color.citiBlack));
        // The contact number is shown as the confirmation view's title, in citiBlack.
        confirmView.setTitleText(contactNumber);
    }

    public CitiDialog getDialog() {
        return dialog;
    }

}
