/*
 * Assigns a DashboardView to the navigationController field of a PKSIPPOTSelectionFragment; the
 * value is stored unchanged, with no validation.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip;

import navigation2.DashboardView;

import Yn.b_2;

public final class PKSIPPOTSelectionFragmentInjector implements b_2<PKSIPPOTSelectionFragment> {
    public static void injectDependency(PKSIPPOTSelectionFragment pKSIPPOTSelectionFragment, DashboardView dashboardView) {
        pKSIPPOTSelectionFragment.navigationController = dashboardView;
    }
}
