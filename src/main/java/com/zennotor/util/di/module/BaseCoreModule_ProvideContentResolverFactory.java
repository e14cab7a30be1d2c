/*
 * Supplies a ContentResolver that BaseCoreModule builds from a Context. On each get(), the Context
 * is fetched from contextProvider first, then handed with the module to the static method, whose
 * result goes through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import android.content.ContentResolver;
import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideContentResolverFactory implements d_2<ContentResolver> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideContentResolverFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // Nothing is stored, so the Context is resolved again on every call and the module sees
    // whatever the provider returns at that moment.
    return provideContentResolver(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideContentResolverFactory create(BaseCoreModule module,
      Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(BaseCoreModule instance, Context context) {
    return Preconditions.ensureNotNull(instance.provideContentResolver(context));
  }
}
