/*
 * Sets the navigation controller on an account selection fragment by writing its field directly,
 * with no checks.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection;

import navigation2.DashboardView;

import inject.MembersInjector;

public final class AccountSelectionFragmentMembersInjector implements MembersInjector<PKAccountSelectionFragment> {
  public static void injectNavigationController(PKAccountSelectionFragment instance,
      DashboardView navigationController) {
    // A null controller is stored unchanged.
    instance.mNavigationController = navigationController;
  }
}
