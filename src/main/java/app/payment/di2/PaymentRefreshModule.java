/*
 * Builds a CopPopupViewModel from storage session, content API, rules manager and Gson, and wraps
 * a given CopPopupViewModel in a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.CopPopupViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentRefreshModule {

    /**
     * The FRAGMENT name separates this factory from other ViewModelProvider.Factory bindings;
     * consumers must ask for the same name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(CopPopupViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    CopPopupViewModel provideRefreshViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new CopPopupViewModel(storageSession, contentApi, rulesManager, gson);
    }
}
