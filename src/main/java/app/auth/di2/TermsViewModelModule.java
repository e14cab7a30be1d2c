/*
 * Builds ContentStatusViewModel from content, key-value store and auth services, and wraps a
 * supplied instance in a FRAGMENT-qualified SingleInstanceViewModelFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.content.ContentApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class TermsViewModelModule {

	ContentStatusViewModel provideTermsViewModel(ContentApi contentApi, IKeyValueStore keyValueStore, AuthService authService) {
		return new ContentStatusViewModel(contentApi, keyValueStore, authService);
	}

	/**
	 * Takes a ready view model, so one must be built before this factory; the factory is
	 * constructed around that instance.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(ContentStatusViewModel contentStatusViewModel) {
		return new SingleInstanceViewModelFactory<>(contentStatusViewModel);
	}

}
