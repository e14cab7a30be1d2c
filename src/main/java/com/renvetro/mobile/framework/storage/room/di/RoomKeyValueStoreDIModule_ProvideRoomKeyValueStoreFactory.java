/*
 * Produces the key-value store from four providers: database, store helper, security helper and
 * Context. Each get() pulls one value from every provider, in that order, and hands them to the
 * module's provideRoomKeyValueStore, so nothing is cached at this level. The constructor and
 * create() are equivalent ways to wire the four providers.
 */
package com.renvetro.mobile.framework.storage.room.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStoreHelper;
import com.renvetro.mobile.framework.storage.room.base.IRoomSecurityHelper;
import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreDB;

import javax.inject.Provider;

public final class RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreFactory implements d_2<IRoomKeyValueStore> {
  /**
   * The four provider fields are final and set only in the constructor; their order matches the
   * parameter order of the module method.
   */
  private final Provider<RoomKeyValueStoreDB> roomKeyValueStoreDBProvider;

  private final Provider<IRoomKeyValueStoreHelper> roomKeyValueStoreHelperProvider;

  private final Provider<IRoomSecurityHelper> roomSecurityHelperProvider;

  private final Provider<Context> contextProvider;

  public RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreFactory(
      Provider<RoomKeyValueStoreDB> roomKeyValueStoreDBProvider,
      Provider<IRoomKeyValueStoreHelper> roomKeyValueStoreHelperProvider,
      Provider<IRoomSecurityHelper> roomSecurityHelperProvider,
      Provider<Context> contextProvider) {
    this.roomKeyValueStoreDBProvider = roomKeyValueStoreDBProvider;
    this.roomKeyValueStoreHelperProvider = roomKeyValueStoreHelperProvider;
    this.roomSecurityHelperProvider = roomSecurityHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IRoomKeyValueStore get() {
    // Providers are asked in field order, so any side effects of obtaining the database happen
    // before the helpers and the Context are fetched.
    return proxyProvideRoomKeyValueStore(roomKeyValueStoreDBProvider.get(), roomKeyValueStoreHelperProvider.get(), roomSecurityHelperProvider.get(), contextProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the stateless factories that share one instance.
   */
  public static RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreFactory create(
      Provider<RoomKeyValueStoreDB> roomKeyValueStoreDBProvider,
      Provider<IRoomKeyValueStoreHelper> roomKeyValueStoreHelperProvider,
      Provider<IRoomSecurityHelper> roomSecurityHelperProvider,
      Provider<Context> contextProvider) {
    return new RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreFactory(roomKeyValueStoreDBProvider, roomKeyValueStoreHelperProvider, roomSecurityHelperProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds the four values build a store directly; the module's result
   * passes through Preconditions.checkNotNull with a message forbidding null.
   */
  public static IRoomKeyValueStore proxyProvideRoomKeyValueStore(RoomKeyValueStoreDB roomKeyValueStoreDB,
      IRoomKeyValueStoreHelper roomKeyValueStoreHelper, IRoomSecurityHelper roomSecurityHelper,
      Context mContext) {
    return Preconditions.checkNotNull(RoomKeyValueStoreDIModule.provideRoomKeyValueStore(roomKeyValueStoreDB, roomKeyValueStoreHelper, roomSecurityHelper, mContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
