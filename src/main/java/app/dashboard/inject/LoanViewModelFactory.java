/*
 * Static path to the loan screen's ViewModelProvider.Factory: LoanModule wraps the given view
 * model, and a null result is refused.
 */
package app.dashboard.inject;

import app.dashboard.PaymentsViewModel;
import kdkj.strings.StringIndexer;

public final class LoanViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given PaymentsViewModel via LoanModule.provideLoanViewModel, then dagger.internal.Preconditions.checkNotNull.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(LoanModule module, PaymentsViewModel presenter) {
        // A null from provideLoanViewModel raises NullPointerException with the indexed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideLoanViewModel(presenter), StringIndexer._getString("5643"));
    }
}
