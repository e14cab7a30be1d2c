/*
 * Builds the loan payment success view model from four collaborators and hands it out through a
 * ViewModelProvider.Factory.
 */
package P4;

import app.payment.loan.PayLoanSuccessViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class PayLoansSummaryModule {


    /**
     * Unlike the other loan modules, this one needs no LoanService. It creates a new view model on
     * every call.
     */
    PayLoanSuccessViewModel createPresenter(StorageSession b2MgrHold, ContentApi contentApi,
                                            RulesManager rulesManager, Gson gson) {


        return new PayLoanSuccessViewModel(b2MgrHold, contentApi, rulesManager, gson);
    }

    /**
     * Qualified as FRAGMENT, the same as the other loan-screen factories.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayLoanSuccessViewModel summaryViewModel) {
        return new ViewModelFactory<>(summaryViewModel);
    }
}
