/*
 * Wraps UtilsModule rather than AppModule, and each get() goes through the static
 * provideAppPreferences, which calls the module anew every time. A null from the module fails the
 * check with the message shown, so callers never receive null. The static create method is only an
 * alternative to the constructor.
 */
package app.di7;

import app.analytics4.PreLoginQuaviTroHelper;
import app.di8.Factory;
import app.di8.Preconditions;

/**
 * Supplies PreLoginQuaviTroHelper from UtilsModule.provideSecurityHelper, with no other
 * dependencies.
 */
public final class ProvidedAppPreferencesFactory implements Factory<PreLoginQuaviTroHelper> {
  private final UtilsModule module;

  public ProvidedAppPreferencesFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public PreLoginQuaviTroHelper get() {
    return provideAppPreferences(module);
  }

  public static ProvidedAppPreferencesFactory create(UtilsModule module) {
    return new ProvidedAppPreferencesFactory(module);
  }

  public static PreLoginQuaviTroHelper provideAppPreferences(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideSecurityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
