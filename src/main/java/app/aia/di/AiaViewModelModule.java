/*
 * Builds an AiaJwtViewModel from the storage session, rules manager, Gson, key-value store,
 * app-link JWT service and analytics tracker. It then wraps that single instance in a
 * SingleInstanceViewModelFactory bound under the name FRAGMENT.
 */
package app.aia.di;

import androidx.lifecycle.ViewModelProvider;

import app.aia.AiaJwtViewModel;
import app.applink.jwt.AppLinkJwtService;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class AiaViewModelModule {

    AiaJwtViewModel provideAiaViewModel(
            StorageSession storageSession,
            RulesManager   rulesManager,
            Gson           gson,
            IKeyValueStore keyValueStore,
            AppLinkJwtService appLinkJwtService,
            AnalyticsTracker analyticsTracker) {
        return new AiaJwtViewModel(
                storageSession,
                rulesManager,
                gson,
                keyValueStore,
                appLinkJwtService,
                analyticsTracker
        );
    }

    /**
     * The FRAGMENT qualifier keeps this binding apart from any other ViewModelProvider.Factory
     * binding, since they share the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(AiaJwtViewModel aiaJwtViewModel) {
        return new SingleInstanceViewModelFactory<>(aiaJwtViewModel);
    }

}
