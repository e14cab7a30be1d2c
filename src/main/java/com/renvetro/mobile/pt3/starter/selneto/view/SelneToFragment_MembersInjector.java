/*
 * Static setters that write each injected dependency straight into the matching package-visible
 * field of a SelneToFragment, one method per field. They supply the factory that getViewModel
 * needs, the navigator used for every screen change, and the rule source behind the risk-profile
 * route. The CookieSettings and MfaPresenter instances are stored as lmfService and lmfRepository.
 */
package com.renvetro.mobile.pt3.starter.selneto.view;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.cookie2.CookieSettings;
import app.mfa.MfaPresenter;

import androidx.lifecycle.ViewModelProvider;

public final class SelneToFragment_MembersInjector implements Yn.b_2<SelneToFragment> {
    public static void injectLmfService(SelneToFragment selneToFragment, CookieSettings cookieSettings) {
        selneToFragment.lmfService = cookieSettings;
    }

    /**
     * If this is never called, lmfRepository stays null and runWithLoader sends no code.
     */
    public static void injectLmfRepository(SelneToFragment selneToFragment, MfaPresenter mfaPresenter) {
        selneToFragment.lmfRepository = mfaPresenter;
    }

    public static void injectNavigator(SelneToFragment selneToFragment, DashboardNavigator dashboardNavigator) {
        selneToFragment.navigator = dashboardNavigator;
    }

    public static void injectFeatureRuleSource(SelneToFragment selneToFragment, RulesManager rulesManager) {
        selneToFragment.featureRuleSource = rulesManager;
    }

    public static void injectViewModelFactory(SelneToFragment selneToFragment, ViewModelProvider.Factory viewModelFactory) {
        selneToFragment.viewModelFactory = viewModelFactory;
    }
}
