/*
 * Static setters that write a rules.RulesManager and an analytics tracker into a
 * SegmentUpgradeFragment; injectController stores the rules manager in the ruleConfig field.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import app.analytics2.AnalyticsTracker;

public final class SegmentUpgradeFragmentMembersInjector implements Yn.b_2<SegmentUpgradeFragment> {
    public SegmentUpgradeFragmentMembersInjector() {
    }

    public static void injectController(SegmentUpgradeFragment fragment, rules.RulesManager rulesManager) {
        fragment.ruleConfig = rulesManager;
    }

    public static void injectAnalytics(SegmentUpgradeFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }
}
