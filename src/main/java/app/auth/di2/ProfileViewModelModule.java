/*
 * Creates ActivateNowViewModel from auth, storage-session, content and key-value-store
 * collaborators, and exposes a given instance to fragments through a wrapping
 * ViewModelProvider.Factory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel;

import javax.inject.Named;

/**
 * View Model Module
 */
public class ProfileViewModelModule {
    ActivateNowViewModel provideViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore iKeyValueStore) {
        return new ActivateNowViewModel(authService, storageSession,  contentApi, iKeyValueStore);
    }

    /**
     * Qualified FRAGMENT, like the other modules' fragment factories here, so it stays apart from
     * any unqualified ViewModelProvider.Factory binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(ActivateNowViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
