/*
 * Provides a TempPasswordHelpViewModel built from ContentApi, StorageSession and MasAuthManager,
 * and a FRAGMENT-named ViewModelProvider.Factory that wraps such a model.
 * PasswordFragmentViewModelFactory and PasswordViewModelFactory delegate to these methods.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordHelpViewModel;

import app.content.ContentApi;
import app.bridge.StorageSession;
import app.auth.api.MasAuthManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class PasswordViewModelModule3 {

    /**
     * The FRAGMENT qualifier sets this factory binding apart. The wrapper is built around the
     * single instance passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentPasswordViewModel(
            TempPasswordHelpViewModel tempPasswordHelpViewModel) {
        return new SingleInstanceViewModelFactory<>(tempPasswordHelpViewModel);
    }

    TempPasswordHelpViewModel providePasswordViewModel(ContentApi contentApi, StorageSession storageSession, MasAuthManager masAuthManager) {
        return new TempPasswordHelpViewModel(contentApi, storageSession, masAuthManager);
    }
}
