package app.inject;

import android.content.ContentProvider;

import dagger.android.AndroidInjector;

/**
 * Marker {@link android.app.Application} interface that provides a preconfigured
 * {@link AndroidInjector} for any {@link ContentProvider} that needs injection.
 */
public interface ProviderInjectorProvider {

  /**
   * Returns an {@link AndroidInjector} for our {@link ContentProvider}.
   *
   * @return An {@link AndroidInjector}.
   * @see AndroidInjector#inject(Object)
   */
  AndroidInjector<ContentProvider> providerInjector();
}
