/*
 * Supplies a SharedDiskCache by reading a Context and a template name from two providers and
 * passing them to CacheModule.provideCache. The providers are held but not read until get() runs,
 * so creating the factory opens nothing.
 */
package cache.di;

import cache.disk.SharedDiskCache;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class CacheFactory implements d_2<SharedDiskCache> {
  private final Provider<Context> contextProvider;
  private final Provider<String> templateNameProvider;

  public CacheFactory(Provider<Context> contextProvider, Provider<String> templateNameProvider) {
    this.contextProvider = contextProvider;
    this.templateNameProvider = templateNameProvider;
  }

  public static CacheFactory create(Provider<Context> contextProvider,
      Provider<String> templateNameProvider) {
    return new CacheFactory(contextProvider, templateNameProvider);
  }

  /**
   * Static, so the cache can be built without a factory instance; the result passes through Preconditions.checkNotNull
   * with the null-return message.
   */
  public static SharedDiskCache provideCache(Context context, String templateName) {
    return Preconditions.checkNotNull(CacheModule.provideCache(context, templateName), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedDiskCache get() {
    // Both providers are read on each call and no result is kept in this class, so every get()
    // reaches CacheModule.provideCache again.
    return provideCache(contextProvider.get(), templateNameProvider.get());
  }
}
