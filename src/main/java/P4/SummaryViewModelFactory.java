/*
 * Static helper that returns PayLoansSummaryModule's view-model factory for a given success view
 * model.
 */
package P4;

import app.payment.loan.PayLoanSuccessViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class SummaryViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
    /**
     * A null from the module throws NullPointerException.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(PayLoansSummaryModule module, PayLoanSuccessViewModel transferViewModel) {
        return dagger.internal.Preconditions.checkNotNull(module.provideViewModelFactory(transferViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
