/*
 * A single static setter writes a ViewModelProvider.Factory into the viewModelFactory field of a
 * ProductFocusFragment, unchecked and replacing any earlier value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

public final class ProductFocusFragmentMembersInjector implements MembersInjector<ProductFocusFragment> {
  public static void injectViewModelFactory(ProductFocusFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
