/*
 * Supplies an IRoomContentVersionHelper. get() reads a Context from its Provider and passes it to
 * ContentRoomDIModule.provideRoomContentVersionHelper, which returns a new
 * RoomContentVersionHelper built with its no-argument constructor.
 */
package com.renvetro.mobile.framework.storage.room.content.di;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentVersionHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRoomDIModule_ProvideRoomContentVersionHelperFactory implements d_2<IRoomContentVersionHelper> {
  private final Provider<Context> contextProvider;

  public ContentRoomDIModule_ProvideRoomContentVersionHelperFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IRoomContentVersionHelper get() {
    return proxyProvideRoomContentVersionHelper(contextProvider.get());
  }

  public static ContentRoomDIModule_ProvideRoomContentVersionHelperFactory create(
      Provider<Context> contextProvider) {
    return new ContentRoomDIModule_ProvideRoomContentVersionHelperFactory(contextProvider);
  }

  public static IRoomContentVersionHelper proxyProvideRoomContentVersionHelper(Context context) {
    // The module method returns a newly constructed object, so the non-null check cannot fail with
    // the module shown.
    return Preconditions.checkNotNull(ContentRoomDIModule.provideRoomContentVersionHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
