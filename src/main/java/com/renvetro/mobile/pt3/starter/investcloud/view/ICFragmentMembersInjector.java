/*
 * Static setter that writes the given view-model factory straight into ICFragment's
 * package-visible viewModelFactory field.
 */
package com.renvetro.mobile.pt3.starter.investcloud.view;

import androidx.lifecycle.ViewModelProvider;

public final class ICFragmentMembersInjector implements Yn.b_2<ICFragment> {
    public static void injectViewModelFactory(ICFragment icFragment, ViewModelProvider.Factory viewModelFactory) {
        icFragment.viewModelFactory = viewModelFactory;
    }
}
