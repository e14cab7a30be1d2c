/*
 * Supplies the prelogin view model and a ViewModelProvider.Factory qualified FRAGMENT that is
 * built around that view model; AuthViewModelProvider and FragmentFactoryProvider call these
 * methods through static wrappers.
 */
package app.authentication.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import app.bridge.StorageSession;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel2;

import javax.inject.Named;

public class AuthModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PreloginViewModel2 viewModel) {
        // The factory is built from the one view model passed in, so the fragment's provider works
        // with that instance.
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    PreloginViewModel2 provideAuthViewModel(ContentApi contentApi,
                                            IdentityServiceApi identityServiceApi,
                                            StorageSession storageSession,
                                            IdentityCache identityCache) {
        // The four dependencies are passed straight through in constructor order.
        return new PreloginViewModel2(contentApi, identityServiceApi, storageSession,identityCache);
    }

}
