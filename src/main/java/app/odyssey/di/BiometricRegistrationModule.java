/*
 * Supplies the pre-login registration view model and a ViewModelProvider.Factory for it.
 * provideBiometricRegistrationViewModel builds the view model from ten collaborators. The
 * FRAGMENT-named method wraps whatever view model it is given in a SingleInstanceViewModelFactory.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import androidx.lifecycle.ViewModelProvider;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreloginRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

public class BiometricRegistrationModule {

    /**
     * Passes each parameter straight to the constructor in the order received, with no checks or
     * defaults.
     */
    PreloginRegistrationViewModel provideBiometricRegistrationViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi,
                                                                        RulesManager rulesManager, ServiceApi serviceApi, IKeyValueStore store,
                                                                        Gson gson, ErrorHandler errorHandler, IdentityServiceApi identityServiceApi,
                                                                        AccessibilityManager2 accessibilityManager){

        return new PreloginRegistrationViewModel(authService, storageSession, contentApi, rulesManager, serviceApi,
                                                 store, gson, errorHandler, identityServiceApi, accessibilityManager);

    }

    /**
     * The FRAGMENT qualifier separates this factory from other ViewModelProvider.Factory bindings,
     * so an injection point must ask for it by that name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideBiometricRegistrationFragmentFactory(PreloginRegistrationViewModel viewModel){
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
