/*
 * Static setters that write the fragment's Gson, storage session and named view model factory
 * straight into its package-visible fields, unchecked and in any order.
 */
package com.renvetro.mobile.pt3.sqrVerification.view;

import app.bridge.StorageSession;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

public final class InAppEvleRixFragmentMembersInjector implements b_2<InAppEvleRixFragment> {
  public static void injectGson(InAppEvleRixFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSessionManager(InAppEvleRixFragment instance,
      StorageSession sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectViewModelFactory(InAppEvleRixFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
