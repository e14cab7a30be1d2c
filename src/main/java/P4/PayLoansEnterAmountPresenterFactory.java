/*
 * Static entry point that hands view-model creation to PayLoansEnterAmountModule.createPresenter
 * and refuses a null result.
 */
package P4;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.loan.LoanService;
import app.payment.loan.PayLoanEnterAmountViewModel;
import rules.RulesManager;

public final class PayLoansEnterAmountPresenterFactory implements bo.d_2<PayLoanEnterAmountViewModel> {
    /**
     * Passes the seven arguments straight to the module. Preconditions.checkNotNull throws
     * NullPointerException with the message given if the module returns null, and otherwise
     * returns the same instance.
     */
    public static PayLoanEnterAmountViewModel providePresenter(PayLoansEnterAmountModule module, StorageSession b2MgrHold, ContentApi contentApi, LoanService loanService, CommonErrorHandler commonErrorHandler, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return dagger.internal.Preconditions.checkNotNull(module.createPresenter(b2MgrHold, contentApi, loanService, commonErrorHandler, gson, rulesManager, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
    }

}
