/*
 * Builds GWAddCurrencyViewModel from seven collaborators, among them the global wallet service and
 * the TboaTransferApi. It then wraps that one instance in a factory qualified as "FRAGMENT".
 */
package app.melmevel.di;

import app.melmevel.GWAddCurrencyViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import deeplink.DeepDropManager;
import payment.tboa.api.TboaTransferApi;
import rules.RulesManager;
import walletapi.GlobalWalletService;
import com.google.gson.Gson;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies GWAddCurrencyViewModel and a FRAGMENT-qualified factory for it (GWAddCurrencyFragment).
 */
public class GWAddCurrencyModule {

    GWAddCurrencyViewModel provideGWAddCurrencyViewModel(StorageSession storageSession, GlobalWalletService gwService, ContentApi contentApi, DeepDropManager dataStore, TboaTransferApi walletRepository, RulesManager rulesManager, Gson gson) {
        // Arguments reach the constructor in parameter order. So dataStore (a DeepDropManager) and
        // walletRepository (a TboaTransferApi) fill its fourth and fifth slots.
        return new GWAddCurrencyViewModel(storageSession, gwService, contentApi, dataStore, walletRepository, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(GWAddCurrencyViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
