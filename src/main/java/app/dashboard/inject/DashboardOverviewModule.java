/*
 * Builds DashboardViewModel8 for the dashboard overview from fifteen services and wraps a given
 * instance in a SingleInstanceViewModelFactory under the FRAGMENT name. DashboardOverviewProvider
 * calls the first method and DashboardOverviewViewModelProvider calls the second.
 */
package app.dashboard.inject;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.cookie2.CookieSettings;

import app.dashboard.DashboardViewModel8;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import app.servicing.PushNotificationRepository;

import app.ocr.OcrEngineDataManager;

import navigation.DashboardNavigator;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.EventBus;

import id.Analytics2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import android.app.Application;

import javax.inject.Named;

public class DashboardOverviewModule {
    /**
     * Each call constructs a new view model with the arguments in the order received; the
     * dashboard navigator it takes has the same navigation.DashboardNavigator type that
     * DashboardTabbarModule builds from the tabbar activity.
     */
    DashboardViewModel8 provideDashboardOverviewViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson, EventBus eventBus, PushNotificationRepository pushNotificationRepository, IKeyValueStore iKeyValueStore, IxteNexManager ixteNexManager, DashboardNavigator dashboardNavigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings, Application application, Analytics2 analyticsManager, OcrEngineDataManager ocrEngineDataManager) {
        return new DashboardViewModel8(storageSession, contentApi, mobileApi, rulesManager, gson, eventBus, pushNotificationRepository, iKeyValueStore, ixteNexManager, dashboardNavigator, analyticsTracker, cookieSettings, application, analyticsManager, ocrEngineDataManager);
    }

    /**
     * The parameter is named dashboardOverviewViewModel, and the factory holds that instance.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(DashboardViewModel8 dashboardOverviewViewModel) {
        return new SingleInstanceViewModelFactory<>(dashboardOverviewViewModel);
    }
}
