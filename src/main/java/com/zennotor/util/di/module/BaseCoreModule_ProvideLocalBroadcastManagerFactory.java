/*
 * Hands out the LocalBroadcastManager that BaseCoreModule.provideLocalBroadcastManager builds from
 * a Context. The Context is taken from the held provider at each get() call. Unlike the Boolean
 * providers above, the module's result passes through Preconditions.ensureNotNull before it is
 * returned.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideLocalBroadcastManagerFactory implements d_2<LocalBroadcastManager> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideLocalBroadcastManagerFactory(
      BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProvideLocalBroadcastManagerFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  /**
   * Can be used without an instance: it takes the module and the Context directly and applies the
   * same ensureNotNull step that get() goes through.
   */
  public static LocalBroadcastManager provideLocalBroadcastManager(BaseCoreModule instance, Context context) {
    return Preconditions.ensureNotNull(instance.provideLocalBroadcastManager(context));
  }

  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(module, contextProvider.get());
  }
}
