/*
 * Writes a navigation controller into a SIP account selection fragment's field directly.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip;

import navigation2.DashboardView;

import inject.MembersInjector;

public final class SIPAccountSelectionFragmentMembersInjector implements MembersInjector<PKSIPAccountSelectionFragment> {
  public static void injectNavigationController(PKSIPAccountSelectionFragment instance,
      DashboardView navigationController) {
    // The field must be visible from this package, and null is stored as is.
    instance.navigationController = navigationController;
  }
}
