package app.inject;

import android.app.Service;

import dagger.android.AndroidInjector;

/**
 * Marker {@link android.app.Application} interface that provides a preconfigured
 * {@link AndroidInjector} for {@link Service}s that need injection.
 */
public interface ServiceInjectorProvider {

  /**
   * Returns an {@link AndroidInjector} for our {@link Service}s.
   *
   * @return An {@link AndroidInjector}.
   * @see AndroidInjector#inject(Object)
   */
  AndroidInjector<Service> serviceInjector();
}
