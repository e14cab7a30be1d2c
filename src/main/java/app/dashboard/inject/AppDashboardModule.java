/*
 * Supplies the card dashboard screen in two steps: CardDashboardViewModel is assembled from
 * fifteen collaborators, and a separate method wraps a CardDashboardViewModel in a
 * SingleInstanceViewModelFactory offered under the FRAGMENT name. The module has no fields, so it
 * shares no state between calls.
 */
package app.dashboard.inject;

import app.dashboard.CardDashboardViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import com.google.gson.Gson;
import events.EventBus;
import ixtenex.IxteNexManager;
import navigation.DashboardNavigator;
import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieSettings;
import app.ocr.OcrEngineDataManager;
import id.Analytics2;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import android.app.Application;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Named;

public class AppDashboardModule {

    /**
     * Each argument goes to the constructor unchanged and in its declared order. Nothing is
     * validated or defaulted here, so a null dependency reaches the view model as it is.
     */
    CardDashboardViewModel provideAppDashboard(StorageSession storageSession, ContentApi contentRepository, CitiMobileApi appClient, RulesManager rulesManager,
                                               PushNotificationRepository pushNotificationRepository, Gson gson, EventBus eventBus,
                                               IxteNexManager ixteNexMController, DashboardNavigator dashboardNavigator, AnalyticsTracker pt3AnalyticsTracker,
                                               CookieSettings cookieSettings, Application application, Analytics2 analytics2,
                                               IKeyValueStore cryptoStore, OcrEngineDataManager ocrEngineDataManager) {

        // A new CardDashboardViewModel is made on every call. Because the module keeps nothing,
        // any sharing of one instance must come from how the caller scopes this binding.
        return new CardDashboardViewModel(storageSession,contentRepository,appClient,rulesManager,pushNotificationRepository,gson,eventBus,
                ixteNexMController,dashboardNavigator,pt3AnalyticsTracker,cookieSettings,application,analytics2,cryptoStore,ocrEngineDataManager);
    }

    /**
     * The FRAGMENT qualifier keeps this Factory binding apart from other ViewModelProvider.Factory
     * bindings, and consumers must use the same name to receive it.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideAppDashboardFragmentViewModel(CardDashboardViewModel presenter){
        return new SingleInstanceViewModelFactory<>(presenter);
    }
}
