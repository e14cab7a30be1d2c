/*
 * Assigns each injected dependency of the intro fragment directly to its package-private field,
 * with one static method per field, covering all five of its @Inject fields. The assignments must
 * happen before onCreateView, which uses the view model factory. They must also precede
 * onActivityCreated, which reads the store, flags, rules and navigator.
 */
package com.renvetro.mobile.pt3.odyssey.ota.view;

import rules.RulesManager;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import inject.FieldInjector;

public final class OdysseyOTAIntroFragmentInjector implements FieldInjector<OdysseyOTAIntroFragment> {

    public static void injectKeyValueStore(OdysseyOTAIntroFragment odysseyOTAIntroFragment,
            IKeyValueStore iKeyValueStore) {
        odysseyOTAIntroFragment.keyValueStore = iKeyValueStore;
    }

    public static void injectNavigator(OdysseyOTAIntroFragment odysseyOTAIntroFragment,
            LoginNavigationControllerImpl loginNavigationControllerImpl) {
        odysseyOTAIntroFragment.navigator = loginNavigationControllerImpl;
    }

    public static void injectMobileDataProvider(OdysseyOTAIntroFragment odysseyOTAIntroFragment,
            FeatureFlags featureFlags) {
        odysseyOTAIntroFragment.mobileDataProvider = featureFlags;
    }

    public static void injectFeatureRules(OdysseyOTAIntroFragment odysseyOTAIntroFragment,
            RulesManager rulesManager) {
        odysseyOTAIntroFragment.featureRules = rulesManager;
    }

    /**
     * The factory set here is the one getViewModel passes to ViewModelProviders, so it decides
     * which ContentViewModel instance the fragment receives.
     */
    public static void injectViewModelFactory(OdysseyOTAIntroFragment odysseyOTAIntroFragment,
            ViewModelProvider.Factory viewModelFactory) {
        odysseyOTAIntroFragment.viewModelFactory = viewModelFactory;
    }
}
