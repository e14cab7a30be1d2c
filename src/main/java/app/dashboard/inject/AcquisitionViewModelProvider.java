/*
 * Static entry point that has AppDashboardModule build the CardDashboardViewModel from fifteen
 * dependencies and returns it after Preconditions.checkNotNull with a message from StringIndexer.
 * It keeps no state; every dependency arrives as an argument on each call.
 */
package app.dashboard.inject;

import app.analytics2.AnalyticsTracker;

import app.bridge.StorageSession;

import app.cookie2.CookieSettings;

import app.content.ContentApi;

import app.dashboard.CardDashboardViewModel;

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

import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import android.app.Application;

public final class AcquisitionViewModelProvider implements Factory<CardDashboardViewModel> {
    /**
     * The fifteen values go to provideAppDashboard in the order received: storage session, content
     * API, mobile API, rules manager, push notifications, Gson, event bus, ixteNexManager,
     * dashboard navigator, analytics tracker, cookie settings, application, analytics manager,
     * key-value store and OCR engine data manager.
     */
    public static CardDashboardViewModel provideCardDashboardViewModel(AppDashboardModule appDashboardModule, StorageSession storageSession, ContentApi contentApi, CitiMobileApi mobileApi, RulesManager rulesManager, PushNotificationRepository pushNotificationRepository, Gson gson, EventBus eventBus, IxteNexManager ixteNexManager, DashboardNavigator dashboardNavigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings, Application application, Analytics2 analyticsManager, IKeyValueStore iKeyValueStore, OcrEngineDataManager ocrEngineDataManager) {
        return Preconditions.checkNotNull(appDashboardModule.provideAppDashboard(storageSession, contentApi, mobileApi, rulesManager, pushNotificationRepository, gson, eventBus, ixteNexManager, dashboardNavigator, analyticsTracker, cookieSettings, application, analyticsManager, iKeyValueStore, ocrEngineDataManager), StringIndexer._getString("5514"));
    }
}
