/*
 * Supplies LivebankStartupModeProvider objects, which need no dependencies. One shared factory
 * serves every create call, while get builds a fresh provider on each call.
 */
package com.zennotor.vcc.android.components.initializing.startupmode;

import app.di8.d_2;

public final class LivebankStartupModeProvider_Factory implements d_2<LivebankStartupModeProvider> {
  @Override
  public LivebankStartupModeProvider get() {
    return newInstance();
  }

  public static LivebankStartupModeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivebankStartupModeProvider newInstance() {
    return new LivebankStartupModeProvider();
  }

  /**
   * This holder class delays building the shared factory until create first reads INSTANCE; after
   * that, every create call returns that same object.
   */
  private static final class InstanceHolder {
    private static final LivebankStartupModeProvider_Factory INSTANCE = new LivebankStartupModeProvider_Factory();
  }
}
