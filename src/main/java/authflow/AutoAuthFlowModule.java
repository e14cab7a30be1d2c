/*
 * The view model method takes eight services: an EventBus, AutoAuthApi, storage session, Gson,
 * key-value store, content API, secure storage manager and rules manager. It passes them to the
 * AutoAuthViewModel constructor in the same order. AutoAuthViewModelProvider calls it, and
 * AutoAuthFactoryProvider calls the factory method with whatever instance it resolved.
 */
package authflow;

import app.fingerprint.AutoAuthViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import events.EventBus;
import app.content.ContentApi;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import autoauth.api.AutoAuthApi;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

/**
 * Builds the AutoAuthViewModel and the "FRAGMENT" ViewModelProvider.Factory that wraps it.
 */
public class AutoAuthFlowModule {

	/**
	 * Creates a new view model per call; the module has no fields, so nothing is kept between
	 * calls.
	 */
	AutoAuthViewModel provideAutoAuthViewModel(EventBus eventBus,
											   AutoAuthApi autoAuthApi,
	                                           StorageSession storageSession,
	                                           Gson gson,
	                                           IKeyValueStore keyValueStore,
	                                           ContentApi contentApi,
	                                           SecureStorageManager secureStorageManager,
	                                           RulesManager rulesManager) {
		return new AutoAuthViewModel(eventBus,autoAuthApi,storageSession,gson,keyValueStore,contentApi,secureStorageManager,rulesManager);
	}

	/**
	 * Injection points must ask for the "FRAGMENT" name to get this factory rather than another
	 * ViewModelProvider.Factory binding.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideAutoAuthFactory(AutoAuthViewModel autoAuthViewModel) {
		// Wraps the given instance in a new factory object per call.
		return new SingleInstanceViewModelFactory<>(autoAuthViewModel);
	}

}
