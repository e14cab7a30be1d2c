/*
 * Supplies a DbProfileSelectionStore. Each get() reads a Context and an
 * Optional<DbProfileRegistry> from their Providers and passes them to
 * ContentRoomDIModule.provideDbProfileSelectionStore. That method builds a
 * DbProfileSelectionStoreImpl and unwraps the Optional first. The static proxy method runs the
 * same module call without needing a factory instance.
 */
package com.renvetro.mobile.framework.storage.room.content.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileRegistry;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileSelectionStore;

import java.util.Optional;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRoomDIModule_ProvideDbProfileSelectionStoreFactory implements d_2<DbProfileSelectionStore> {
  private final Provider<Context> contextProvider;

  // The Optional may be empty; the module turns an empty one into a null registry before building
  // the store.
  private final Provider<Optional<DbProfileRegistry>> dbProfileRegistryProvider;

  public ContentRoomDIModule_ProvideDbProfileSelectionStoreFactory(
      Provider<Context> contextProvider,
      Provider<Optional<DbProfileRegistry>> dbProfileRegistryProvider) {
    this.contextProvider = contextProvider;
    this.dbProfileRegistryProvider = dbProfileRegistryProvider;
  }

  @Override
  public DbProfileSelectionStore get() {
    return proxyProvideDbProfileSelectionStore(contextProvider.get(), dbProfileRegistryProvider.get());
  }

  public static ContentRoomDIModule_ProvideDbProfileSelectionStoreFactory create(
      Provider<Context> contextProvider,
      Provider<Optional<DbProfileRegistry>> dbProfileRegistryProvider) {
    return new ContentRoomDIModule_ProvideDbProfileSelectionStoreFactory(contextProvider, dbProfileRegistryProvider);
  }

  public static DbProfileSelectionStore proxyProvideDbProfileSelectionStore(Context context,
      Optional<DbProfileRegistry> dbProfileRegistry) {
    // The module method constructs a new DbProfileSelectionStoreImpl on each call, so two get()
    // calls on this factory yield two separate stores.
    return Preconditions.checkNotNull(ContentRoomDIModule.provideDbProfileSelectionStore(context, dbProfileRegistry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
