/*
 * A bottom sheet offers a debit and a credit choice, plus a close icon, and reports clicks to a
 * DialogListener. The constructor inflates the layout, binds views, click handlers and labels in
 * that order, then sets the content and defers sizing the sheet's peek height. A click records its
 * option through setSelectedOption and passes it on; closing only tells the listener.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import com.renvetro.mobile.pt3.R;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics4.DialogListener;

import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Modal bottom sheet dialog for selection of debit Vs. credit card
 */
public class SelectCardTypeBottomSheetDialog extends BottomSheetDialog {
    ImageView closeIcon;
    TextView creditCardView, debitCardView, selectCardView;
    SelectCardTypeBottomSheetDialogDataModel dataModel;
    DialogListener listener;
    /**
     * Starts at 0 and changes only through setSelectedOption, which the click handlers call only
     * when a listener is present.
     */
    int selectedOption;

    public SelectCardTypeBottomSheetDialog(Context context, SelectCardTypeBottomSheetDialogDataModel dataModel) {
        super(context);
        this.dataModel = dataModel;
        // Inflated with a null parent, so setContentView can attach it to the sheet container.
        View dialogView = getLayoutInflater().inflate(R.layout.cardcontrols_select_card_type_bottomsheet, null);
        bindViews(dialogView);
        setContentView(dialogView);

        schedulePeekHeight(dialogView);
    }

    private void schedulePeekHeight(View dialogView) {
        // new Handler() binds to the Looper of the calling thread, so the constructor must run on
        // a thread that has one. Posting runs the sizing as a later message, not while the
        // constructor is still running and the view is still unmeasured, when getHeight would be
        // 0.
        new Handler().post(() -> setPeekHeightToViewHeight(dialogView));
    }

    private void notifyDismiss(View view) {
        // The dialog itself is not dismissed here; with no listener set, the close icon does
        // nothing.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    // Debit card option is reported as 2
    private void onDebitCardClicked(View view) {
        // Without a listener, the click neither records nor reports anything, so selectedOption
        // keeps its previous value.
        if (listener != null) {
            setSelectedOption(2);
            listener.onOptionSelected(getSelectedOption());
        }
    }

    // Credit card option is reported as 1
    private void onCreditCardClicked(View view) {
        if (listener != null) {
            setSelectedOption(1);
            listener.onOptionSelected(getSelectedOption());
        }
    }

    private static void setPeekHeightToViewHeight(View dialogView) {
        // design_bottom_sheet is the container id that Material's BottomSheetDialog uses for the
        // sheet, looked up from the content view's parent. A peek height equal to the content
        // height lets the collapsed sheet show the whole layout.
        View bottomSheet = ((View) dialogView.getParent()).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(dialogView.getHeight());
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    void bindClickListeners() {
        closeIcon.setOnClickListener(v -> notifyDismiss(v));
        debitCardView.setOnClickListener(v -> onDebitCardClicked(v));
        creditCardView.setOnClickListener(v -> onCreditCardClicked(v));
    }

    void bindCardLabels() {
        // With a null data model, the three labels keep whatever text the layout defines.
        if (dataModel != null) {
            debitCardView.setText(dataModel.getmDebitCard());
            creditCardView.setText(dataModel.getmCreditCard());
            selectCardView.setText(dataModel.getmSelectCard());
        }
    }

    void bindViews(View dialogView) {
        // The views must be found before bindClickListeners and bindCardLabels run, since both
        // dereference these fields.
        closeIcon = dialogView.findViewById(R.id.iconFrontInCardlevelOn);
        selectCardView = dialogView.findViewById(R.id.cardControlsSelectCard);
        debitCardView = dialogView.findViewById(R.id.cardControlsDebit);
        creditCardView = dialogView.findViewById(R.id.cardControlsCredit);
        bindClickListeners();
        bindCardLabels();
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * The listener can be set after construction, because the click handlers read it only when a
     * click happens.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
