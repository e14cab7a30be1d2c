/*
 * Static setters fill the fields of a SplashFragment with a GsonBuilder wrapper, a
 * LoginNavigationControllerImpl, a StorageSession, a ViewModelProvider.Factory and an
 * IRoomKeyValueStore. Each is a direct assignment to its own field, so order is free; only the
 * GsonBuilder arrives wrapped in dagger.Lazy.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import dagger.Lazy;
import app.di.MembersInjector;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.google.gson.GsonBuilder;

public final class SplashFragmentMembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Stores the Lazy wrapper itself, so the fragment must obtain the GsonBuilder from it.
   */
  public static void injectGsonBuilderProvider(SplashFragment instance,
      Lazy<GsonBuilder> gsonBuilderProvider) {
    instance.gsonProvider = gsonBuilderProvider;
  }

  public static void injectDependencyB(SplashFragment instance,
      LoginNavigationControllerImpl navigationController) {
    // injectDependencyB writes the navigator field from a parameter named navigationController.
    instance.navigator = navigationController;
  }

  public static void injectDependencyE(SplashFragment instance, StorageSession storageSession) {
    instance.storage = storageSession;
  }

  public static void injectViewModelFactory(SplashFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }

  /**
   * roomStore holds the IRoomKeyValueStore; the method name and parameter say RoomKeyValueStore,
   * but the field is roomStore.
   */
  public static void injectRoomKeyValueStore(SplashFragment instance,
      IRoomKeyValueStore roomKeyValueStore2) {
    instance.roomStore = roomKeyValueStore2;
  }
}
