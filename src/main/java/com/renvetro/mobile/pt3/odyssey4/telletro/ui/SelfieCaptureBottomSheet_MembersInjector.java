/*
 * Only one dependency reaches a SelfieCaptureBottomSheet: its single static setter stores the
 * ViewModelProvider.Factory in viewModelFactory without checks.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class SelfieCaptureBottomSheet_MembersInjector implements b_2<SelfieCaptureBottomSheet> {


    public static void injectViewModelFactory(SelfieCaptureBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
