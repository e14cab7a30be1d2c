/*
 * Static setters fill three fields of the given fragment: the view-model factory, a DashboardView
 * navigator and a RulesManager, and each call only assigns, with no checks.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import Yn.b_2;

import navigation2.DashboardView;

import rules.RulesManager;

public final class QRISScanTaldaVanFragmentMembersInjector implements b_2<QRISScanTaldaVanFragment> {

    public static void injectViewModelFactory(QRISScanTaldaVanFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectNavigator(QRISScanTaldaVanFragment fragment, DashboardView navigator) {
        fragment.navigator = navigator;
    }

    /**
     * The RulesManager argument is stored in the field named currencyFormatter.
     */
    public static void injectCurrencyFormatter(QRISScanTaldaVanFragment fragment, RulesManager rulesManager) {
        fragment.currencyFormatter = rulesManager;
    }
}
