/*
 * Supplies the String from AppModule.provideDrupalUrl through provideConfigStringOne, with no
 * other dependency; each get() calls the module again, and a null value is rejected by the check.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfigStringOneFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringOneFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigStringOne(module);
  }

  public static ConfigStringOneFactory create(AppModule module) {
    return new ConfigStringOneFactory(module);
  }

  public static String provideConfigStringOne(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDrupalUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
