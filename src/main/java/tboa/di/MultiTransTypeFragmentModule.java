/*
 * Builds both view models for the transaction-type screens from the same six services and wraps
 * each one in a ViewModelProvider.Factory. PreConfirmationViewModel backs the "FRAGMENTMULTI"
 * factory and TboaConfirmReviewViewModel backs the "FRAGMENT" one. Each provide method wraps the
 * instance that its create method returns.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import core.ApiConfig;
import app.content.ContentApi;
import taldavan.PreConfirmationViewModel;
import rules.RulesManager;
import app.payments.tboa.TboaConfirmReviewViewModel;
import app.viewmodel.ViewModelFactory;

public class MultiTransTypeFragmentModule {

    /**
     * The parameters list ApiConfig before ContentApi, but both constructors here take ContentApi
     * first. The swap in each call keeps every argument in its constructor slot.
     * MultiTransPresenterProvider and SingleTransPresenterProvider pass arguments in this
     * parameter order.
     */
    PreConfirmationViewModel createMultiTransPresenter(StorageSession storageSession, Gson gson,RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, TboaTransferApi tboaTransferApi) {
        return new PreConfirmationViewModel(storageSession, gson,rulesManager,contentApi, apiConfig, tboaTransferApi);
    }

    @Named("FRAGMENTMULTI")
    ViewModelProvider.Factory provideMultiTransFactory(PreConfirmationViewModel preConfirmationViewModel) {
        return new ViewModelFactory<>(preConfirmationViewModel);
    }
    TboaConfirmReviewViewModel createSingleTransPresenter(StorageSession storageSession, Gson gson,RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, TboaTransferApi tboaTransferApi) {
        return new TboaConfirmReviewViewModel(storageSession, gson,rulesManager,contentApi, apiConfig, tboaTransferApi);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSingleTransFactory(TboaConfirmReviewViewModel confirmReviewViewModel) {
        return new ViewModelFactory<>(confirmReviewViewModel);
    }

}
