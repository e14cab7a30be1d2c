package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.N_2;

import app.di.MembersInjector;

/**
 * Only the view model factory is set for this fragment, stored as passed.
 */
public final class ProductFocusFragmentMembersInjector implements MembersInjector<ProductFocusFragment> {
  public static void injectViewModelFactory(ProductFocusFragment instance,
      N_2.b_2 viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
