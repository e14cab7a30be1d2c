/*
 * Writes a DashboardView into a PKElvaVelTabFragment's mNavigationController field through one
 * static method.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel;

import Yn.b_2;

import navigation2.DashboardView;

@SuppressWarnings("unused")
public final class ElvaVelTabFragmentMembersInjector
        implements b_2<PKElvaVelTabFragment> {

    public static void injectFragmentInjector(
            PKElvaVelTabFragment instance, DashboardView navigationController) {

        // The value is stored as passed, with no null check, and it replaces whatever the field
        // held before.
        instance.mNavigationController = navigationController;

    }

}
