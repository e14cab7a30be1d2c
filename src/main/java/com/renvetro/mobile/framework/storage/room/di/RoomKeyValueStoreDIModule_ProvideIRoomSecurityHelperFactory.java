/*
 * Hands out security helpers through the module's provideIRoomSecurityHelper and keeps no state of
 * its own.
 */
package com.renvetro.mobile.framework.storage.room.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.base.IRoomSecurityHelper;

public final class RoomKeyValueStoreDIModule_ProvideIRoomSecurityHelperFactory implements d_2<IRoomSecurityHelper> {
  /**
   * One shared instance serves every create() call, since the factory has no fields.
   */
  private static final RoomKeyValueStoreDIModule_ProvideIRoomSecurityHelperFactory INSTANCE = new RoomKeyValueStoreDIModule_ProvideIRoomSecurityHelperFactory();

  @Override
  public IRoomSecurityHelper get() {
    return proxyProvideIRoomSecurityHelper();
  }

  public static RoomKeyValueStoreDIModule_ProvideIRoomSecurityHelperFactory create() {
    return INSTANCE;
  }

  /**
   * Runs the module method again on each call, so each get() yields a newly constructed
   * RoomSecurityHelper; the result goes through Preconditions.checkNotNull with a message
   * forbidding null.
   */
  public static IRoomSecurityHelper proxyProvideIRoomSecurityHelper() {
    return Preconditions.checkNotNull(RoomKeyValueStoreDIModule.provideIRoomSecurityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
