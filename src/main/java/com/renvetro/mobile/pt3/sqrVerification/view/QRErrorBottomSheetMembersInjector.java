/*
 * Static setter that writes the named view model factory into the error sheet's field, unchecked.
 */
package com.renvetro.mobile.pt3.sqrVerification.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

public final class QRErrorBottomSheetMembersInjector implements b_2<QRErrorBottomSheet> {
  public static void injectMViewModelFactory(QRErrorBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
