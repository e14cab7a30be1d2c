/*
 * Builds the confirm-review screen's view models and wraps each one in a
 * ViewModelProvider.Factory. TboaSourceOfFundsViewModel backs the "FRAGMENT" factory and
 * TboaPaymentViewModel backs the "FRAGMENTMULTI" one. Each provide method wraps the instance that
 * its matching create method returns.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import taldavan.TboaPaymentViewModel;
import rules.RulesManager;
import app.payments.tboa.TboaSourceOfFundsViewModel;
import app.viewmodel.ViewModelFactory;

public class ConfirmReviewFragmentModule {

    /**
     * Both create methods take the same six services and pass them to their constructors in the
     * same order, with Gson before RulesManager. Keep each argument list in step with its
     * constructor.
     */
    TboaSourceOfFundsViewModel createConfirmReviewPresenter(StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, Gson gson, RulesManager rulesManager, IxteNexManager dropManager) {
        return new TboaSourceOfFundsViewModel(storageSession, contentApi, tboaTransferApi, gson,rulesManager, dropManager);
    }

    /**
     * The two Named qualifiers keep two bindings of the same Factory type apart, so the name an
     * injection site asks for decides which view model it gets.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideConfirmReviewFactory(TboaSourceOfFundsViewModel tboaSourceOfFundsViewModel) {
        return new ViewModelFactory<>(tboaSourceOfFundsViewModel);
    }

    TboaPaymentViewModel createMultiTransConfirmReviewPresenter(StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, Gson gson,RulesManager rulesManager,IxteNexManager dropManager) {
        return new TboaPaymentViewModel(storageSession, contentApi, tboaTransferApi,gson,rulesManager,dropManager);
    }

    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory provideMultiTransConfirmReviewFactory(TboaPaymentViewModel tboaPaymentViewModel) {
        return new ViewModelFactory<>(tboaPaymentViewModel);
    }

}
