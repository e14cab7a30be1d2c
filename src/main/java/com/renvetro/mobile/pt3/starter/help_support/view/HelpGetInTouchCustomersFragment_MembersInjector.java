/*
 * Static setters assign a RulesManager and a ViewModel factory straight into a
 * HelpGetInTouchCustomersFragment's fields. There is no null check, and a second call overwrites
 * the earlier value.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;

public final class HelpGetInTouchCustomersFragment_MembersInjector implements Yn.b_2<HelpGetInTouchCustomersFragment> {
  public static void injectFeatureRuleConfig(HelpGetInTouchCustomersFragment instance,
      RulesManager featureRuleConfig) {
    instance.featureRuleConfig = featureRuleConfig;
  }

  public static void injectViewModelFactory(HelpGetInTouchCustomersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
