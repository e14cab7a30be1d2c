/*
 * Builds the fingerprint dialog's FingerprintViewModel from seven services and wraps a given
 * instance in a SingleInstanceViewModelFactory under the name "FRAGMENT".
 */
package authflow;

import app.bridge.StorageSession;
import events.EventBus;
import app.content.ContentApi;
import app.fingerprint.FingerprintViewModel;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class FingerAuthModule {

	/**
	 * Creates a new view model per call. The constructor takes contentApi, gson, storageSession,
	 * keyValueStore, eventBus, secureStorageManager and rulesManager, an order unlike this
	 * method's parameters, so keep the call's argument order when editing either side.
	 */
	FingerprintViewModel provideFingerAuthViewModel(EventBus eventBus,
												  StorageSession storageSession,
												  Gson gson,
												  IKeyValueStore keyValueStore,
												  ContentApi contentApi,
												  SecureStorageManager secureStorageManager,
												  RulesManager rulesManager) {
		return new FingerprintViewModel(contentApi,gson,storageSession,keyValueStore,eventBus,secureStorageManager,rulesManager);
	}

	/**
	 * Named "FRAGMENT" so it binds separately from other ViewModelProvider.Factory factories.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideFingerAuthFactory(FingerprintViewModel fingerprintViewModel) {
		return new SingleInstanceViewModelFactory<>(fingerprintViewModel);
	}

}
