/*
 * Supplies a Boolean flag by asking AppModule.provideDemoAppFlag afresh on every get() call.
 */
package app.di7;

import app.di8.d_2;

public final class BooleanFlagOneFactory implements d_2<Boolean> {
  private final AppModule module;

  public BooleanFlagOneFactory(AppModule module) {
    this.module = module;
  }

  public static BooleanFlagOneFactory create(AppModule module) {
    return new BooleanFlagOneFactory(module);
  }

  /**
   * Returns a primitive boolean and applies no not-null check, unlike the Two and Three flag
   * factories; get() autoboxes the value.
   */
  public static boolean provideBooleanFlagOne(AppModule module) {
    return module.provideDemoAppFlag();
  }

  @Override
  public Boolean get() {
    return provideBooleanFlagOne(module);
  }
}
