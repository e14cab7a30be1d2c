/*
 * Builds a PayViewModel from storage session, content API, rules manager and Gson, and wraps a
 * given PayViewModel in a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentViewModelModule {

    /**
     * The FRAGMENT name separates this factory from other ViewModelProvider.Factory bindings;
     * consumers must use that name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PayViewModel provideViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new PayViewModel(storageSession, contentApi, rulesManager, gson);
    }
}
