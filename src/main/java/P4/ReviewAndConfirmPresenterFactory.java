/*
 * Static wrapper around ReviewAndConfirmModule.createPresenter that refuses a null view model.
 */
package P4;

import app.payment.loan.PayLoanReviewViewModel;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import core.ApiConfig;
import app.content.ContentApi;
import app.loan.LoanService;
import rules.RulesManager;

public final class ReviewAndConfirmPresenterFactory implements bo.d_2<PayLoanReviewViewModel> {
    /**
     * Forwards all six arguments unchanged. A null result throws NullPointerException with the
     * message given.
     */
    public static PayLoanReviewViewModel providePresenter(ReviewAndConfirmModule module, StorageSession b2MgrHold, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, LoanService loanService) {
        return dagger.internal.Preconditions.checkNotNull(module.createPresenter(b2MgrHold, gson, rulesManager, contentApi, apiConfig, loanService), "Cannot return null from a non-@Nullable @Provides method");
    }

}
