/*
 * Static setters that each store one supplied dependency in a package-visible field of
 * PayNowConfirmReviewFragment, so those fields cannot be private. Each writes a different field,
 * so the calls may run in any order, and parameter names differ from most of the fields the values
 * land in.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import inject.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import login.service.LoginService;

import navigation2.DashboardView;

public final class PayNowConfirmReviewFragmentMembersInjector implements MembersInjector<PayNowConfirmReviewFragment> {
  /**
   * The LoginService ends up in featureConfig.
   */
  public static void injectUserManager(PayNowConfirmReviewFragment instance,
      LoginService userManager) {
    instance.featureConfig = userManager;
  }

  /**
   * The IdentityService ends up in registrationChecker.
   */
  public static void injectUserProfile(PayNowConfirmReviewFragment instance,
      identity.IdentityService userProfile) {
    instance.registrationChecker = userProfile;
  }

  /**
   * The DashboardView ends up in fragmentNavigator.
   */
  public static void injectPresenter(PayNowConfirmReviewFragment instance,
      DashboardView presenter) {
    instance.fragmentNavigator = presenter;
  }

  /**
   * The RulesManager ends up in customerProfile.
   */
  public static void injectRemoteConfig(PayNowConfirmReviewFragment instance,
      rules.RulesManager remoteConfig) {
    instance.customerProfile = remoteConfig;
  }

  public static void injectErrorHandler(PayNowConfirmReviewFragment instance,
      CommonErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectViewModelFactory(PayNowConfirmReviewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
