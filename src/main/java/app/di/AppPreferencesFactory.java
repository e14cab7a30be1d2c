/*
 * Supplies a SharedPreferences built by the module's provideStorePreferences from the Context that
 * contextProvider yields, resolving that Context again on every get().
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

public final class AppPreferencesFactory implements Factory<SharedPreferences> {
  private final AppServicesModule module;
  private final Provider<Context> contextProvider;

  public AppPreferencesFactory(AppServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppPreferencesFactory create(AppServicesModule module,
      Provider<Context> contextProvider) {
    return new AppPreferencesFactory(module, contextProvider);
  }

  /**
   * DefaultPreferencesFactory also yields SharedPreferences from a Context, but it goes through
   * provideLaunchPreferences. The module method reached is the only difference between the two
   * factories.
   */
  public static SharedPreferences provideAppPreferences(AppServicesModule module, Context context) {
    return checkNotNull(module.provideStorePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(module, contextProvider.get());
  }
}
