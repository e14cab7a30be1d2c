/*
 * One static setter writes the ViewModelProvider.Factory into an
 * EduOblavoWarningBottomSheetDialog's viewModelFactory field, with no validation, replacing any
 * earlier value.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class EduOblavoWarningBottomSheetDialog_MembersInjector implements b_2<EduOblavoWarningBottomSheetDialog> {


    public static void injectViewModelFactory(EduOblavoWarningBottomSheetDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
