/*
 * Static wrapper that builds a PayLoanSuccessViewModel through
 * PayLoansSummaryModule.createPresenter.
 */
package P4;

import app.payment.loan.PayLoanSuccessViewModel;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;

public final class SummaryPresenterFactory implements bo.d_2<PayLoanSuccessViewModel> {
    /**
     * Forwards the four arguments unchanged; checkNotNull turns a null result into a
     * NullPointerException.
     */
    public static PayLoanSuccessViewModel providePresenter(PayLoansSummaryModule module, StorageSession b2MgrHold, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return dagger.internal.Preconditions.checkNotNull(module.createPresenter(b2MgrHold, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

}
