/*
 * Shows a bottom sheet with an HTML message, two labelled buttons and a close icon, and reports
 * taps to a DialogActionListener. The constructor stores the texts, inflates the layout, binds the
 * views and click handlers, and sets the content view, which also registers the view with the
 * GlassboxManager. It then posts a task that sizes the sheet once layout has run. The positive
 * button and the close icon both call onDismiss, the negative button calls onNegativeAction, and a
 * tap is dropped while no listener is set.
 */
package apprating.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvirio.mobile.domain_common.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import app.logging2.Logger2;
import app.dialog.DialogActionListener;
import glassbox.GlassboxManager;

public class ActionBottomSheetDialog extends BottomSheetDialog {
    private final Context context;
    /**
     * Stays null until setListener is called, so every click handler checks it before use.
     */
    protected DialogActionListener listener;
    private TextView messageView;
    private ImageView iconView;
    private CUCiruclarProgressButton positiveButton, negativeButton;
    private String htmlText, positiveLabel, negativeLabel, iconDescription,hint;
    private GlassboxManager viewBinder;

    public ActionBottomSheetDialog(
            Context context,
            String htmlText,
            String positiveLabel,
            String negativeLabel,
            String iconDescription,
            String hint,
            boolean setIconDescription,
            GlassboxManager viewBinder
    ) {
        super(context, R.style.BottomSheetDialogDailogWrapWitdhTheme);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.popup_apprating_bottom_sheet_dialog, null);
        this.htmlText = htmlText;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.iconDescription = iconDescription;
        this.hint = hint;
        this.viewBinder = viewBinder;
        // Has to follow the field assignments above, because bindViews reads htmlText,
        // positiveLabel and negativeLabel.
        bindViews(view);
        // viewBinder must already be assigned here, because the overridden setContentView passes
        // the view to it.
        setContentView(view);
        // Runs after setContentView, so the inflated view already has a parent that holds the
        // design_bottom_sheet container.
        scheduleSheetHeight(view);
        if (setIconDescription) {
            // Only when the flag is true is iconDescription applied as the close icon's content
            // description; otherwise the layout's own description stays.
            applyIconDescription();
        }
    }

    private void scheduleSheetHeight(View view) {
        // new Handler() uses the calling thread's Looper, so the constructor must run on a thread
        // that has one. Posting delays setPeekHeight until after the queued layout pass, when
        // view.getHeight() has a measured value instead of 0.
        new Handler().post(() -> setPeekHeight(view));
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(view -> onPositiveClick(view));
        negativeButton.setOnClickListener(view -> onNegativeClick(view));
        iconView.setOnClickListener(view -> onIconClick(view));

    }

    private void bindViews(View view) {
        messageView = view.findViewById(R.id.message);
        // htmlText is parsed as HTML, so tags in it are rendered as styling, not shown as text.
        messageView.setText(Html.fromHtml(htmlText));
        positiveButton = view.findViewById(R.id.btn_yes);
        positiveButton.setText(positiveLabel);
        negativeButton = view.findViewById(R.id.btn_no);
        negativeButton.setText(negativeLabel);
        iconView = view.findViewById(R.id.iv_close);
        bindClickListeners();
    }

    private static void setPeekHeight(View view) {
        // Finds the sheet container through the content view's parent. Setting the peek height to
        // the content's height lets the collapsed sheet show all of its content.
        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from(((View) view.getParent()).findViewById(com.google.android.material.R.id.design_bottom_sheet));
        bottomSheetBehavior.setPeekHeight(view.getHeight());
    }

    /**
     * The positive button reports onDismiss, the same callback as the close icon; only the
     * negative button has its own action.
     */
    private void onPositiveClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onNegativeClick(View view) {
        if (listener != null) {
            listener.onNegativeAction();
        }
    }

    private void onIconClick(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void applyIconDescription() {
        iconView.setContentDescription(iconDescription);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        // Tracking failures are logged and swallowed, so an error in trackView never stops the
        // content from being set.
        try {
            this.viewBinder.trackView(view,this.getClass().getSimpleName());
        } catch (Exception exception) {
            Logger2.error("BaseBindingFragment", exception.getMessage());
        }
    }
}
