package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import kdkj.strings.StringIndexer;

/**
 * Produces CardActivationViewModel2 via PostLoginViewModelModule.providePostLoginViewModel.
 */
public final class PostLoginViewModelFactory implements d_2<CardActivationViewModel2> {
    /**
     * Forwards the eight services in the module's declared order, and a null module instance
     * throws NullPointerException. The result and a keyed string go to Preconditions.checkNotNull.
     */
    public static CardActivationViewModel2 proxyProvidePostLoginViewModel(PostLoginViewModelModule instance, AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStorage, RulesManager rulesManager, Gson gson, ServiceApi serviceApi, IdentityServiceApi identityServiceApi) {
        return Preconditions.checkNotNull(instance.providePostLoginViewModel(authService, storageSession, contentApi, keyValueStorage, rulesManager, gson, serviceApi, identityServiceApi), StringIndexer._getString("4152"));
    }
}
