/*
 * Bridges the bank list dialog back into the ad-hoc payee fragment. On selection it writes the
 * chosen bank's name into the fragment's bank name field and asks the fragment to re-check its
 * form.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBBankListDialogFragment;

class BankSelectionCallback implements CRBBankListDialogFragment.BankSelectionListener {
    final LorviLinAdhocFragment owner;

    BankSelectionCallback(final LorviLinAdhocFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBankCodeSelected(CMCrbBankListResponse.BeneficiaryBankDetailsItem data, String beneficiaryBankName) {
        // Prefers the display name and falls back to the raw bank name; the second callback
        // argument is not used.
        String bankName = data.getBeneficiaryBankDisplayName() != null ? data.getBeneficiaryBankDisplayName() : data.getBeneficiaryBankName();
        this.owner.bankNameField.getEditText().setText(bankName);
        // The bank name field is filled in code and never gets the text watcher that
        // setupInputFilter adds, so the Next button state has to be refreshed explicitly here.
        LorviLinAdhocFragment.onFieldChanged(this.owner);
    }
}
