/*
 * Produces the key-value database by asking its Context provider for a Context on every get() and
 * passing that Context to the module's provideRoomKeyValueStoreDB.
 */
package com.renvetro.mobile.framework.storage.room.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreDB;

import javax.inject.Provider;

public final class RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreDBFactory implements d_2<RoomKeyValueStoreDB> {
  /**
   * Set once through the constructor or create(), then read again on each get(); this class never
   * caches the Context.
   */
  private final Provider<Context> contextProvider;

  public RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomKeyValueStoreDB get() {
    return proxyProvideRoomKeyValueStoreDB(contextProvider.get());
  }

  public static RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreDBFactory create(
      Provider<Context> contextProvider) {
    return new RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreDBFactory(contextProvider);
  }

  /**
   * A static path that works without a factory instance; the module's result passes through
   * Preconditions.checkNotNull with a message that null is not allowed.
   */
  public static RoomKeyValueStoreDB proxyProvideRoomKeyValueStoreDB(Context context) {
    return Preconditions.checkNotNull(RoomKeyValueStoreDIModule.provideRoomKeyValueStoreDB(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
