/*
 * Builds a LivebankPermissionsComponent that receives deferred access to a SharedPreferences
 * instead of the preferences themselves. get wraps the provider in a Lazy through
 * DoubleCheck.lazyFromProvider, so the provider is not called while the component is being
 * constructed.
 */
package com.zennotor.vcc.android.components.permissions;

import dagger.Lazy;

import android.content.SharedPreferences;

import app.di8.DoubleCheck;
import app.di8.Factory;

import javax.inject.Provider;

public final class LivebankPermissionsComponent_Factory implements Factory<LivebankPermissionsComponent> {
  private final Provider<SharedPreferences> permissionsPreferencesProvider;

  public LivebankPermissionsComponent_Factory(
      Provider<SharedPreferences> permissionsPreferencesProvider) {
    this.permissionsPreferencesProvider = permissionsPreferencesProvider;
  }

  public static LivebankPermissionsComponent_Factory create(
      Provider<SharedPreferences> permissionsPreferencesProvider) {
    return new LivebankPermissionsComponent_Factory(permissionsPreferencesProvider);
  }

  public static LivebankPermissionsComponent newInstance(
      Lazy<SharedPreferences> permissionsPreferences) {
    return new LivebankPermissionsComponent(permissionsPreferences);
  }

  @Override
  public LivebankPermissionsComponent get() {
    // Under the dagger.Lazy contract, the provider is called on the Lazy's first get and that same
    // value is returned afterwards. Each component built here gets its own Lazy.
    return newInstance(DoubleCheck.lazyFromProvider(permissionsPreferencesProvider));
  }
}
