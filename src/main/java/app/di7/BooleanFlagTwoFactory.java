/*
 * Supplies the Boolean from AppModule.provideDebugFlag. It re-reads the module on every get() and
 * passes each value through a not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

public final class BooleanFlagTwoFactory implements d_2<Boolean> {
  private final AppModule module;

  public BooleanFlagTwoFactory(AppModule module) {
    this.module = module;
  }

  public static BooleanFlagTwoFactory create(AppModule module) {
    return new BooleanFlagTwoFactory(module);
  }

  /**
   * Static, so a module alone is enough to obtain the flag; get() routes through here, so the null
   * check is applied once, in one place.
   */
  public static Boolean provideBooleanFlagTwo(AppModule module) {
    return Preconditions.checkNotNull(module.provideDebugFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Boolean get() {
    return provideBooleanFlagTwo(module);
  }
}
