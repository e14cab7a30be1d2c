/*
 * Static entry point that has DashboardOverviewModule build a new DashboardViewModel8 and returns
 * it after Preconditions.checkNotNull with a StringIndexer message; it keeps no state between
 * calls.
 */
package app.dashboard.inject;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.cookie2.CookieSettings;

import app.dashboard.DashboardViewModel8;

import app.di8.Factory;
import app.di8.Preconditions;

import app.network.api.CitiMobileApi;

import app.ocr.OcrEngineDataManager;

import app.servicing.PushNotificationRepository;

import navigation.DashboardNavigator;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.EventBus;

import id.Analytics2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import android.app.Application;

import kdkj.strings.StringIndexer;

public final class DashboardOverviewProvider implements Factory<DashboardViewModel8> {
    /**
     * All fifteen dependencies are forwarded in the order received: storage session, content API,
     * mobile API, rules manager, Gson, event bus, push notifications, key-value store,
     * ixteNexManager, dashboard navigator, analytics tracker, cookie settings, application,
     * analytics manager and OCR engine data manager.
     */
    public static DashboardViewModel8 provideDashboardOverviewViewModel(DashboardOverviewModule dashboardOverviewModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, Gson gson, EventBus eventBus, PushNotificationRepository pushNotificationRepository, IKeyValueStore iKeyValueStore, IxteNexManager ixteNexManager, DashboardNavigator dashboardNavigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings, Application application, Analytics2 analyticsManager, OcrEngineDataManager ocrEngineDataManager) {
        return Preconditions.checkNotNull(dashboardOverviewModule.provideDashboardOverviewViewModel(storageSession, contentApi, mobileApi, rulesManager, gson, eventBus, pushNotificationRepository, iKeyValueStore, ixteNexManager, dashboardNavigator, analyticsTracker, cookieSettings, application, analyticsManager, ocrEngineDataManager), StringIndexer._getString("6716"));
    }
}
