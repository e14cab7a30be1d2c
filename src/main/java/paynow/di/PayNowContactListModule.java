/*
 * Supplies the contact-list PayNowViewModel and a @Named("FRAGMENT") ViewModelProvider.Factory
 * built around a given instance of it. Of the pay-now modules shown, only this one needs a
 * ContactRepository and an AnalyticsTracker.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.content.ContentApi;
import app.bridge.StorageSession;
import app.payment.api2.PayNowApi;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import paynow.viewmodel.PayNowViewModel;

public class PayNowContactListModule {

    PayNowViewModel providePayNowContactListViewModel(ContentApi provider,
                                                      ContactRepository repo,
                                                      StorageSession session,
                                                      AnalyticsTracker tracker,
                                                      Gson gson,
                                                      ApiConfig apiConfig,
                                                      PayNowApi payNowApi,
                                                      RulesManager rulesManager) {
        // All eight arguments reach the constructor in the order this method declares them,
        // starting with the ContentApi received as provider.
        return new PayNowViewModel(provider, repo, session, tracker, gson, apiConfig, payNowApi, rulesManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayNowViewModel viewModel) {
        // The factory wraps the instance it receives instead of creating a new view model.
        return new ViewModelFactory<>(viewModel);
    }
}
