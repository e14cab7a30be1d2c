/*
 * Static setters copy a RulesManager and a ViewModel factory into a HelpPrivacyDataFragment's
 * fields as plain assignments. There is no null check, and a repeated call overwrites the field.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;

public final class HelpPrivacyDataFragment_MembersInjector implements Yn.b_2<HelpPrivacyDataFragment> {
  public static void injectFeatureRules(HelpPrivacyDataFragment instance,
      RulesManager featureRules) {
    instance.featureRules = featureRules;
  }

  public static void injectViewModelFactory(HelpPrivacyDataFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
