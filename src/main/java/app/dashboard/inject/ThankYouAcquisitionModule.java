/*
 * Builds a CasaOffersViewModel from the storage session, content API, mobile API, rules manager
 * and Gson, and wraps a given instance in a SingleInstanceViewModelFactory under the FRAGMENT
 * name; ThankYouAcquisitionProvider and ThankYouViewModelProvider call these two methods.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.CasaOffersViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class ThankYouAcquisitionModule {
    /**
     * Each call constructs a new instance.
     */
    CasaOffersViewModel provideCasaOffersViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson) {
        return new CasaOffersViewModel(storageSession, contentApi, mobileApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(CasaOffersViewModel casaOffersViewModel) {
        return new SingleInstanceViewModelFactory<>(casaOffersViewModel);
    }
}
