/*
 * Declares a dagger-android AndroidInjector for CRBBankListDialogFragment, along with the abstract
 * Builder type used to create it.
 */
package app.transfer.di;

import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBBankListDialogFragment;

import dagger.android.AndroidInjector;

public interface BankListDialogSubcomponent extends AndroidInjector<CRBBankListDialogFragment> {
    abstract class Builder extends AndroidInjector.Builder<CRBBankListDialogFragment> {}
}
