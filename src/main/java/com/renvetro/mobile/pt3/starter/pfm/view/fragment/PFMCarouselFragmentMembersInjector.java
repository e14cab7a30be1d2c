/*
 * Assigns the fragment's injected ViewModelProvider.Factory, which getViewModel needs before it
 * can build the view model.
 */
package com.renvetro.mobile.pt3.starter.pfm.view.fragment;

import androidx.lifecycle.ViewModelProvider;

public final class PFMCarouselFragmentMembersInjector implements Yn.b_2<PFMCarouselFragment> {
    public static void injectViewModelFactory(PFMCarouselFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
