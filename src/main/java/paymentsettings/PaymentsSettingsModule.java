/*
 * Supplies the payment-management view model and a view model factory built around it.
 * providePresenter builds a PaymentManagementViewModel from seven collaborators, and
 * provideViewModelFactory wraps that instance in ViewModelFactory. Both methods are called through
 * the static helpers PresenterFactory and ViewModelFactoryProvider, which reject a null result.
 */
package paymentsettings;

import app.viewmodel.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import accounts.AccountDataSource;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.paymentmanagement.PaymentManagementViewModel;
import events.EventBus;
import login.service.LoginService;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentsSettingsModule
{
    PaymentManagementViewModel providePresenter(ContentApi contentApi, EventBus eventBus,
                                                LoginService loginService, StorageSession storageSession,
                                                AccountDataSource accountDataSource,
                                                RulesManager rulesManager,
                                                Gson gson) {
        return new PaymentManagementViewModel(contentApi, eventBus, loginService, storageSession,
                accountDataSource, rulesManager, gson);
    }

    /**
     * The FRAGMENT qualifier keeps this binding apart from other ViewModelProvider.Factory
     * bindings of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PaymentManagementViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

}
