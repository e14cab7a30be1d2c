/*
 * Supplies a String taken from AppModule.provideCertPinVersion, re-read on each get() call and
 * passed through a not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

public final class StringValueFactory implements d_2<String> {
  private final AppModule module;

  public StringValueFactory(AppModule module) {
    this.module = module;
  }

  public static StringValueFactory create(AppModule module) {
    return new StringValueFactory(module);
  }

  /**
   * The name is generic, but the value comes from the module's provideCertPinVersion; search by
   * that name when tracing where the String is bound.
   */
  public static String provideStringValue(AppModule module) {
    return Preconditions.checkNotNull(module.provideCertPinVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideStringValue(module);
  }
}
