/*
 * Creates a CardActivationViewModel from five services and wraps a finished instance in a
 * fragment-qualified SingleInstanceViewModelFactory, so the view model is needed first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class OtpViewModelModule {
    /**
     * The module has no fields, so each call constructs a new CardActivationViewModel. The
     * arguments are forwarded in parameter order.
     */
    CardActivationViewModel provideOtpViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, RulesManager rulesManager) {
        return new CardActivationViewModel(authService, storageSession, contentApi, keyValueStore, rulesManager);
    }

    /**
     * Named FRAGMENT to keep this Factory apart from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(CardActivationViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
