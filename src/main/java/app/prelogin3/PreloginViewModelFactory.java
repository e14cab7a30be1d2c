/*
 * Builds AuthenticationViewModel instances for the injection Factory, taking each one's ContentApi
 * from a Provider.
 */
package app.prelogin3;

import app.content.ContentApi;
import app.di8.Factory;

import javax.inject.Provider;

public final class PreloginViewModelFactory implements Factory<AuthenticationViewModel> {

    private final Provider<ContentApi> contentApi;

    public PreloginViewModelFactory(Provider<ContentApi> contentApi) {

        this.contentApi = contentApi;
    }

    public static PreloginViewModelFactory create(Provider<ContentApi> contentApi){
        return new PreloginViewModelFactory(contentApi);
    }

    @Override
    public AuthenticationViewModel get() {
        // The provider is asked again on every call rather than cached, so each view model gets
        // whatever the provider returns at that moment.
        return new AuthenticationViewModel(contentApi.get());
    }
}
