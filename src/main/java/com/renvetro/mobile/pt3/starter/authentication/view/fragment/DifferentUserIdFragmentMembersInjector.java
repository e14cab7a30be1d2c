/*
 * Injects a DifferentUserIdFragment's dependencies from static methods, each assigning one
 * argument to one field of the fragment. None checks for null, and a repeat call overwrites the
 * earlier value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

import auth.api.SessionState;

import app.profile.UserProfileManager;

public final class DifferentUserIdFragmentMembersInjector implements b_2<DifferentUserIdFragment> {
  /**
   * The SessionState argument is held in sessionManager.
   */
  public static void injectSecondaryHelper(DifferentUserIdFragment instance,
      SessionState sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectRoomStore(DifferentUserIdFragment instance,
      IRoomKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  /**
   * Stores the factory in viewModelFactory, which the fragment reads.
   */
  public static void injectViewModelFactory(DifferentUserIdFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The UserProfileManager is held in languageManager, and the fragment reads it under that name.
   */
  public static void injectSessionHelper(DifferentUserIdFragment instance,
      UserProfileManager languageManager) {
    instance.languageManager = languageManager;
  }
}
