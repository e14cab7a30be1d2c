/*
 * Static setters, one per field, that copy dependencies into package-visible fields of
 * CMGetMoreFragment. Each is a bare assignment with no checks, so the calls are independent, can
 * run in any order, and store a null argument as is. Several field names differ from the types
 * they receive, so match by type when wiring: cardActions holds a DashboardNavigator,
 * offerRepository a CookieSettings, hkLoginHelper an MfaPresenter, remoteConfig a RulesManager,
 * fcoSdkStorage a StorageSession and engineDownloader an OcrEngineDataManager.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import app.analytics2.AnalyticsTracker;

import features.FeatureFlags;

import app.ocr.OcrEngineDataManager;

import app.bridge.StorageSession;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.cookie2.CookieSettings;

public final class CMGetMoreFragmentInjector implements b_2<CMGetMoreFragment> {
    public static void injectViewModelFactory(CMGetMoreFragment instance, ViewModelProvider.Factory viewModelFactory2) {
        instance.viewModelFactory = viewModelFactory2;
    }

    public static void injectCardActions(CMGetMoreFragment instance, DashboardNavigator cardActions2) {
        instance.cardActions = cardActions2;
    }

    /**
     * Stores whatever Gson instance the caller passes; nothing here creates or configures one.
     */
    public static void injectGson(CMGetMoreFragment instance, Gson gson2) {
        instance.gson = gson2;
    }

    public static void injectOfferRepository(CMGetMoreFragment instance, CookieSettings offerRepository2) {
        instance.offerRepository = offerRepository2;
    }

    public static void injectHkLoginHelper(CMGetMoreFragment instance, MfaPresenter hkLoginHelper2) {
        instance.hkLoginHelper = hkLoginHelper2;
    }

    public static void injectAnalytics(CMGetMoreFragment instance, AnalyticsTracker analytics2) {
        instance.analytics = analytics2;
    }

    public static void injectRemoteConfig(CMGetMoreFragment instance, RulesManager remoteConfig2) {
        instance.remoteConfig = remoteConfig2;
    }

    public static void injectFcoSdkStorage(CMGetMoreFragment instance, StorageSession fcoSdkStorage2) {
        instance.fcoSdkStorage = fcoSdkStorage2;
    }

    public static void injectFeatureFlags(CMGetMoreFragment instance, FeatureFlags featureFlags2) {
        instance.featureFlags = featureFlags2;
    }

    public static void injectEngineDownloader(CMGetMoreFragment instance, OcrEngineDataManager engineDownloader2) {
        instance.engineDownloader = engineDownloader2;
    }
}
