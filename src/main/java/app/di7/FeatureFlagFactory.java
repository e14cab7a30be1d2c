/*
 * Supplies a Boolean taken from AppModule.provideIsGmIntercept, with no other dependencies. Each
 * get() calls the module again and passes the value through checkNotNull, so the value is read
 * fresh rather than fixed at construction.
 */
package app.di7;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;

public final class FeatureFlagFactory implements Factory<Boolean> {
  private final AppModule module;

  public FeatureFlagFactory(AppModule module) {
    this.module = module;
  }

  public static FeatureFlagFactory create(AppModule module) {
    return new FeatureFlagFactory(module);
  }

  public static Boolean provideFeatureFlag(AppModule module) {
    return checkNotNull(module.provideIsGmIntercept(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Boolean get() {
    return provideFeatureFlag(module);
  }
}
