/*
 * Static creation path for app.dashboard.PaymentsViewModel: the content API, rules manager and
 * Gson go to LoanModule, and its result must not be null.
 */
package app.dashboard.inject;

import app.dashboard.PaymentsViewModel;
import app.content.ContentApi;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

import com.google.gson.Gson;

public final class LoanInteractorFactory implements bo.d_2<PaymentsViewModel> {

    /**
     * Builds PaymentsViewModel through LoanModule.provideLoanInteractor in that method's parameter
     * order, then returns dagger.internal.Preconditions.checkNotNull's result.
     */
    public static PaymentsViewModel create(LoanModule module, ContentApi contentRepository, RulesManager rulesManager, Gson gson) {
        // If provideLoanInteractor returns null, NullPointerException is thrown with the indexed
        // message; otherwise the module's instance is returned as it is.
        return dagger.internal.Preconditions.checkNotNull(module.provideLoanInteractor(contentRepository, rulesManager, gson), StringIndexer._getString("6027"));
    }
}
