/*
 * Bottom sheet built from one layout that holds a title, a message and two buttons; the
 * four-argument constructor hides the second button, and the five-argument one shows both. After
 * setContentView, a posted task sets the sheet's peek height to the content view's measured
 * height, so the collapsed sheet shows the whole content. Enroll clicks call the listener's
 * onConfirm and remind-later clicks call onDismiss. Neither click dismisses the dialog here.
 */
package app.ui.bottomsheet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogs.DialogListener;

public class CfcaBottomSheetDialog extends BottomSheetDialog {

    private TextView reminderTextView;
    private CitiButton enrollButton;
    private CitiButton remindLaterButton;
    private TextView reminderMessageTextView;
    private DialogListener listener;
    final Context context;
    private String message;
    private String title;
    private String primaryButtonText;
    private String secondaryButtonText;

    // Single-button variant: the remind-later button is hidden
    public CfcaBottomSheetDialog(Context context, String title, String message, String primaryButtonText) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryButtonText = primaryButtonText;

        // A null root means the layout's own root layout params are not applied until
        // setContentView places the view.
        View view = getLayoutInflater().inflate(R.layout.layout_cfca_bottom_sheet, null);
        initSingleButtonViews(view);
        setContentView(view);
        // Must run after setContentView, because setPeekHeight needs the view to have a parent.
        postPeekHeightAdjust(view);

    }

    /**
     * Default two-button layout
     */
    public CfcaBottomSheetDialog(Context context, String title, String message, String primaryButtonText, String secondaryButtonText) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.message = message;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;

        View view = getLayoutInflater().inflate(R.layout.layout_cfca_bottom_sheet, null);
        initViews(view);
        setContentView(view);
        postPeekHeightAdjust(view);

    }

    /**
     * Posted rather than run directly because the view's height is still zero before the layout
     * pass. The no-arg Handler binds to the calling thread's Looper, so construct this dialog on
     * the main thread.
     */
    private void postPeekHeightAdjust(View view) {
        new Handler().post(() -> setPeekHeight(view));
    }

    /**
     * Finds the material library's design_bottom_sheet container through the content view's
     * parent. The peek height then equals the content height, for example 600 px of content gives
     * a 600 px peek.
     */
    private static void setPeekHeight(View view) {
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent.findViewById(R.id.design_bottom_sheet));
        behavior.setPeekHeight(view.getHeight());
    }

    private void onEnrollClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * With the listener unset, both buttons are inert, since the listener is only read at click
     * time.
     */
    private void onRemindLaterClicked(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Only the two-button path calls this; the single-button path leaves secondaryButtonText null
     * and sets its texts inline instead.
     */
    private void bindTexts() {
        reminderTextView.setText(title);
        reminderMessageTextView.setText(message);
        enrollButton.setButtonText(primaryButtonText);
        remindLaterButton.setButtonText(secondaryButtonText);
    }

    private void bindClickListeners() {
        enrollButton.setOnClickListener(this::onEnrollClicked);
        remindLaterButton.setOnClickListener(this::onRemindLaterClicked);
    }

    private void initSingleButtonViews(View view) {
        enrollButton = view.findViewById(R.id.btn_enrollNow);
        remindLaterButton = view.findViewById(R.id.btn_remindLater);
        reminderMessageTextView = view.findViewById(R.id.tv_reminder_msg);
        reminderTextView = view.findViewById(R.id.tv_reminder);
        // GONE, not INVISIBLE, so the hidden button takes no space. Its click listener is still
        // attached by bindClickListeners but cannot be reached.
        remindLaterButton.setVisibility(View.GONE);
        reminderTextView.setText(title);
        reminderMessageTextView.setText(message);
        enrollButton.setButtonText(primaryButtonText);
        bindClickListeners();
    }

    private void initViews(View view) {
        enrollButton = view.findViewById(R.id.btn_enrollNow);
        remindLaterButton = view.findViewById(R.id.btn_remindLater);
        reminderMessageTextView = view.findViewById(R.id.tv_reminder_msg);
        reminderTextView = view.findViewById(R.id.tv_reminder);
        bindClickListeners();
        bindTexts();
    }

    /**
     * Can be called after construction because clicks look up the listener only when they happen.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
