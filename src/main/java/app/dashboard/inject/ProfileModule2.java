/*
 * Builds app.dashboard.DashboardViewModel from eight services and wraps a DashboardViewModel in a
 * FRAGMENT-qualified SingleInstanceViewModelFactory. ProfilePresenterFactory and
 * ProfileViewModelFactory call these two methods directly, so their signatures must stay in step
 * with the methods here.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import events.EventBus;
import app.dashboard.DashboardViewModel;
import app.dormevik.DormeVikService2;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class ProfileModule2 {


    /**
     * Declaring this method before the builder has no effect on call order; which method runs when
     * is decided by whoever needs the Factory.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideProfileFragmentViewModel(DashboardViewModel presenter) {
        return new SingleInstanceViewModelFactory<>(presenter);
    }

    /**
     * The eight arguments reach the constructor in the order given, without checks, and
     * ProfilePresenterFactory repeats the same order.
     */
    DashboardViewModel provideProfilePresenter(StorageSession storageSession, ContentApi contentRepository,
                                               CitiMobileApi appClient,
                                               RulesManager rulesManager, Gson gson, IKeyValueStore cryptoStore,
                                               EventBus eventBus, DormeVikService2 dormeVikService){
        // A new instance is made per call, since the module has no fields to cache one in.
        return new DashboardViewModel(storageSession,contentRepository,appClient,rulesManager, gson, cryptoStore,
                eventBus, dormeVikService);
    }
}
