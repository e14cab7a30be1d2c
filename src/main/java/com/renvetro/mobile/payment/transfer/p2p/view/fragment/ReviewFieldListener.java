/*
 * Handles a pick in the primary review field's bottom sheet. It stores the picked key on the
 * owning P2PReviewConfirmFragment, looks up its label against the given rule and shows that label
 * on the primary row. It then closes the sheet and refreshes the review when the owner's flag asks
 * for it.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import ui.sheet.PaymentListBottomSheet;
import ui.callback.OnTextListener;

import com.renvetro.mobile.payment.PaymentsRuleConfig;

class ReviewFieldListener implements OnTextListener {
    final P2PReviewConfirmFragment owner;
    final PaymentsRuleConfig.FieldDefinition rule;
    final PaymentListBottomSheet sheet;


    ReviewFieldListener(P2PReviewConfirmFragment owner, PaymentListBottomSheet sheet,
                        PaymentsRuleConfig.FieldDefinition rule) {
        this.owner = owner;
        this.sheet = sheet;
        this.rule = rule;
    }

    @Override
    public void onTextChanged(String s) {
        P2PReviewConfirmFragment.setPrimarySelection(owner, s);
        // The lookup reads the selection back from the owner, so it must follow the setter.
        P2PReviewConfirmFragment.setPrimarySelectionLabel(owner, P2PReviewConfirmFragment.getReviewViewModel(owner)
                .findValueByKeyInRules(P2PReviewConfirmFragment.getPrimarySelection(owner), rule));
        owner.getPrimarySelectionRow().setDesc1Text(P2PReviewConfirmFragment.getPrimarySelectionLabel(owner));
        sheet.dismiss();
        if (owner.refreshOnSelection) owner.refreshReview();
    }

    @Override
    public void onDismiss() {
        sheet.dismiss();
    }
}
