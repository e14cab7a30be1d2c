/*
 * Static setters that write each dependency of the TBOA fragment straight into one of its fields,
 * one method per field. Each is a plain overwriting assignment, and several field names differ
 * from the method or parameter names, so go by the argument type.
 */
package com.renvetro.mobile.payment.transfer.tboa.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaPresenter;
import app.payment.qr.ErrorDialogHandler;
import navigation2.DashboardView;

public final class TboaFragmentInjector implements Yn.b_2<CMTboaFragment> {

    public static void injectStore(CMTboaFragment instance, IKeyValueStore store) {
        instance.keyValueStore = store;
    }

    /**
     * The ErrorDialogHandler is stored in dialogManager.
     */
    public static void injectContextHolder(CMTboaFragment instance, ErrorDialogHandler dialogManager) {
        instance.dialogManager = dialogManager;
    }

    /**
     * The MfaPresenter is stored in the accountRepository field.
     */
    public static void injectPaymentHelper(CMTboaFragment instance, MfaPresenter accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectNavigator(CMTboaFragment instance, DashboardView navigator) {
        instance.navigator = navigator;
    }

    /**
     * The AnalyticsTracker is kept in the analytics field.
     */
    public static void injectStateStore(CMTboaFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The factory is stored in fragmentViewModelFactory, not in a field named viewModelFactory.
     */
    public static void injectViewModelFactory(CMTboaFragment instance, ViewModelProvider.Factory factory) {
        instance.fragmentViewModelFactory = factory;
    }

}
