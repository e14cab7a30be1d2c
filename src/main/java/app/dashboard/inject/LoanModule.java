/*
 * Builds app.dashboard.PaymentsViewModel from the content API, rules manager and Gson, and wraps a
 * PaymentsViewModel as a FRAGMENT-qualified ViewModelProvider.Factory.
 */
package app.dashboard.inject;

import app.dashboard.PaymentsViewModel;
import rules.RulesManager;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class LoanModule {

    /**
     * Each call builds a new instance with arguments in constructor order, and nothing is checked
     * or cached.
     */
    PaymentsViewModel provideLoanInteractor(ContentApi contentRepository, RulesManager rulesManager, Gson gson){
        return new PaymentsViewModel(contentRepository,rulesManager,gson);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideLoanViewModel(PaymentsViewModel interactor){
        return new SingleInstanceViewModelFactory<>(interactor);
    }
}
