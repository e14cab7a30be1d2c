/*
 * Static injection helpers that assign the top enter-amount fragment's three injected fields: the
 * AccessibilityManager2 into imageLoader, the DashboardView into countryFlagProvider and the
 * factory into viewModelFactory. The factory must be in place before the fragment's getViewModel
 * runs, since that method calls create on it.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import accessibility.AccessibilityManager2;

import androidx.lifecycle.ViewModelProvider;

import navigation2.DashboardView;

public final class CRBCrossBorderTopEnterAmountFragment_MembersInjector implements Yn.b_2<CRBCrossBorderTopEnterAmountFragment> {

    public static void injectImageLoader(CRBCrossBorderTopEnterAmountFragment instance, AccessibilityManager2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectCountryFlagProvider(CRBCrossBorderTopEnterAmountFragment instance, DashboardView countryFlagProvider) {
        instance.countryFlagProvider = countryFlagProvider;
    }

    public static void injectViewModelFactory(CRBCrossBorderTopEnterAmountFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
