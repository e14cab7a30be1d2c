/*
 * Static wrapper that gets a LoanPaymentViewModel from PayLoansModule and guards against a null
 * result.
 */
package P4;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import accessibility.AccessibilityManager2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.loan.LoanService;
import app.payment.loan.LoanPaymentViewModel;
import rules.RulesManager;
import paybills.api.BillPaymentService;

public final class PayLoansPresenterFactory implements bo.d_2<LoanPaymentViewModel> {
    /**
     * Arguments go to module.createPresenter in the order they arrive. If that call returns null,
     * Preconditions.checkNotNull throws NullPointerException with the message below, so callers
     * never receive null.
     */
    public static LoanPaymentViewModel providePresenter(PayLoansModule module, StorageSession b2MgrHold, ContentApi contentApi, LoanService loanService, BillPaymentService billPaymentService, CommonErrorHandler commonErrorHandler, RulesManager rulesManager, Gson gson, AccessibilityManager2 utility) {
        return dagger.internal.Preconditions.checkNotNull(module.createPresenter(b2MgrHold, contentApi, loanService, billPaymentService, commonErrorHandler, rulesManager, gson, utility), "Cannot return null from a non-@Nullable @Provides method");
    }

}
