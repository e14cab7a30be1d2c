/*
 * Static creation path for DashboardViewModel: eight services are handed to
 * ProfileModule2.provideProfilePresenter, and what comes back is null-checked.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import events.EventBus;
import app.dormevik.DormeVikService2;
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class ProfilePresenterFactory implements bo.d_2<DashboardViewModel> {

    /**
     * The parameters mirror provideProfilePresenter in type and order, so a change to that
     * method's signature must be repeated here and in the call below.
     */
    public static DashboardViewModel create(ProfileModule2 module, StorageSession storageSession, ContentApi contentRepository,
                                            CitiMobileApi appClient, RulesManager rulesManager, Gson gson,
                                            IKeyValueStore cryptoStore, EventBus eventBus, DormeVikService2 dormeVikService) {
        // checkNotNull throws NullPointerException with the indexed message if the module yields
        // null; otherwise the built instance is returned as it is.
        return dagger.internal.Preconditions.checkNotNull(module.provideProfilePresenter(storageSession, contentRepository, appClient, rulesManager, gson, cryptoStore, eventBus, dormeVikService),
                StringIndexer._getString("5699"));
    }
}
