/*
 * Builds LivebankMemoryUtils instances from a Context supplied by an injected Provider, resolving
 * the Context again on each get() call.
 */
package com.zennotor.util.device;

import android.content.Context;

import app.di8.d_2;

import javax.inject.Provider;

public final class LivebankMemoryUtils_Factory implements d_2<LivebankMemoryUtils> {
  private final Provider<Context> contextProvider;

  public LivebankMemoryUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LivebankMemoryUtils_Factory create(Provider<Context> contextProvider) {
    return new LivebankMemoryUtils_Factory(contextProvider);
  }

  /**
   * Static path that creates the object from an already resolved Context, without going through a
   * Provider.
   */
  public static LivebankMemoryUtils newInstance(Context context) {
    return new LivebankMemoryUtils(context);
  }

  @Override
  public LivebankMemoryUtils get() {
    return newInstance(contextProvider.get());
  }
}
