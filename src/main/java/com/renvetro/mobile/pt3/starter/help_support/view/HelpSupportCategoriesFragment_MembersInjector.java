/*
 * Static setters copy a RulesManager, held in the field featureRuleContext, and a ViewModel
 * factory into a HelpSupportCategoriesFragment. Each is a plain assignment with no null check.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;

public final class HelpSupportCategoriesFragment_MembersInjector implements Yn.b_2<HelpSupportCategoriesFragment> {
  public static void injectFeatureRuleContext(HelpSupportCategoriesFragment instance,
      RulesManager featureRuleContext) {
    instance.featureRuleContext = featureRuleContext;
  }

  public static void injectViewModelFactory(HelpSupportCategoriesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
