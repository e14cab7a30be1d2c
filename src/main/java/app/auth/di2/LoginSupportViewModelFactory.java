/*
 * Builds ContentViewModel through LoginSupportViewModelModule; AccountFragmentFactory takes a
 * ContentViewModel and wraps it through the same module.
 */
package app.auth.di2;

import app.api.ServiceApi;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel;
import rules.RulesManager;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [ContentViewModel]
 */
public final class LoginSupportViewModelFactory implements Factory<ContentViewModel> {
    public static ContentViewModel provide(LoginSupportViewModelModule instance, ContentApi contentApi, ServiceApi serviceApi, RulesManager rulesManager, IKeyValueStore storage, AuthService authService, IdentityServiceApi identityApi) {
        // The six collaborators go to the module in its parameter order, with identityApi as the
        // IdentityServiceApi, and the result passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.provideViewModel(contentApi, serviceApi, rulesManager, storage, authService,identityApi), StringIndexer._getString("4278"));
    }
}
