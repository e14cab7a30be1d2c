/*
 * Builds a PaymentRulesProvider from storage session, content API, rules manager and Gson, and
 * wraps a given PaymentRulesProvider in a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.PaymentRulesProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentLimitModule {

    /**
     * Consumers must request the FRAGMENT name to receive this factory rather than another
     * ViewModelProvider.Factory binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PaymentRulesProvider viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PaymentRulesProvider provideLimitViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new PaymentRulesProvider(storageSession, contentApi, rulesManager, gson);
    }
}
