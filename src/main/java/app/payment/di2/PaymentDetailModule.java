/*
 * Builds a BaseUrlCheckViewModel from storage session, content API, rules manager and Gson, and
 * wraps a given BaseUrlCheckViewModel in a ViewModelFactory for fragments.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.BaseUrlCheckViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentDetailModule {

    /**
     * Consumers must request this FRAGMENT name to get this factory rather than another
     * ViewModelProvider.Factory binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(BaseUrlCheckViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    BaseUrlCheckViewModel provideDetailViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new BaseUrlCheckViewModel(storageSession, contentApi, rulesManager, gson);
    }
}
