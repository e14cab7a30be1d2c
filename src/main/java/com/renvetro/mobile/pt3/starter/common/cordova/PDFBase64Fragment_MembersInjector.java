/*
 * Fills the fragment's injected navigator field from a provider. injectMembers asks the provider
 * for an instance on each call and assigns it through the static helper.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import navigation.DashboardNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PDFBase64Fragment_MembersInjector implements MembersInjector<PDFBase64Fragment> {
  private final Provider<DashboardNavigator> dashboardNavigationControllerProvider;

  public PDFBase64Fragment_MembersInjector(
      Provider<DashboardNavigator> dashboardNavigationControllerProvider) {
    this.dashboardNavigationControllerProvider = dashboardNavigationControllerProvider;
  }

  public static MembersInjector<PDFBase64Fragment> create(
      Provider<DashboardNavigator> dashboardNavigationControllerProvider) {
    return new PDFBase64Fragment_MembersInjector(dashboardNavigationControllerProvider);
  }

  @Override
  public void injectMembers(PDFBase64Fragment instance) {
    // Whether the provider returns a new or a shared instance is up to the provider; the fragment
    // keeps whatever it receives.
    injectDashboardNavigationController(instance, dashboardNavigationControllerProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the fragment's package.
   */
  public static void injectDashboardNavigationController(PDFBase64Fragment instance,
      DashboardNavigator dashboardNavigationController) {
    instance.dashboardNavigationController = dashboardNavigationController;
  }
}
