/*
 * Supplies GmAndM63StorageUtils from UtilsModule.provideStorageUtils, with no other dependency.
 * Each get() goes through the static provideGmAndM63StorageUtils, which calls the module again
 * every time and rejects a null result with the message shown.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import app.di8.Factory;
import app.di8.Preconditions;

public final class GmAndM63StorageUtilsFactory implements Factory<GmAndM63StorageUtils> {
  private final UtilsModule module;

  public GmAndM63StorageUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public GmAndM63StorageUtils get() {
    return provideGmAndM63StorageUtils(module);
  }

  public static GmAndM63StorageUtilsFactory create(UtilsModule module) {
    return new GmAndM63StorageUtilsFactory(module);
  }

  public static GmAndM63StorageUtils provideGmAndM63StorageUtils(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideStorageUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
