/*
 * Secondary-field counterpart of ReviewFieldListener. A pick stores the key on the owning
 * fragment, finds its label with findLinkedValueByKey and shows it on the secondary row. It then
 * applies the rule to the owner, closes the sheet, and refreshes the review if the owner's flag
 * asks for it.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import ui.sheet.PaymentListBottomSheet;
import ui.callback.OnTextListener;

import com.renvetro.mobile.payment.PaymentsRuleConfig;

class ReviewFieldListenerAlt implements OnTextListener {
    final P2PReviewConfirmFragment owner;
    final PaymentsRuleConfig.FieldDefinition rule;
    final PaymentListBottomSheet sheet;


    ReviewFieldListenerAlt(P2PReviewConfirmFragment owner, PaymentListBottomSheet sheet,
                           PaymentsRuleConfig.FieldDefinition rule) {
        this.owner = owner;
        this.sheet = sheet;
        this.rule = rule;
    }

    @Override
    public void onTextChanged(String s) {
        P2PReviewConfirmFragment.setSecondarySelection(owner, s);
        P2PReviewConfirmFragment.setSecondarySelectionLabel(owner, P2PReviewConfirmFragment.getReviewViewModel(owner)
                .findLinkedValueByKey(P2PReviewConfirmFragment.getSecondarySelection(owner), rule));
        owner.getSecondarySelectionRow().setDesc1Text(P2PReviewConfirmFragment.getSecondarySelectionLabel(owner));
        // The rule is applied after the row shows the new label and before any refresh, so a
        // refresh always runs after it.
        P2PReviewConfirmFragment.applySecondaryRule(owner, rule);
        sheet.dismiss();
        if (owner.refreshOnSelection) owner.refreshReview();
    }

    @Override
    public void onDismiss() {
        sheet.dismiss();
    }
}
