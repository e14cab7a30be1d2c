/*
 * Builds the view model for the loan amount-entry screen from seven collaborators and hands it out
 * through a ViewModelProvider.Factory. The factory method takes the view model that
 * createPresenter returns, so createPresenter has to run first.
 */
package P4;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.loan.LoanService;
import app.payment.loan.PayLoanEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class PayLoansEnterAmountModule {


    /**
     * Creates a new PayLoanEnterAmountViewModel on every call and forwards the arguments in the
     * same order, without checking them for null.
     */
    PayLoanEnterAmountViewModel createPresenter(StorageSession b2MgrHold, ContentApi contentApi, LoanService loanService, CommonErrorHandler commonErrorHandler, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {


        return new PayLoanEnterAmountViewModel(b2MgrHold, contentApi, loanService, commonErrorHandler, gson, rulesManager, ixteNexManager);
    }

    /**
     * The Named("FRAGMENT") qualifier means only injection points that ask for that same name
     * receive this factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayLoanEnterAmountViewModel transferViewModel) {
        return new ViewModelFactory<>(transferViewModel);
    }
}
