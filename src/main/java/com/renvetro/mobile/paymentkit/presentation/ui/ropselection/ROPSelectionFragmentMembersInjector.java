/*
 * Writes a DashboardView into a PKROPSelectionFragment's navigationController field through one
 * static method.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection;

import navigation2.DashboardView;

import Yn.b_2;

@SuppressWarnings("unused")
public final class ROPSelectionFragmentMembersInjector implements b_2<PKROPSelectionFragment> {

  public static void injectFragmentInjector(
      PKROPSelectionFragment instance, DashboardView navigationController) {

    // The value is stored as passed, with no null check, and it replaces any previous value.
    instance.navigationController = navigationController;

  }

}
