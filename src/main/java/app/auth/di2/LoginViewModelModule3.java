/*
 * Builds a ContentLoaderViewModel from authentication, storage-session and content services, and
 * wraps a built instance in a fragment-qualified SingleInstanceViewModelFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentLoaderViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class LoginViewModelModule3 {
    /**
     * Each call returns a new instance, because the module keeps no state.
     */
    ContentLoaderViewModel provideLoginViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi) {
        return new ContentLoaderViewModel(authService, storageSession, contentApi);
    }

    /**
     * The FRAGMENT qualifier sets this Factory apart from others of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(ContentLoaderViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
