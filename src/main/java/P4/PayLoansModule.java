/*
 * Builds the loan payment view model from eight collaborators, including a bill payment service
 * and an accessibility helper. The view model is then wrapped in a ViewModelProvider.Factory
 * qualified as FRAGMENT.
 */
package P4;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

import accessibility.AccessibilityManager2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.loan.LoanService;
import app.payment.loan.LoanPaymentViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;

public class PayLoansModule {


    /**
     * Creates a new LoanPaymentViewModel on every call and forwards the arguments unchanged,
     * without null checks.
     */
    LoanPaymentViewModel createPresenter(StorageSession b2MgrHold, ContentApi contentApi, LoanService loanService, BillPaymentService billPaymentService, CommonErrorHandler commonErrorHandler, RulesManager rulesManager, Gson gson, AccessibilityManager2 utility) {


        return new LoanPaymentViewModel(b2MgrHold, contentApi, loanService, billPaymentService, commonErrorHandler, rulesManager, gson, utility);

    }

    /**
     * Injection points must ask for Named("FRAGMENT") to get this factory. The factory is built
     * around the view model passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(LoanPaymentViewModel transferViewModel) {
        return new ViewModelFactory<>(transferViewModel);
    }
}
