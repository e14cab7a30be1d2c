/*
 * Provides a CardActivationViewModel2 built from eight services, and a FRAGMENT-named
 * ViewModelProvider.Factory that wraps such a model. PostLoginViewModelFactory and
 * PostLoginFragmentViewModelFactory call into this module rather than
 * PostLoginFragmentViewModelModule.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import rules.RulesManager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class PostLoginViewModelModule {
    /**
     * FRAGMENT qualifies this factory binding, which wraps the passed model in
     * SingleInstanceViewModelFactory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory providePostLoginFragmentViewModel(CardActivationViewModel2 postLoginViewModel) {
        return new SingleInstanceViewModelFactory<>(postLoginViewModel);
    }

    /**
     * Each parameter goes to the constructor in the same position, so changes here must match both
     * CardActivationViewModel2 and PostLoginViewModelFactory.
     */
    CardActivationViewModel2 providePostLoginViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStorage, RulesManager rulesManager, Gson gson, ServiceApi serviceApi, IdentityServiceApi identityServiceApi) {
        return new CardActivationViewModel2(authService, storageSession, contentApi, keyValueStorage,rulesManager,gson,serviceApi, identityServiceApi);
    }
}
