package app.dashboard.inject;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.cookie2.CookieSettings;

import dashboard.DashboardOverviewViewModel;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

import app.network.api.CitiMobileApi;

import app.servicing.PushNotificationRepository;

import app.ocr.OcrEngineDataManager;

import navigation.DashboardNavigator;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.EventBus;

import tracking.AnalyticsManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import android.app.Application;

import javax.inject.Named;

/**
 * Supplies the dashboard overview view model and a "FRAGMENT"-qualified factory built around that
 * instance.
 */
public class DashboardOverviewModule {
    /**
     * The view model takes a DashboardNavigator and an Application, so this can only be resolved
     * in a graph that binds both. IKeyValueStore sits eighth here, not last as in the dashboard
     * provider.
     */
    DashboardOverviewViewModel provideDashboardOverviewViewModel(StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson, EventBus eventBus, PushNotificationRepository pushNotificationRepository, IKeyValueStore iKeyValueStore, IxteNexManager ixteNexManager, DashboardNavigator dashboardNavigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings, Application application, AnalyticsManager analyticsManager, OcrEngineDataManager ocrEngineDataManager) {
        return new DashboardOverviewViewModel(storageSession, contentApi, mobileApi, rulesManager, gson, eventBus, pushNotificationRepository, iKeyValueStore, ixteNexManager, dashboardNavigator, analyticsTracker, cookieSettings, application, analyticsManager, ocrEngineDataManager);
    }

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFragmentViewModelFactory(DashboardOverviewViewModel dashboardOverviewViewModel) {
        return new SingleInstanceViewModelFactory<>(dashboardOverviewViewModel);
    }
}
