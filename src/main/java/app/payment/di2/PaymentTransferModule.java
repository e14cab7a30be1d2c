/*
 * Builds a P2pTransferViewModel from storage session, content API, the TBOA transfer API, rules
 * manager and Gson, and wraps a given instance in a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.P2pTransferViewModel;
import payment.tboa.api.TboaTransferApi;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentTransferModule {
    /**
     * Consumers must request the FRAGMENT name to receive this factory rather than another
     * ViewModelProvider.Factory binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(P2pTransferViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    P2pTransferViewModel provideTransferViewModel(StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaApi, RulesManager rulesManager, Gson gson) {
        return new P2pTransferViewModel(storageSession, contentApi, tboaApi, rulesManager, gson);
    }
}
