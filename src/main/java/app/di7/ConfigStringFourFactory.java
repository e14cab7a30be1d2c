/*
 * Supplies the String from AppModule.provideDynamicDrupalUrl through provideConfigStringFour, with
 * no other dependency; each get() calls the module anew, and a null value fails the check.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfigStringFourFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringFourFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigStringFour(module);
  }

  public static ConfigStringFourFactory create(AppModule module) {
    return new ConfigStringFourFactory(module);
  }

  public static String provideConfigStringFour(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDynamicDrupalUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
