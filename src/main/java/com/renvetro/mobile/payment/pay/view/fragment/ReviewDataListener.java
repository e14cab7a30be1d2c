/*
 * Handles an account choice from a bottom sheet. It shows and fills the owner's account field
 * using the review helper, marks the form ready, applies the helper's POT response as the fee
 * result, closes the sheet, and updates the submit state in the refresh flow.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import android.view.View;

import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import ui.callback.OnTextListener;
import ui.sheet.PaymentListBottomSheet;

class ReviewDataListener implements OnTextListener {
    final PaymentListBottomSheet sheet;
    final PayBaseConfirmReviewFragment owner;

    ReviewDataListener(PayBaseConfirmReviewFragment owner, PaymentListBottomSheet sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public void onTextChanged(String text) {
        owner.accountLayout5.setVisibility(View.VISIBLE);
        owner.accountLabel = text;
        // The shown text is derived from the chosen label together with the pre-confirmation data,
        // not taken from the raw label.
        owner.getAccountFieldLayout().setDesc1Text(PayBaseConfirmReviewFragment.getReviewHelper(owner).getDisplayLabel(
                owner.accountLabel, PayBaseConfirmReviewFragment.getPreConfirmationData(owner)
        ));
        PayBaseConfirmReviewFragment.onFormReady(owner);
        if (PayBaseConfirmReviewFragment.getReviewHelper(owner) != null) {
            // The current POT response held by the review helper is cast and applied to the
            // owner's fee view.
            owner.applyFeeResponse((POTResponse) PayBaseConfirmReviewFragment.getReviewHelper(owner).getPotResponseLiveData().f());
        }
        sheet.dismiss();
        if (owner.isRefreshFlow) {
            owner.updateSubmitState();
        }
    }

    @Override
    public void onDismiss() {
        sheet.dismiss();
    }
}
