/*
 * Builds the privileges view model from the storage session, content API, mobile API, event bus,
 * Gson and rules manager, and wraps a given instance in a SingleInstanceViewModelFactory under the
 * FRAGMENT name; GoldPrivilegesProvider and GoldPrivilegesViewModelProvider call these two
 * methods.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.dashboard.CitiGoldPrivilegesViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import events.EventBus;

import com.google.gson.Gson;

import javax.inject.Named;

public class GoldPrivilegesModule {
    /**
     * Each call constructs a new instance, with arguments in the order received.
     */
    CitiGoldPrivilegesViewModel provideGoldPrivilegesViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, EventBus eventBus, Gson gson, RulesManager rulesManager) {
        return new CitiGoldPrivilegesViewModel(storageSession, contentApi, mobileApi, eventBus, gson, rulesManager);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(CitiGoldPrivilegesViewModel goldPrivilegesViewModel) {
        return new SingleInstanceViewModelFactory<>(goldPrivilegesViewModel);
    }
}
