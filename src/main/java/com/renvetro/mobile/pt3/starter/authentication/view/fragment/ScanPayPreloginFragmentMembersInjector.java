/*
 * One static setter stores an AnalyticsTracker in the analytics field of a
 * ScanPayPreloginFragment, null included.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.di.MembersInjector;

public final class ScanPayPreloginFragmentMembersInjector implements MembersInjector<ScanPayPreloginFragment> {
  public static void injectDependencyS(ScanPayPreloginFragment instance, AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }
}
