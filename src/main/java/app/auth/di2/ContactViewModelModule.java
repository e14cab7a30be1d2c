/*
 * Creates HelpViewModel from storage, rules, content and Gson services, and wraps a supplied
 * HelpViewModel in a FRAGMENT-qualified SingleInstanceViewModelFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel;
import com.google.gson.Gson;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class ContactViewModelModule {

	HelpViewModel provideContactViewModel(StorageSession storageSession, RulesManager rulesManager, ContentApi contentApi, Gson gson) {
		return new HelpViewModel(storageSession, rulesManager, contentApi, gson);
	}

	/**
	 * Receives an already-built instance, so a HelpViewModel must exist before this factory can be
	 * made.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(HelpViewModel helpViewModel) {
		return new SingleInstanceViewModelFactory<>(helpViewModel);
	}

}
