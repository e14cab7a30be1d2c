/*
 * Single static setter that writes a ViewModelProvider.Factory into an ATMPinEduBottomSheet's
 * mViewModelFactory field, without checks.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class ATMPinEduBottomSheet_MembersInjector implements b_2<ATMPinEduBottomSheet> {

    public static void injectViewModelFactory(ATMPinEduBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }
}
