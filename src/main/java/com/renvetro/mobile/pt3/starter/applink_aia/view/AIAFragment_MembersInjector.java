/*
 * Assigns the supplied ViewModel factory directly to an AIAFragment instance's viewModelFactory
 * field through one static method.
 */
package com.renvetro.mobile.pt3.starter.applink_aia.view;

import androidx.lifecycle.ViewModelProvider;

public final class AIAFragment_MembersInjector implements Yn.b_2<AIAFragment> {
  public static void injectViewModelFactory(AIAFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
