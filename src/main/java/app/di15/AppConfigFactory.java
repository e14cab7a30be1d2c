/*
 * Supplies a CookieHolder by calling NetworkModule2.provideAppConfig, which creates a new holder
 * on each call; get() keeps no copy, so sharing one holder depends on how callers use this
 * factory.
 */
package app.di15;

import app.di8.Factory;
import app.di8.Preconditions;
import app.cookie2.CookieHolder;

public final class AppConfigFactory implements Factory<CookieHolder> {
  private final NetworkModule2 module;

  public AppConfigFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static AppConfigFactory create(NetworkModule2 module) {
    return new AppConfigFactory(module);
  }

  public static CookieHolder proxyProvideAppConfig(NetworkModule2 instance) {
    return Preconditions.checkNotNull(instance.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CookieHolder get() {
    return proxyProvideAppConfig(module);
  }
}
