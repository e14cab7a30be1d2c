/*
 * Supplies IVccMediaProvider by calling BaseCoreModule's provideVccMediaProvider with no
 * arguments, so get() and the static method differ only in whether the module comes from this
 * factory's field or from the caller.
 */
package com.zennotor.util.di.module;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.android.business.IVccMediaProvider;

public final class BaseCoreModule_ProvideVccMediaProviderFactory implements Factory<IVccMediaProvider>
{
  private final BaseCoreModule module;

  public BaseCoreModule_ProvideVccMediaProviderFactory(BaseCoreModule module) {
    this.module = module;
  }

  public static BaseCoreModule_ProvideVccMediaProviderFactory create(BaseCoreModule module) {
    return new BaseCoreModule_ProvideVccMediaProviderFactory(module);
  }

  public static IVccMediaProvider provideVccMediaProvider(BaseCoreModule instance) {
    return Preconditions.ensureNotNull(instance.provideVccMediaProvider());
  }

  @Override
  public IVccMediaProvider get() {
    return provideVccMediaProvider(module);
  }
}
