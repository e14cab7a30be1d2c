/*
 * Builds the summary screens' view models and their factories. TboaTransferPage backs the
 * "FRAGMENT" factory and TboaPreConfirmationViewModel backs the "FRAGMENTMULTI" one. Each provide
 * method wraps the instance that its create method returns.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import taldavan.TboaPreConfirmationViewModel;
import paybills.api.BillPaymentService;
import rules.RulesManager;
import app.payments.tboa.TboaTransferPage;
import app.viewmodel.ViewModelFactory;

public class SummaryFragmentModule {

    /**
     * The Named qualifiers keep two bindings of the same Factory type apart, so the qualifier an
     * injection site requests selects which view model it gets.
     */
    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory provideMultiTransSummaryFactory(TboaPreConfirmationViewModel tboaPreConfirmationViewModel) {
        return new ViewModelFactory<>(tboaPreConfirmationViewModel);
    }

    /**
     * Both create methods pass the storage session, content api, rules manager and Gson to their
     * constructors in that order.
     */
    TboaPreConfirmationViewModel createMultiTransSummaryPresenter(StorageSession storageSession, ContentApi contentApi, BillPaymentService billPaymentService, RulesManager rulesManager, Gson gson) {
        return new TboaPreConfirmationViewModel(storageSession, contentApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSummaryFactory(TboaTransferPage tboaTransferPage) {
        return new ViewModelFactory<>(tboaTransferPage);
    }

    TboaTransferPage createSummaryRepository(StorageSession storageSession, ContentApi contentApi, BillPaymentService billPaymentService, RulesManager rulesManager, Gson gsonParser) {
        return new TboaTransferPage(storageSession, contentApi, rulesManager,gsonParser);
    }

}
