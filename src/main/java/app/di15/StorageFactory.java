/*
 * Returns the CookieSettings made by the module's provideDeviceProfile, which takes no inputs, so
 * this factory needs only the NetworkModule2. Each get() calls the module again and keeps nothing.
 */
package app.di15;

import static app.di8.Preconditions.checkNotNull;

import app.cookie2.CookieSettings;
import app.di8.Factory;

public final class StorageFactory implements Factory<CookieSettings> {
  private final NetworkModule2 module;

  public StorageFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static StorageFactory create(NetworkModule2 module) {
    return new StorageFactory(module);
  }

  /**
   * No providers are involved, so the static form and get() do the same work.
   */
  public static CookieSettings provideStorage(NetworkModule2 instance) {
    return checkNotNull(instance.provideDeviceProfile(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CookieSettings get() {
    return provideStorage(module);
  }
}
