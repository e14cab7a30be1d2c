/*
 * Writes each injected dependency of ProminentDisclosureFragment straight into the fragment's
 * field, with one static method per field and no null checks. The fragment fields are
 * package-private, so this class has to stay in the same package, and renaming a field or making
 * it private means changing the matching method here.
 */
package com.renvetro.mobile.pt3.starter.disclosure.view.fragment;

import deeplink.DeepLinkParserContract;

import androidx.lifecycle.ViewModelProvider;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import Yn.b_2;

public final class ProminentDisclosureFragment_MembersInjector implements b_2<ProminentDisclosureFragment> {
    public static void injectPerfLogger(ProminentDisclosureFragment instance, AppFlowPerfLogger perfLogger) {
        instance.perfLogger = perfLogger;
    }

    public static void injectAppEventsBus(ProminentDisclosureFragment instance,
            DeepLinkParserContract appEventsBus) {
        instance.appEventsBus = appEventsBus;
    }

    public static void injectKeyValueStore(ProminentDisclosureFragment instance,
            IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    public static void injectNavigator(ProminentDisclosureFragment instance,
            LoginNavigationControllerImpl navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(ProminentDisclosureFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
