/*
 * Holds a Context provider and builds a new LivebankSharedPrefsProvider on each get, asking the
 * provider for the context at that moment; create and newInstance are static shortcuts for making
 * the factory or the object directly.
 */
package com.zennotor.vcc.android.helpers.sharedpref;

import android.content.Context;
import app.di8.d_2;
import javax.inject.Provider;

/** Builds a LivebankSharedPrefsProvider from the providers of its constructor's dependencies. */
public final class LivebankSharedPrefsProvider_Factory implements d_2<LivebankSharedPrefsProvider> {
  private final Provider<Context> contextProvider;

  public LivebankSharedPrefsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LivebankSharedPrefsProvider_Factory create(Provider<Context> contextProvider) {
    return new LivebankSharedPrefsProvider_Factory(contextProvider);
  }

  public static LivebankSharedPrefsProvider newInstance(Context context) {
    return new LivebankSharedPrefsProvider(context);
  }

  @Override
  public LivebankSharedPrefsProvider get() {
    // Nothing is cached, so each call yields a separate object.
    return newInstance(contextProvider.get());
  }
}
