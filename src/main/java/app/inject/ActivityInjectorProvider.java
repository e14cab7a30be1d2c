package app.inject;

import android.app.Activity;

import dagger.android.AndroidInjector;

/**
 * Marker {@link android.app.Application} interface that provides a preconfigured
 * {@link AndroidInjector} for any {@link Activity} that needs injection.
 */
public interface ActivityInjectorProvider {

  /**
   * Returns an {@link AndroidInjector} for our {@link Activity}s.
   *
   * @return An {@link AndroidInjector}.
   * @see AndroidInjector#inject(Object)
   */
  AndroidInjector<Activity> activityInjector();
}
