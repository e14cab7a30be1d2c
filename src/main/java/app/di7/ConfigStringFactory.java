/*
 * Supplies the String from AppModule.provideFlavorId, asking the module again on every get() call
 * and throwing NullPointerException with the shown message if it returns null.
 */
package app.di7;

public final class ConfigStringFactory implements bo.d_2<String> {
  private final AppModule module;

  public ConfigStringFactory(AppModule module) {
    this.module = module;
  }

  public static ConfigStringFactory create(AppModule module) {
    return new ConfigStringFactory(module);
  }

  public static String provideConfigString(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFlavorId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideConfigString(module);
  }
}
