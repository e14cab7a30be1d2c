/*
 * Sets the ViewModelProvider.Factory on an OblavoQrErrorBottomSheet through a single static
 * setter; calling it again simply replaces the stored factory.
 */
package com.renvetro.mobile.pt3.odyssey4.transmit.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class OblavoQrErrorBottomSheet_MembersInjector implements b_2<OblavoQrErrorBottomSheet> {


    public static void injectViewModelFactory(OblavoQrErrorBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
