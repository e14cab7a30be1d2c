/*
 * Static setters fill the two @Inject fields of HelpSupportQuestionsFragment. viewModelFactory has
 * to be in place before that fragment's getViewModel calls create on it.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;

public final class HelpSupportQuestionsFragment_MembersInjector implements Yn.b_2<HelpSupportQuestionsFragment> {
  public static void injectConfigProvider(HelpSupportQuestionsFragment instance,
      RulesManager configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectViewModelFactory(HelpSupportQuestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
