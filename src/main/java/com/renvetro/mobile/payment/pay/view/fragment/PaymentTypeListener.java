/*
 * Handles a choice from the payment-type bottom sheet in PayBaseConfirmReviewFragment. It stores
 * the chosen option on the owner and resets the form. It then sets the description and extra
 * fields for that type, refreshes the shared fields, and recalculates fees in the refresh flow
 * before closing the sheet.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.renvetro.mobile.payment.R;
import ui.callback.OnTextListener;
import ui.sheet.PaymentListBottomSheet;
import constants.PaymentConstants;

class PaymentTypeListener implements OnTextListener {
    final PaymentListBottomSheet sheet;
    final PayBaseConfirmReviewFragment owner;

    PaymentTypeListener(PayBaseConfirmReviewFragment owner, PaymentListBottomSheet sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void onTextChanged(String text) {
        // Stored first because the comparisons and getDisplayText below read the option back from
        // the owner.
        owner.selectedOption = text;
        PayBaseConfirmReviewFragment.refreshForm(owner);
        owner.onFeeHidden();
        if (PaymentConstants.DefaultStrings.FAST_PAYMENT.equals(owner.selectedOption)) {
            owner.setCurrentDescription("FAST_PAYMENT");
            PayBaseConfirmReviewFragment.getDestinationFieldLayout(owner).setDesc1Text(owner.getDisplayText(owner.selectedOption));
            PayBaseConfirmReviewFragment.refreshIncomeFields(owner);
        } else if (PaymentConstants.DefaultStrings.FAST_NPSS.equals(owner.selectedOption)) {
            owner.setCurrentDescription("FAST_NPSS");
            PayBaseConfirmReviewFragment.getDestinationFieldLayout(owner).setDesc1Text(owner.getDisplayText(owner.selectedOption));
            PayBaseConfirmReviewFragment.refreshIncomeFields(owner);
            owner.dateField.setRightIconHolderVisibility(false);
            ((TextView) owner.binding.rlDate.findViewById(R.id.txt_current_date))
                    .setTextColor(PayBaseConfirmReviewFragment.lookupValue(owner, R.color.citiBlack));
            owner.getRecurringHolder().setVisibility(View.GONE);
        } else {
            owner.setCurrentDescription("GIRO");
            PayBaseConfirmReviewFragment.getDestinationFieldLayout(owner).setDesc1Text(owner.getDisplayText(owner.selectedOption));
        }
        owner.onDetailsChanged();
        PayBaseConfirmReviewFragment.forwardTableRefresh(owner);
        PayBaseConfirmReviewFragment.refreshFields(owner);
        owner.onMessage(owner.currentDescription);
        // Fees are recomputed only in the refresh flow with a fee config that is present and
        // enabled; conditionalRule is cleared first so updateFeesView starts without it.
        if (owner.isRefreshFlow && owner.getRuleConfig() != null && owner.getRuleConfig().getFeeConfig() != null && owner.getRuleConfig().getFeeConfig().isEnabled()) {
            owner.conditionalRule = null;
            owner.updateFeesView();
        }
        // The sheet is dismissed only after the owner has been fully updated.
        sheet.dismiss();
    }

    @Override
    public void onDismiss() {
        sheet.dismiss();
    }
}
