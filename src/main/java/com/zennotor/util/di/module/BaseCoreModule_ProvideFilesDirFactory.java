/*
 * Supplies a File that BaseCoreModule derives from a Context, taking the Context from
 * contextProvider on each get(). The static method forwards both to the module and passes the
 * resulting File through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideFilesDirFactory implements d_2<File> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideFilesDirFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // This class stores only the module and the provider, so the module is asked again on every
    // call.
    return provideFilesDir(module, contextProvider.get());
  }

  public static BaseCoreModule_ProvideFilesDirFactory create(BaseCoreModule module,
      Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideFilesDirFactory(module, contextProvider);
  }

  public static File provideFilesDir(BaseCoreModule instance, Context context) {
    return Preconditions.ensureNotNull(instance.provideFilesDir(context));
  }
}
