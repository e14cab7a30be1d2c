/*
 * Creates a UserSessionViewModel from four services and wraps a built instance in a
 * fragment-qualified SingleInstanceViewModelFactory, so the view model must exist first.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserSessionViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class PasswordViewModelModule2 {

    /**
     * Each call returns a new UserSessionViewModel, because the module holds no fields to reuse
     * one.
     */
    UserSessionViewModel providePasswordViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore) {
        return new UserSessionViewModel(authService, storageSession, contentApi, keyValueStore);
    }

    /**
     * Named FRAGMENT to keep this Factory apart from others of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(UserSessionViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
