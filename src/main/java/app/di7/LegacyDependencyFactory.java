/*
 * Supplies a StorePair from AppModule.provideStorePair, which takes no inputs. get() and the
 * static provide method both call the module every time and pass the result through checkNotNull.
 * The supplied type is StorePair, whatever the class name suggests.
 */
package app.di7;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.settings.storage.StorePair;

public final class LegacyDependencyFactory implements Factory<StorePair> {
  private final AppModule module;

  public LegacyDependencyFactory(AppModule module) {
    this.module = module;
  }

  public static LegacyDependencyFactory create(AppModule module) {
    return new LegacyDependencyFactory(module);
  }

  public static StorePair provideLegacyDependency(AppModule module) {
    return checkNotNull(module.provideStorePair(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StorePair get() {
    return provideLegacyDependency(module);
  }
}
