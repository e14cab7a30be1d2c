/*
 * Supplies the String from AppModule.provideOpenShiftBaseUrl through provideConfigStringTwo, with
 * no other dependency; each get() calls the module again, and a null value is refused by the
 * check.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfigStringTwoFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringTwoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigStringTwo(module);
  }

  public static ConfigStringTwoFactory create(AppModule module) {
    return new ConfigStringTwoFactory(module);
  }

  public static String provideConfigStringTwo(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideOpenShiftBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
