/*
 * Supplies the update-address providers in this package with a P2pCountryViewModel built from five
 * services and a ViewModelProvider.Factory that wraps it.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import crb.viewmodel.P2pCountryViewModel;
import app.viewmodel.ViewModelFactory;
import transfer.crbadhoc.api.CrbAdhocApi;
import rules.RulesManager;

public class CRBUpdateAddressModule {
    /**
     * Constructs a new view model on every call, taking its arguments in the order
     * UpdateAddressPresenterProvider resolves them.
     */
    P2pCountryViewModel newUpdateAddressPresenter(StorageSession storageSession, ContentApi contentApi, CrbAdhocApi crfAdHocApi, Gson gson, RulesManager rulesManager) {
        return new P2pCountryViewModel(storageSession, contentApi, crfAdHocApi, gson, rulesManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideUpdateAddressFragmentFactory(P2pCountryViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
