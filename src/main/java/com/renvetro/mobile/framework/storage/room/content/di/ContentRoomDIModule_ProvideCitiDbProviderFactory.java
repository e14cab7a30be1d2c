/*
 * Supplies a CitiDbProvider. Each get() reads a Context, an Optional<DbProfileRegistry> and a
 * DbProfileSelectionStore from their three Providers and passes them to
 * ContentRoomDIModule.provideCitiDbProvider. That module method constructs a new CitiDbProvider on
 * every call, so this factory does not share instances on its own. The static create and proxy
 * methods let callers build the factory, or run the module method directly, without holding a
 * factory instance.
 */
package com.renvetro.mobile.framework.storage.room.content.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileRegistry;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileSelectionStore;

import java.util.Optional;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRoomDIModule_ProvideCitiDbProviderFactory implements d_2<CitiDbProvider> {
  private final Provider<Context> contextProvider;

  // The Optional is passed on still wrapped; ContentRoomDIModule.provideDbProfileRegistry returns
  // an empty one.
  private final Provider<Optional<DbProfileRegistry>> registryProvider;

  private final Provider<DbProfileSelectionStore> selectionStoreProvider;

  public ContentRoomDIModule_ProvideCitiDbProviderFactory(Provider<Context> contextProvider,
      Provider<Optional<DbProfileRegistry>> registryProvider,
      Provider<DbProfileSelectionStore> selectionStoreProvider) {
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
    this.selectionStoreProvider = selectionStoreProvider;
  }

  @Override
  public CitiDbProvider get() {
    // Each get() calls all three Providers again, in argument order: context, then registry, then
    // selection store.
    return proxyProvideCitiDbProvider(contextProvider.get(), registryProvider.get(), selectionStoreProvider.get());
  }

  public static ContentRoomDIModule_ProvideCitiDbProviderFactory create(
      Provider<Context> contextProvider, Provider<Optional<DbProfileRegistry>> registryProvider,
      Provider<DbProfileSelectionStore> selectionStoreProvider) {
    return new ContentRoomDIModule_ProvideCitiDbProviderFactory(contextProvider, registryProvider, selectionStoreProvider);
  }

  public static CitiDbProvider proxyProvideCitiDbProvider(Context context,
      Optional<DbProfileRegistry> dbProfileRegistry, DbProfileSelectionStore store) {
    // provideCitiDbProvider returns the result of a constructor, so with the module shown the null
    // check cannot fail.
    return Preconditions.checkNotNull(ContentRoomDIModule.provideCitiDbProvider(context, dbProfileRegistry, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
