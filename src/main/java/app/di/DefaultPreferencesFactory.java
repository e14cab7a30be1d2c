/*
 * Supplies a SharedPreferences from the module's provideLaunchPreferences, using the Context that
 * contextProvider yields on each get().
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import app.di8.Factory;

import static app.di8.Preconditions.checkNotNull;

public final class DefaultPreferencesFactory implements Factory<SharedPreferences> {
  private final AppServicesModule module;
  private final Provider<Context> contextProvider;

  public DefaultPreferencesFactory(AppServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DefaultPreferencesFactory create(AppServicesModule module,
      Provider<Context> contextProvider) {
    return new DefaultPreferencesFactory(module, contextProvider);
  }

  /**
   * This has the same shape as AppPreferencesFactory but calls provideLaunchPreferences rather
   * than provideStorePreferences, so the two factories differ only in the module method they
   * reach.
   */
  public static SharedPreferences provideDefaultPreferences(AppServicesModule module,
      Context context) {
    return checkNotNull(module.provideLaunchPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultPreferences(module, contextProvider.get());
  }
}
