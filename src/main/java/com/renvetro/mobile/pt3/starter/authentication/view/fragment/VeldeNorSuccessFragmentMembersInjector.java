/*
 * Two static setters give a VeldeNorSuccessFragment a RulesManager and an AnalyticsTracker. Each
 * is written to its own field in one assignment, so they may be called in either order.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.di.MembersInjector;

import rules.RulesManager;

/**
 * Setters for VeldeNorSuccessFragment. Both fields take their arguments unchecked.
 */
public final class VeldeNorSuccessFragmentMembersInjector implements MembersInjector<VeldeNorSuccessFragment> {
  public static void injectDependencyA(VeldeNorSuccessFragment instance,
      RulesManager quaviTroHelper2) {
    // quaviTroHelper receives a RulesManager.
    instance.quaviTroHelper = quaviTroHelper2;
  }

  public static void injectDependencyZ(VeldeNorSuccessFragment instance,
      AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }
}
