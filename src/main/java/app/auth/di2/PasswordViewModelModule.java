/*
 * Builds PasswordLearnMoreViewModel from ContentApi alone and wraps a supplied instance in a
 * SingleInstanceViewModelFactory under the FRAGMENT qualifier.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.content.ContentApi;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordLearnMoreViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class PasswordViewModelModule {

	PasswordLearnMoreViewModel providePasswordViewModel(ContentApi contentApi) {
		return new PasswordLearnMoreViewModel(contentApi);
	}

	/**
	 * The factory is built around the given instance, so one must be created before this runs.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(PasswordLearnMoreViewModel passwordLearnMoreViewModel) {
		return new SingleInstanceViewModelFactory<>(passwordLearnMoreViewModel);
	}

}
