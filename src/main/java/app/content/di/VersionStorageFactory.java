/*
 * Builds an IVersionStorage on demand for the injection framework. It resolves a database provider
 * and a version helper from their Provider objects and passes both to
 * ContentModule.provideRoomContentVersionStorage. The factory holds only the two providers; the
 * static provideVersionStorage does the same work for callers that already hold both dependencies.
 */
package app.content.di;

import com.renvetro.mobile.framework.storage.base.IVersionStorage;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentVersionHelper;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class VersionStorageFactory implements Factory<IVersionStorage> {
  private final Provider<CitiDbProvider> dbProvider;

  private final Provider<IRoomContentVersionHelper> versionHelper;

  public VersionStorageFactory(
      Provider<CitiDbProvider> dbProvider,
      Provider<IRoomContentVersionHelper> versionHelper) {
    this.dbProvider = dbProvider;
    this.versionHelper = versionHelper;
  }

  @Override
  public IVersionStorage get() {
    // Both providers are asked again on every get(), so whether the returned storage is shared is
    // decided by them and by ContentModule, not by this factory.
    return provideVersionStorage(dbProvider.get(), versionHelper.get());
  }

  public static VersionStorageFactory create(
      Provider<CitiDbProvider> dbProvider,
      Provider<IRoomContentVersionHelper> versionHelper) {
    return new VersionStorageFactory(dbProvider, versionHelper);
  }

  public static IVersionStorage provideVersionStorage(CitiDbProvider dbProvider,
      IRoomContentVersionHelper versionHelper) {
    return Preconditions.checkNotNull(ContentModule.provideRoomContentVersionStorage(dbProvider, versionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
