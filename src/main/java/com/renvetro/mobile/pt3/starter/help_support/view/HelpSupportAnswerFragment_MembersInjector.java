/*
 * Static setters copy a RulesManager, held in the field ruleProvider, and a ViewModel factory into
 * a HelpSupportAnswerFragment. Each is a plain assignment with no null check.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;

public final class HelpSupportAnswerFragment_MembersInjector implements Yn.b_2<HelpSupportAnswerFragment> {
  public static void injectRuleProvider(HelpSupportAnswerFragment instance,
      RulesManager ruleProvider) {
    instance.ruleProvider = ruleProvider;
  }

  public static void injectViewModelFactory(HelpSupportAnswerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
