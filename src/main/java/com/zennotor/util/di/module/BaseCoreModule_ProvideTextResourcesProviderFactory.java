/*
 * Supplies the ITextResourcesProvider that BaseCoreModule.provideTextResourcesProvider builds from
 * a Context. create and the constructor only store the module and the Context provider. Each get()
 * resolves a Context and sends it through the static helper, which calls the module and applies
 * Preconditions.ensureNotNull to the result.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideTextResourcesProviderFactory implements d_2<ITextResourcesProvider> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvideTextResourcesProviderFactory(BaseCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProvideTextResourcesProviderFactory create(BaseCoreModule module,
      Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvideTextResourcesProviderFactory(module, contextProvider);
  }

  /**
   * Public and static, so a caller with a module and a Context can obtain the text resources
   * provider without an instance of this wrapper.
   */
  public static ITextResourcesProvider provideTextResourcesProvider(BaseCoreModule instance,
      Context context) {
    return Preconditions.ensureNotNull(instance.provideTextResourcesProvider(context));
  }

  @Override
  public ITextResourcesProvider get() {
    return provideTextResourcesProvider(module, contextProvider.get());
  }
}
