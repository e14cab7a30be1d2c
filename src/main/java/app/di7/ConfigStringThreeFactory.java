/*
 * Supplies the String from AppModule.provideDrupalQueryParams through provideConfigStringThree,
 * with no other dependency; each get() calls the module anew, and a null value fails the check.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfigStringThreeFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringThreeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigStringThree(module);
  }

  public static ConfigStringThreeFactory create(AppModule module) {
    return new ConfigStringThreeFactory(module);
  }

  public static String provideConfigStringThree(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDrupalQueryParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
