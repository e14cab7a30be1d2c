/*
 * Supplies the temporary password view model and a FRAGMENT-named ViewModelProvider.Factory for
 * it. provideOdysseyStateViewModel passes its twelve collaborators straight to
 * TemporaryPasswordViewModel. provideStateFragmentFactory wraps a given instance in
 * SingleInstanceViewModelFactory. OdysseyStateViewModelProvider and
 * OdysseyStateFragmentFactoryProvider call these methods and reject null results.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import androidx.lifecycle.ViewModelProvider;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.imageloader.BnplFeatureChecker;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

public class OdysseyStateModule {

    /**
     * OdysseyStateViewModelProvider repeats these twelve parameters in the same order, so a
     * dependency added here must be added there too.
     */
    TemporaryPasswordViewModel provideOdysseyStateViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi,
                                                            RulesManager rulesManager, ServiceApi serviceApi, IKeyValueStore store, Gson gson, ErrorHandler errorHandler,
                                                            IdentityServiceApi identityServiceApi,
                                                            AccessibilityManager2 accessibilityManager,
                                                            BnplFeatureChecker bnplFeatureChecker, MasAuthManager masAuthManager){

        return new TemporaryPasswordViewModel(authService, storageSession, contentApi, rulesManager, serviceApi,
                                              store, gson, errorHandler, identityServiceApi, accessibilityManager, bnplFeatureChecker, masAuthManager);

    }

    /**
     * The FRAGMENT name keeps this factory apart from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideStateFragmentFactory(TemporaryPasswordViewModel viewModel){
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
