/*
 * Builds an AuthContentViewModel from the content, auth, identity and session dependencies and
 * exposes it as the "FRAGMENT"-qualified ViewModelProvider.Factory through a
 * SingleInstanceViewModelFactory.
 */
package app.veldenor.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import auth.api.SessionState;
import auth.content.AuthContentViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ReenrollModule {

    //view model
    @Provides
    AuthContentViewModel provideReenrollService(ContentApi api, AuthService authApi, IdentityServiceApi identityServiceApi, SessionState state) {
        return new AuthContentViewModel(api, authApi, identityServiceApi, state);
    }

    /**
     * VeldeNorModule binds this same qualified type, so installing both modules in one component
     * gives Dagger a duplicate binding.
     */
    @Provides
    @Named("FRAGMENT") ViewModelProvider.Factory provideReenrollFragmentFactory(AuthContentViewModel service) {
        return new SingleInstanceViewModelFactory<>(service);
    }

}
