/*
 * Static setters fill the fields of a LanguageSwitchFragment, each from its own argument with no
 * check, and in any order. Field names differ from the argument types: deviceInfo takes a
 * FeatureFlags, preferenceStore a RulesManager and languageConfig a UserProfileManager. Changing a
 * field's type therefore means changing the matching parameter here.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.di.MembersInjector;

import features.FeatureFlags;

import app.login3.LoginNavigationControllerImpl;

import app.profile.UserProfileManager;

import rules.RulesManager;

import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

public final class LanguageSwitchFragmentMembersInjector implements MembersInjector<LanguageSwitchFragment> {
  public static void injectDependencyB(LanguageSwitchFragment instance,
      LoginNavigationControllerImpl navController) {
    instance.navController = navController;
  }

  public static void injectDependencyE(LanguageSwitchFragment instance, FeatureFlags deviceInfo2) {
    instance.deviceInfo = deviceInfo2;
  }

  public static void injectDependencyC(LanguageSwitchFragment instance,
      RulesManager preferenceStore2) {
    instance.preferenceStore = preferenceStore2;
  }

  /**
   * UIUtils is imported from the domain_common utilities package, not from this app's starter
   * utilities.
   */
  public static void injectUIUtils(LanguageSwitchFragment instance, UIUtils uiUtils2) {
    instance.uiUtils = uiUtils2;
  }

  public static void injectViewModelFactory(LanguageSwitchFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }

  public static void injectDependencyF(LanguageSwitchFragment instance,
      UserProfileManager languageConfig2) {
    instance.languageConfig = languageConfig2;
  }
}
