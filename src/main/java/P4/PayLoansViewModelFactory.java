/*
 * Static helper that returns PayLoansModule's FRAGMENT view-model factory for a given
 * LoanPaymentViewModel.
 */
package P4;

import androidx.lifecycle.ViewModelProvider;

import app.payment.loan.LoanPaymentViewModel;

public final class PayLoansViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
    /**
     * A null from the module becomes a NullPointerException.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(PayLoansModule module, LoanPaymentViewModel transferViewModel) {
        return dagger.internal.Preconditions.checkNotNull(module.provideViewModelFactory(transferViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
