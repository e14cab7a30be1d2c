/*
 * Supplies the UserPreferences value: get() takes a CitiDbProvider from the injected provider and
 * hands it to PreferenceModule.providePreferenceDao through the static provideDatabase, which also
 * runs Preconditions.checkNotNull on the result.
 */
package app.di.providers2;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Provider;

import user.prefs.UserPreferences;

public final class ProvideDatabaseFactory implements d_2<UserPreferences> {
  private final PreferenceModule module;

  private final Provider<CitiDbProvider> dbProvider;

  public ProvideDatabaseFactory(PreferenceModule module, Provider<CitiDbProvider> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserPreferences get() {
    return provideDatabase(module, dbProvider.get());
  }

  public static ProvideDatabaseFactory create(PreferenceModule module,
      Provider<CitiDbProvider> dbProvider) {
    return new ProvideDatabaseFactory(module, dbProvider);
  }

  /**
   * Here dbProvider is the CitiDbProvider value already obtained, not the Provider field; each
   * get() fetches it anew and calls the module again.
   */
  public static UserPreferences provideDatabase(PreferenceModule instance,
      CitiDbProvider dbProvider) {
    return Preconditions.checkNotNull(instance.providePreferenceDao(dbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
