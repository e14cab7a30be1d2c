/*
 * Provides LivebankUserInteractorProvider instances with no dependencies, using a stateless
 * factory shared through a holder class.
 */
package com.zennotor.vcc.android.components.navigation;

import app.di8.d_2;

public final class LivebankUserInteractorProvider_Factory implements d_2<LivebankUserInteractorProvider> {
  @Override
  public LivebankUserInteractorProvider get() {
    return newInstance();
  }

  public static LivebankUserInteractorProvider_Factory create() {
    // Returns the same factory on every call. Only newInstance allocates, so each get() yields a
    // distinct LivebankUserInteractorProvider.
    return InstanceHolder.INSTANCE;
  }

  public static LivebankUserInteractorProvider newInstance() {
    return new LivebankUserInteractorProvider();
  }

  private static final class InstanceHolder {
    private static final LivebankUserInteractorProvider_Factory INSTANCE = new LivebankUserInteractorProvider_Factory();
  }
}
