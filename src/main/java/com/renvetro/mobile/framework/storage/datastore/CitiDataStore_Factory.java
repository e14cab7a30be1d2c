/*
 * Builds CitiDataStore objects from the Context held by a Provider. Each get() call reads a
 * Context from contextProvider and passes it to the static newCitiDataStore, which constructs a
 * new CitiDataStore every time, so this factory never reuses an instance.
 */
package com.renvetro.mobile.framework.storage.datastore;

import android.content.Context;

import app.di8.d_2;

import javax.inject.Provider;

/**
 * This Factory provides the CitiDataStore
 */

public final class CitiDataStore_Factory implements d_2<CitiDataStore> {
  private final Provider<Context> contextProvider;


  public CitiDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CitiDataStore_Factory create(Provider<Context> contextProvider) {
    return new CitiDataStore_Factory(contextProvider);
  }

  public static CitiDataStore newCitiDataStore(Context context) {
    return new CitiDataStore((context));
  }

  @Override
  public CitiDataStore get() {
    return newCitiDataStore((contextProvider.get()));
  }
}
