/*
 * Writes each injected dependency of MivaDexFragment straight into its package-private field, with
 * one static method per field and no checks. injectPageConfig sets the pageConfig field from a
 * parameter named after the RulesManager type.
 */
package com.renvetro.mobile.pt3.starter.ixtenex_mivadex.view;

import navigation.DashboardNavigator;

import rules.RulesManager;

import features.FeatureFlags;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class MivaDexFragment_MembersInjector implements b_2<MivaDexFragment> {
    public static void injectNavigator(MivaDexFragment instance, DashboardNavigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectPageConfig(MivaDexFragment instance, RulesManager rulesManager) {
        instance.pageConfig = rulesManager;
    }

    public static void injectFeatureToggle(MivaDexFragment instance, FeatureFlags featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectViewModelFactory(MivaDexFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
