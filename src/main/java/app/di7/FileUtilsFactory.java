/*
 * Supplies FileUtils from UtilsModule.provideFileUtils rather than from AppModule, with no other
 * dependency. Each get() goes through the static provideFileUtils, which calls the module anew and
 * rejects a null result.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;

import app.di8.Factory;
import app.di8.Preconditions;

public final class FileUtilsFactory implements Factory<FileUtils> {
  private final UtilsModule module;

  public FileUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(module);
  }

  public static FileUtilsFactory create(UtilsModule module) {
    return new FileUtilsFactory(module);
  }

  public static FileUtils provideFileUtils(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideFileUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
