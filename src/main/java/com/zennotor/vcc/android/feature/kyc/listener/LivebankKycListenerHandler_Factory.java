/*
 * Supplies LivebankKycListenerHandler objects through a factory that needs no dependencies.
 * create() always returns one shared factory, while get() and newInstance build a new handler on
 * every call.
 */
package com.zennotor.vcc.android.feature.kyc.listener;

import app.di8.Factory;

public final class LivebankKycListenerHandler_Factory implements Factory<LivebankKycListenerHandler> {
  @Override
  public LivebankKycListenerHandler get() {
    return newInstance();
  }

  public static LivebankKycListenerHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivebankKycListenerHandler newInstance() {
    return new LivebankKycListenerHandler();
  }

  private static final class InstanceHolder {
    private static final LivebankKycListenerHandler_Factory INSTANCE = new LivebankKycListenerHandler_Factory();
  }
}
