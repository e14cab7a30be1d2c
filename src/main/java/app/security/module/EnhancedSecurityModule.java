/*
 * Supplies a PreLoginViewModel built from content, identity, storage and identity-cache
 * dependencies, plus a "FRAGMENT"-qualified ViewModelProvider.Factory that wraps that same
 * instance in a SingleInstanceViewModelFactory.
 */
package app.security.module;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.startup.PreLoginViewModel;

import javax.inject.Named;

public class EnhancedSecurityModule {

    PreLoginViewModel provideService(
            ContentApi contentApi,
            IdentityServiceApi interdictionServiceApi,
            StorageSession storageSession,
            IdentityCache cache) {
        // Each call constructs a new PreLoginViewModel from the four arguments, in order.
        return new PreLoginViewModel(contentApi, interdictionServiceApi, storageSession, cache);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PreLoginViewModel service) {
        return new SingleInstanceViewModelFactory<>(service);
    }
}
