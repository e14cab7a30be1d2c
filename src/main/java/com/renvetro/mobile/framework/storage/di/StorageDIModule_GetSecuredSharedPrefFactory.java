/*
 * Supplies the IKeyValueStore. get() takes a Context from the Provider and passes it to
 * StorageDIModule.getSecuredSharedPref, which returns one process-wide store kept in a static
 * field. That store is created on the first call with that call's Context, so Contexts passed on
 * later calls do not change which store comes back.
 */
package com.renvetro.mobile.framework.storage.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import javax.inject.Provider;

/**
 * This factory provides the key value store backed by SecuredSharedPref
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageDIModule_GetSecuredSharedPrefFactory implements d_2<IKeyValueStore> {
  private final StorageDIModule module;

  private final Provider<Context> contextProvider;

  public StorageDIModule_GetSecuredSharedPrefFactory(StorageDIModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IKeyValueStore get() {
    return proxyGetSecuredSharedPref(module, contextProvider.get());
  }

  public static StorageDIModule_GetSecuredSharedPrefFactory create(StorageDIModule module,
      Provider<Context> contextProvider) {
    return new StorageDIModule_GetSecuredSharedPrefFactory(module, contextProvider);
  }

  public static IKeyValueStore proxyGetSecuredSharedPref(StorageDIModule instance,
                                                         Context context) {
    // getSecuredSharedPref creates the store whenever the cached field is null and then returns
    // that field, so with the module shown the value reaching checkNotNull is never null.
    return Preconditions.checkNotNull(instance.getSecuredSharedPref(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
