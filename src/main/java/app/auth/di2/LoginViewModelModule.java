/*
 * Builds IntroViewModel from ContentApi and the key-value store, and wraps a supplied
 * IntroViewModel in a FRAGMENT-qualified SingleInstanceViewModelFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.content.ContentApi;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class LoginViewModelModule {

	IntroViewModel provideLoginViewModel(ContentApi contentApi, IKeyValueStore keyValueStore) {
		return new IntroViewModel(contentApi, keyValueStore);
	}

	/**
	 * The factory holds this given instance, so an IntroViewModel must be built before this method
	 * runs.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(IntroViewModel introViewModel) {
		return new SingleInstanceViewModelFactory<>(introViewModel);
	}

}
