/*
 * Builds a PairedUserIdViewModel from four services and wraps a finished instance in a
 * fragment-qualified SingleInstanceViewModelFactory, so the view model is created first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PairedUserIdViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class ResetViewModelModule {
    /**
     * Stateless, so every call constructs a new PairedUserIdViewModel with the arguments in
     * parameter order.
     */
    PairedUserIdViewModel provideResetViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore) {
        return new PairedUserIdViewModel(authService, storageSession, contentApi, keyValueStore);
    }

    /**
     * The FRAGMENT qualifier separates this Factory from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(PairedUserIdViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
