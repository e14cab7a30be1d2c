/*
 * Static helper that fetches the review screen's view-model factory from ReviewAndConfirmModule.
 */
package P4;

import app.payment.loan.PayLoanReviewViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class ReviewAndConfirmViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
    /**
     * The argument must be the built PayLoanReviewViewModel. A null factory from the module throws
     * NullPointerException.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(ReviewAndConfirmModule module, PayLoanReviewViewModel transferReviewViewModel) {
        return dagger.internal.Preconditions.checkNotNull(module.provideViewModelFactory(transferReviewViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
