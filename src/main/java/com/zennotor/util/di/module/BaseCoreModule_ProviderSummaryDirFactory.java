/*
 * Supplies the File returned by BaseCoreModule.providerSummaryDir. The Context is resolved lazily
 * through a Provider on each get() call, and the module's result is passed through
 * Preconditions.checkNotNullFromProvides.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.Factory;
import app.di8.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BaseCoreModule_ProviderSummaryDirFactory implements Factory<File> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProviderSummaryDirFactory(
      BaseCoreModule module,
      Provider<Context> contextProvider
  ) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProviderSummaryDirFactory create(
      BaseCoreModule module,
      Provider<Context> contextProvider
  ) {
    return new BaseCoreModule_ProviderSummaryDirFactory(module, contextProvider);
  }

  public static File providerSummaryDir(BaseCoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providerSummaryDir(context));
  }

  /**
   * The Context is fetched before the module is called. If the context provider throws,
   * providerSummaryDir never runs.
   */
  @Override
  public File get() {
    return providerSummaryDir(module, contextProvider.get());
  }
}
