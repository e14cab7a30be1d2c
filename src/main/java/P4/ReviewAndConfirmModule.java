/*
 * Builds the loan review view model and its ViewModelProvider.Factory. It is the only loan screen
 * module here that takes an ApiConfig.
 */
package P4;

import app.payment.loan.PayLoanReviewViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import core.ApiConfig;
import app.content.ContentApi;
import app.loan.LoanService;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class ReviewAndConfirmModule {

    /**
     * Wraps the review view model passed in; the Named("FRAGMENT") qualifier selects this binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayLoanReviewViewModel transferReviewViewModel) {
        return new ViewModelFactory<>(transferReviewViewModel);
    }

    /**
     * The parameter order here, with gson second, differs from the other loan modules. A new
     * instance is created on every call.
     */
    PayLoanReviewViewModel createPresenter(StorageSession b2MgrHold, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, LoanService loanService) {
        return new PayLoanReviewViewModel(b2MgrHold, gson, rulesManager, contentApi, apiConfig, loanService);
    }
}
