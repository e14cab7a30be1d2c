/*
 * Builds the terms screen's TermsViewModel from a content API and a key-value store, and wraps a
 * given instance in a SingleInstanceViewModelFactory named "FRAGMENT".
 */
package app.onboarding;

import app.onboarding2.TermsViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Named;

public class OnboardTermsModule {

	/**
	 * Creates a new view model per call.
	 */
	TermsViewModel provideTermsViewModel(ContentApi contentApi,
										 IKeyValueStore keyValueStore) {
		return new TermsViewModel(contentApi,keyValueStore);
	}

	@Named("FRAGMENT")
	ViewModelProvider.Factory provideTermsFactory(TermsViewModel termsViewModel) {
		return new SingleInstanceViewModelFactory<>(termsViewModel);
	}

}
