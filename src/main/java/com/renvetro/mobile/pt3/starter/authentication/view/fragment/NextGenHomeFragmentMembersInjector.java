/*
 * Static setters write each dependency of a NextGenHomeFragment into its own field, each by a
 * single unchecked assignment. Because no two setters share a field, call order does not matter,
 * and a null argument is stored as null. The target fields are accessed directly from this class,
 * so they must remain visible within the package.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import ixtenex.IxteNexManager;

import app.di.MembersInjector;

import events.EventBus;

import app.bridge.StorageSession;

import features.FeatureFlags;

import app.login3.LoginNavigationControllerImpl;

import rules.RulesManager;

import app.profile.UserProfileManager;

import accessibility.AccessibilityManager2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class NextGenHomeFragmentMembersInjector implements MembersInjector<NextGenHomeFragment> {
  /**
   * Most fields here carry an m prefix (mIKeyValueStore, mRulesManager, mViewModelFactory), but
   * accessibilityManager, odysseyManager and userProfileManager do not. Each setter must match its
   * field name exactly.
   */
  public static void injectDependencyI(NextGenHomeFragment instance,
      AccessibilityManager2 accessibilityManager2) {
    instance.accessibilityManager = accessibilityManager2;
  }

  /**
   * ixteNexManager is the only IxteNexManager field set on this fragment.
   */
  public static void injectDependencyF(NextGenHomeFragment instance,
      IxteNexManager ixteNexManager2) {
    instance.mIxteNexManager = ixteNexManager2;
  }

  public static void injectKeyValueStore(NextGenHomeFragment instance,
      IKeyValueStore keyValueStore2) {
    instance.mIKeyValueStore = keyValueStore2;
  }

  public static void injectDependencyC1(NextGenHomeFragment instance,
      LoginNavigationControllerImpl navigationController) {
    instance.mNavigationController = navigationController;
  }

  public static void injectDependencyD(NextGenHomeFragment instance, RulesManager rulesManager2) {
    instance.mRulesManager = rulesManager2;
  }

  public static void injectDependencyE1(NextGenHomeFragment instance, EventBus rxEventBus2) {
    instance.mRxEventBus = rxEventBus2;
  }

  /**
   * mSessionManager holds a StorageSession.
   */
  public static void injectDependencyG(NextGenHomeFragment instance, StorageSession sessionManager2) {
    instance.mSessionManager = sessionManager2;
  }

  public static void injectViewModelFactory(NextGenHomeFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.mViewModelFactory = viewModelFactory2;
  }

  /**
   * odysseyManager receives a FeatureFlags.
   */
  public static void injectDependencyH1(NextGenHomeFragment instance,
      FeatureFlags odysseyManager2) {
    instance.odysseyManager = odysseyManager2;
  }

  public static void injectDependencyJ(NextGenHomeFragment instance,
      UserProfileManager userProfileManager2) {
    instance.userProfileManager = userProfileManager2;
  }
}
