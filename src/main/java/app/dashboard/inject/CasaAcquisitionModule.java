/*
 * Builds a CardOffersViewModel from five services and wraps a given instance in a
 * SingleInstanceViewModelFactory under the FRAGMENT name; CardOffersViewModelProvider and
 * CasaAcquisitionViewModelProvider call these two methods.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.CardOffersViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class CasaAcquisitionModule {
    /**
     * Each call constructs a new view model, with the arguments in the order received.
     */
    CardOffersViewModel provideCardOffersViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson) {
        return new CardOffersViewModel(storageSession, contentApi, mobileApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(CardOffersViewModel cardOffersViewModel) {
        return new SingleInstanceViewModelFactory<>(cardOffersViewModel);
    }
}
