package app.inject;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Marker interface for an activity (or application) that provides a preconfigured
 * {@link AndroidInjector} for the {@link Fragment}s it hosts.
 */
public interface SupportFragmentInjectorProvider {

  /**
   * Returns an {@link AndroidInjector} for the hosted {@link Fragment}s.
   *
   * @return An {@link AndroidInjector}.
   * @see AndroidInjector#inject(Object)
   */
  AndroidInjector<Fragment> supportFragmentInjector();
}
