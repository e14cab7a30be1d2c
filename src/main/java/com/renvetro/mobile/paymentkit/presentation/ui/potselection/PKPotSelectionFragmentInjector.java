/*
 * Writes the supplied DashboardView into the navigationController field of a
 * PKPotSelectionFragment, exactly as passed, null included.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection;

import navigation2.DashboardView;

import Yn.b_2;

public final class PKPotSelectionFragmentInjector implements b_2<PKPotSelectionFragment> {
    public static void injectDependency(PKPotSelectionFragment pKPotSelectionFragment, DashboardView dashboardView) {
        pKPotSelectionFragment.navigationController = dashboardView;
    }
}
