/*
 * Supplies the Boolean from AppModule.provideLowerEnviFlag. The module is asked again on every
 * get() call, and each answer goes through a not-null check first.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;

public final class BooleanFlagThreeFactory implements d_2<Boolean> {
  private final AppModule module;

  public BooleanFlagThreeFactory(AppModule module) {
    this.module = module;
  }

  public static BooleanFlagThreeFactory create(AppModule module) {
    return new BooleanFlagThreeFactory(module);
  }

  /**
   * Being static, it can be called with only a module and no factory instance; get() delegates
   * here, so both paths share the same not-null check.
   */
  public static Boolean provideBooleanFlagThree(AppModule module) {
    return Preconditions.checkNotNull(module.provideLowerEnviFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Boolean get() {
    return provideBooleanFlagThree(module);
  }
}
