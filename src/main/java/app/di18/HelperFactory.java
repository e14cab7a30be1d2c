/*
 * On each get, this factory obtains a new helper parser from AppModule.provideHelper and throws
 * with the given message if the module returns null. The static provideHelper does the same for a
 * module passed in directly.
 */
package app.di18;

import app.deeplink.DeepLinkParser;
import app.di8.Preconditions;
import app.di8.Factory;

public final class HelperFactory implements Factory<DeepLinkParser> {
  private final AppModule module;

  public HelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkParser get() {
    return Preconditions.checkNotNull(
        module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelperFactory create(AppModule module) {
    return new HelperFactory(module);
  }

  public static DeepLinkParser provideHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
