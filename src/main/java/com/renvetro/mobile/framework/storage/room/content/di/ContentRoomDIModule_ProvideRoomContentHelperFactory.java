/*
 * Supplies an IRoomContentHelper. get() reads a Context from its Provider and passes it to
 * ContentRoomDIModule.provideRoomContentHelper, which returns a new RoomContentHelper built with
 * its no-argument constructor.
 */
package com.renvetro.mobile.framework.storage.room.content.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRoomDIModule_ProvideRoomContentHelperFactory implements d_2<IRoomContentHelper> {
  private final Provider<Context> contextProvider;

  public ContentRoomDIModule_ProvideRoomContentHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IRoomContentHelper get() {
    return proxyProvideRoomContentHelper(contextProvider.get());
  }

  public static ContentRoomDIModule_ProvideRoomContentHelperFactory create(
      Provider<Context> contextProvider) {
    return new ContentRoomDIModule_ProvideRoomContentHelperFactory(contextProvider);
  }

  public static IRoomContentHelper proxyProvideRoomContentHelper(Context context) {
    // The module method returns a newly constructed object, so the non-null check cannot fail with
    // the module shown.
    return Preconditions.checkNotNull(ContentRoomDIModule.provideRoomContentHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
