/*
 * Assigns each injected dependency of the onboarding fragment to its package-private field, with
 * one static method per field, covering all five of its @Inject fields including the perf logger.
 * These must run before the fragment's view is created, since onCreateView uses the factory. The
 * rest are used by onActivityCreated, the switch listener and the continue button.
 */
package com.renvetro.mobile.pt3.odyssey.ota.view;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import inject.FieldInjector;

public final class OdysseyOTAOnBoardingFragmentInjector implements FieldInjector<OdysseyOTAOnBoardingFragment> {

    /**
     * The logger set here is the one that every mobile-data toggle writes its module and page
     * names to before recording.
     */
    public static void injectPerfLogger(OdysseyOTAOnBoardingFragment odysseyOTAOnBoardingFragment,
            AppFlowPerfLogger appFlowPerfLogger) {
        odysseyOTAOnBoardingFragment.perfLogger = appFlowPerfLogger;
    }

    public static void injectKeyValueStore(OdysseyOTAOnBoardingFragment odysseyOTAOnBoardingFragment,
            IKeyValueStore iKeyValueStore) {
        odysseyOTAOnBoardingFragment.keyValueStore = iKeyValueStore;
    }

    public static void injectNavigator(OdysseyOTAOnBoardingFragment odysseyOTAOnBoardingFragment,
            LoginNavigationControllerImpl loginNavigationControllerImpl) {
        odysseyOTAOnBoardingFragment.navigator = loginNavigationControllerImpl;
    }

    public static void injectMobileDataProvider(OdysseyOTAOnBoardingFragment odysseyOTAOnBoardingFragment,
            FeatureFlags featureFlags) {
        odysseyOTAOnBoardingFragment.mobileDataProvider = featureFlags;
    }

    public static void injectViewModelFactory(OdysseyOTAOnBoardingFragment odysseyOTAOnBoardingFragment,
            ViewModelProvider.Factory viewModelFactory) {
        odysseyOTAOnBoardingFragment.viewModelFactory = viewModelFactory;
    }
}
