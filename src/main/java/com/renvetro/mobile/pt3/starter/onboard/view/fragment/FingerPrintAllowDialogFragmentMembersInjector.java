/*
 * Static setters that each write one dependency straight into a field of the given
 * FingerPrintAllowDialogFragment. Nothing is checked, copied or returned, so a null argument is
 * stored as passed and a second call replaces the earlier value. The methods do not depend on one
 * another and can run in any order.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import rules.RulesManager;
import app.analytics4.PreLoginQuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

public final class FingerPrintAllowDialogFragmentMembersInjector implements Yn.b_2<FingerPrintAllowDialogFragment> {
    public static void injectPerfLogger(FingerPrintAllowDialogFragment fingerPrintAllowDialogFragment, AppFlowPerfLogger appFlowPerfLogger) {
        fingerPrintAllowDialogFragment.perfLogger = appFlowPerfLogger;
    }

    /**
     * The authPreferences field receives the PreLoginQuaviTroHelper.
     */
    public static void injectAuthPreferences(FingerPrintAllowDialogFragment fingerPrintAllowDialogFragment, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        fingerPrintAllowDialogFragment.authPreferences = preLoginQuaviTroHelper;
    }

    /**
     * The field named instrumentationConfig is given a RulesManager. Other fragments here keep the
     * same type under names such as configProvider, themeConfig or featureRuleStore.
     */
    public static void injectInstrumentationConfig(FingerPrintAllowDialogFragment fingerPrintAllowDialogFragment, RulesManager rulesManager) {
        fingerPrintAllowDialogFragment.instrumentationConfig = rulesManager;
    }

    public static void injectAnalytics(FingerPrintAllowDialogFragment fingerPrintAllowDialogFragment, AnalyticsTracker analyticsTracker) {
        fingerPrintAllowDialogFragment.analytics = analyticsTracker;
    }

    public static void injectViewModelFactory(FingerPrintAllowDialogFragment fingerPrintAllowDialogFragment, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        fingerPrintAllowDialogFragment.viewModelFactory = viewModelFactory;
    }
}
