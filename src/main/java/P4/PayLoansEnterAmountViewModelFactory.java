/*
 * Static helper that asks PayLoansEnterAmountModule for the view-model factory wrapping a given
 * PayLoanEnterAmountViewModel.
 */
package P4;

import androidx.lifecycle.ViewModelProvider;

import app.payment.loan.PayLoanEnterAmountViewModel;

public final class PayLoansEnterAmountViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
    /**
     * The view model must already be built. A null from the module throws NullPointerException.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(PayLoansEnterAmountModule module, PayLoanEnterAmountViewModel transferViewModel) {
        return dagger.internal.Preconditions.checkNotNull(module.provideViewModelFactory(transferViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
