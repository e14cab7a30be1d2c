/*
 * Builds a PayAllViewModel from storage session, content API, rules manager and Gson, and wraps a
 * given PayAllViewModel in a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.PayAllViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentAccountModule {

    /**
     * Fragments that ask for a ViewModelProvider.Factory must use this same FRAGMENT name to
     * receive this binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayAllViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PayAllViewModel provideAccountViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new PayAllViewModel(storageSession, contentApi, rulesManager, gson);
    }
}
