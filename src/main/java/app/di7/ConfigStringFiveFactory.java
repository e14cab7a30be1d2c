/*
 * Supplies the String from AppModule.provideEnvironment through provideConfigStringFive, needing
 * no other dependency; each get() asks the module again, and a null value is refused by the check.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfigStringFiveFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringFiveFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigStringFive(module);
  }

  public static ConfigStringFiveFactory create(AppModule module) {
    return new ConfigStringFiveFactory(module);
  }

  public static String provideConfigStringFive(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
