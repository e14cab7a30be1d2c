/*
 * Assembles the CMWealthDashboardPresenter from twelve services: storage session, content, rules,
 * JSON, analytics, navigation, the DormeVik service, MFA, key-value store, feature flags,
 * accessibility and Glassbox. It exposes the presenter through a SingleInstanceViewModelFactory
 * named "FRAGMENT". The second provider takes the presenter the first one produces, so the
 * fragment's factory wraps that presenter.
 */
package dormevik.di;

import wealth.dashboard.CMWealthDashboardPresenter;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.mfa.MfaPresenter;
import app.dormevik.DormeVikService2;
import accessibility.AccessibilityManager2;
import navigation.DashboardNavigator;
import glassbox.GlassboxManager;
import features.FeatureFlags;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class CMWealthDashboardModule {

    CMWealthDashboardPresenter provideCMWealthDashboardPresenter(
            StorageSession storageSession,
            ContentApi contentApi,
            RulesManager rulesManager,
            Gson gson,
            AnalyticsTracker analyticsTracker,
            DashboardNavigator navigation,
            DormeVikService2 dormeVikService,
            MfaPresenter mfaPresenter,
            IKeyValueStore keyValueStore,
            FeatureFlags featureFlags,
            AccessibilityManager2 accessibilityManager,
            GlassboxManager glassboxManager) {
        // Arguments go to the constructor in parameter order, and a new presenter is created on
        // each call; a new constructor dependency needs a matching parameter here.
        return new CMWealthDashboardPresenter(storageSession, contentApi, rulesManager, gson, analyticsTracker, navigation, dormeVikService, mfaPresenter, keyValueStore, featureFlags, accessibilityManager, glassboxManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(CMWealthDashboardPresenter presenter) {
        return new SingleInstanceViewModelFactory<>(presenter);
    }

}
