/*
 * Assigns CreatePinActivity's navigation controller and view model factory by direct field writes,
 * so those two fields must stay visible within the package for these assignments to compile.
 */
package com.renvetro.mobile.pt3.starter.createpin.view.activity;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.navigation6.CreatePinNavigationController;

public final class CreatePinActivity_MembersInjector implements b_2<CreatePinActivity> {
  public static void injectNavigationController(CreatePinActivity instance,
      CreatePinNavigationController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectViewModelFactory(CreatePinActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
