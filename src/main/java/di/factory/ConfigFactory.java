/*
 * Supplies a NonPersistentCookieJar by calling NetworkModule.provideCookieJar on every get(), with
 * no caching here. The result is passed through Preconditions.checkNotNull with the non-@Nullable
 * message.
 */
package di.factory;

import app.cookie.NonPersistentCookieJar;
import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfigFactory implements Factory<NonPersistentCookieJar> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule networkModule) {
    this.module = networkModule;
  }

  public static ConfigFactory create(NetworkModule networkModule) {
    return new ConfigFactory(networkModule);
  }

  public static NonPersistentCookieJar provideConfig(NetworkModule instance) {
    NonPersistentCookieJar result = instance.provideCookieJar();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NonPersistentCookieJar get() {
    return provideConfig(this.module);
  }
}
