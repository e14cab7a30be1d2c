/*
 * Static entry point that hands six dependencies to AiaViewModelModule.provideAiaViewModel and
 * returns the view model it builds.
 */
package app.aia.di;

import app.aia.AiaJwtViewModel;
import app.applink.jwt.AppLinkJwtService;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class AiaViewModelModuleProvideFactory implements Factory<AiaJwtViewModel> {

    public static AiaJwtViewModel provideNonNull(AiaViewModelModule instance,
                                                 StorageSession storageSession, RulesManager rulesManager, Gson gson,
                                                 IKeyValueStore keyValueStore, AppLinkJwtService appLinkJwtService,
                                                 AnalyticsTracker analyticsTracker) {
        // The result goes through Preconditions.checkNotNull, so a null from the module surfaces
        // with the given message instead of being passed on.
        return Preconditions.checkNotNull(instance.provideAiaViewModel(storageSession, rulesManager, gson, keyValueStore, appLinkJwtService, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
