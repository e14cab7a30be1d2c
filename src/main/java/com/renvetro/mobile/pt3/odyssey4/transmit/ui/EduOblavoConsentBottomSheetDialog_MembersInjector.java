/*
 * Supplies an EduOblavoConsentBottomSheetDialog with its ViewModelProvider.Factory through one
 * static setter that assigns the field directly, null included.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class EduOblavoConsentBottomSheetDialog_MembersInjector implements b_2<EduOblavoConsentBottomSheetDialog> {


    public static void injectViewModelFactory(EduOblavoConsentBottomSheetDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
