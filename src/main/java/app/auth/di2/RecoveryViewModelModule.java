/*
 * Builds LegacyCardActivationViewModel from auth, storage session, content and key-value store
 * services, and wraps a supplied instance in a FRAGMENT-qualified SingleInstanceViewModelFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LegacyCardActivationViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class RecoveryViewModelModule {

	LegacyCardActivationViewModel provideRecoveryViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore) {
		return new LegacyCardActivationViewModel(authService, storageSession, contentApi, keyValueStore);
	}

	/**
	 * Receives a ready view model, so one must be built before this factory; the FRAGMENT
	 * qualifier distinguishes this factory binding from others.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(LegacyCardActivationViewModel legacyCardActivationViewModel) {
		return new SingleInstanceViewModelFactory<>(legacyCardActivationViewModel);
	}

}
