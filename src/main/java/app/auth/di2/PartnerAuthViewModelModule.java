/*
 * Builds a PartnerAuthViewModel from six collaborators, including a dedicated PartnerAuthService
 * and Gson. It wraps a ready instance in a fragment-qualified SingleInstanceViewModelFactory, so
 * view model creation has to come before the factory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PartnerAuthViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import rules.RulesManager;
import com.google.gson.Gson;

import javax.inject.Named;

public class PartnerAuthViewModelModule {

    /**
     * Stateless, so every call returns a new PartnerAuthViewModel. PartnerAuthViewModelProvider
     * passes these six parameters in this exact order.
     */
    PartnerAuthViewModel providePartnerAuthViewModel(
            AuthService authService,
            RulesManager rulesManager,
            Gson gson,
            PartnerAuthService partnerAuthService,
            StorageSession storageSession,
            ContentApi contentApi
    ) {
        // The constructor receives the arguments in the same order as the parameters above.
        return new PartnerAuthViewModel(
                authService,
                rulesManager,
                gson,
                partnerAuthService,
                storageSession,
                contentApi
        );
    }

    /**
     * The FRAGMENT qualifier distinguishes this Factory from other ViewModelProvider.Factory
     * values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(PartnerAuthViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
