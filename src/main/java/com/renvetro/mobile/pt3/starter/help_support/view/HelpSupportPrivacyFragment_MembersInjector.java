/*
 * One static setter assigns a ViewModel factory into a HelpSupportPrivacyFragment's field, with no
 * null check.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

public final class HelpSupportPrivacyFragment_MembersInjector implements Yn.b_2<HelpSupportPrivacyFragment> {
  public static void injectViewModelFactory(HelpSupportPrivacyFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
