/*
 * Supplies the SharedPreferences that
 * BaseCoreModule.providePermissionsSharedPreferences$libcore_citiProdRelease derives from a
 * Context. The Context is pulled from its provider inside each get(), not at construction. get()
 * passes it with the stored module to the static helper. The helper returns the module's result
 * only after Preconditions.ensureNotNull has been applied.
 */
package com.zennotor.util.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory implements d_2<SharedPreferences> {
  private final BaseCoreModule module;

  private final Provider<Context> contextProvider;

  public BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider) {
    return new BaseCoreModule_ProvidePermissionsSharedPreferences$libcore_citiProdReleaseFactory(module, contextProvider);
  }

  /**
   * Public and static, so code holding a module and a Context can obtain the preferences without
   * creating this wrapper.
   */
  public static SharedPreferences providePermissionsSharedPreferences$libcore_citiProdRelease(
      BaseCoreModule instance, Context context) {
    return Preconditions.ensureNotNull(instance.providePermissionsSharedPreferences$libcore_citiProdRelease(context));
  }

  @Override
  public SharedPreferences get() {
    return providePermissionsSharedPreferences$libcore_citiProdRelease(module, contextProvider.get());
  }
}
