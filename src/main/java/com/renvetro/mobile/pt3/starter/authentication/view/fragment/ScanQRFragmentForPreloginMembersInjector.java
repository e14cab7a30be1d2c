/*
 * Two static setters put a LoginNavigationControllerImpl into navigationController and an
 * AnalyticsTracker into analyticsTracker on a ScanQRFragmentForPrelogin. Each is an unchecked
 * assignment, so order does not matter.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import app.di.MembersInjector;

import app.login3.LoginNavigationControllerImpl;

public final class ScanQRFragmentForPreloginMembersInjector implements MembersInjector<ScanQRFragmentForPrelogin> {
  public static void injectDependencyV4(ScanQRFragmentForPrelogin instance,
      LoginNavigationControllerImpl navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectDependencyW4(ScanQRFragmentForPrelogin instance,
      AnalyticsTracker analyticsTracker2) {
    instance.analyticsTracker = analyticsTracker2;
  }
}
