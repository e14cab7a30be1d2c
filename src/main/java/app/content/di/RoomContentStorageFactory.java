/*
 * Produces the IContentStorage by resolving a room content helper and a database provider and
 * passing them to the static ContentModule.provideRoomContentStorage, which constructs a
 * RoomContentStorage. This is the binding the module tags roomContentStorage.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Provider;

public final class RoomContentStorageFactory
    implements d_2<IContentStorage> {
  private final Provider<IRoomContentHelper> roomContentHelperProvider;
  /**
   * The database provider type is also a parameter of the version storage and of
   * ContentRepository2 in the module.
   */
  private final Provider<CitiDbProvider> citiDbProvider;

  public RoomContentStorageFactory(
      Provider<IRoomContentHelper> roomContentHelperProvider,
      Provider<CitiDbProvider> citiDbProvider) {
    this.roomContentHelperProvider = roomContentHelperProvider;
    this.citiDbProvider = citiDbProvider;
  }

  @Override
  public IContentStorage get() {
    // Each call returns a new RoomContentStorage built from freshly resolved values.
    return provideInstance(roomContentHelperProvider.get(), citiDbProvider.get());
  }

  public static IContentStorage provideInstance(
      IRoomContentHelper roomContentHelperProvider, CitiDbProvider citiDbProvider) {
    return Preconditions.checkNotNull(ContentModule.provideRoomContentStorage(roomContentHelperProvider, citiDbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomContentStorageFactory create(
      Provider<IRoomContentHelper> roomContentHelperProvider,
      Provider<CitiDbProvider> citiDbProvider) {
    return new RoomContentStorageFactory(roomContentHelperProvider, citiDbProvider);
  }
}
