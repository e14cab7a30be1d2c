/*
 * Static setters place each dependency directly into a CardRegistrationActivity's fields. Each
 * method writes one independent field, so they can run in any order. Because the assignments reach
 * those fields from another class, the fields cannot be private.
 */
package com.renvetro.mobile.pt3.starter.cardregistration.view.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cardregistration.nav.CardRegistrationNavigator;

import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import dagger.android.DispatchingAndroidInjector;

public final class CardRegistrationActivityMembersInjector implements Yn.b_2<CardRegistrationActivity> {

  public static void injectFragmentInjector(
      CardRegistrationActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectDateUtils(CardRegistrationActivity instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  /**
   * Despite its name, this stores the CardRegistrationNavigator in navigationController; it sets
   * no config object.
   */
  public static void injectAppConfig(
      CardRegistrationActivity instance, CardRegistrationNavigator navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectViewModelFactory(
      CardRegistrationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The masking and validation helpers are held in separate fields, maskUtils and validationUtils,
   * set by this method and the next.
   */
  public static void injectTextFieldMaskUtils(
      CardRegistrationActivity instance, TextFieldMaskUtils maskUtils) {
    instance.maskUtils = maskUtils;
  }

  public static void injectTextFieldValidationUtils(
      CardRegistrationActivity instance, TextFieldValidationUtils validationUtils) {
    instance.validationUtils = validationUtils;
  }
}
