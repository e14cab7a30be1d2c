/*
 * Static setters copy a RulesManager and a ViewModel factory into a HelpGetInTouchFragment's
 * fields as plain assignments. There is no null check, and a repeated call overwrites the field.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;

public final class HelpGetInTouchFragment_MembersInjector implements Yn.b_2<HelpGetInTouchFragment> {
  public static void injectFeatureRules(HelpGetInTouchFragment instance,
      RulesManager featureRules) {
    instance.featureRules = featureRules;
  }

  public static void injectViewModelFactory(HelpGetInTouchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
