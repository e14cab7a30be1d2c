/*
 * Supplies key-value store helpers through the module's provideRoomKeyValueStoreHelper and holds
 * no state.
 */
package com.renvetro.mobile.framework.storage.room.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStoreHelper;

public final class RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreHelperFactory implements d_2<IRoomKeyValueStoreHelper> {
  /**
   * Shared by every create() call, because the factory has no fields that could differ.
   */
  private static final RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreHelperFactory INSTANCE = new RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreHelperFactory();

  @Override
  public IRoomKeyValueStoreHelper get() {
    return proxyProvideRoomKeyValueStoreHelper();
  }

  public static RoomKeyValueStoreDIModule_ProvideRoomKeyValueStoreHelperFactory create() {
    return INSTANCE;
  }

  /**
   * Calls the module method anew each time, which constructs a fresh RoomKeyValueStoreHelper, and
   * passes it through Preconditions.checkNotNull with a message forbidding null.
   */
  public static IRoomKeyValueStoreHelper proxyProvideRoomKeyValueStoreHelper() {
    return Preconditions.checkNotNull(RoomKeyValueStoreDIModule.provideRoomKeyValueStoreHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
