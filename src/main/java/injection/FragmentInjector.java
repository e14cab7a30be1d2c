/*
 * Finds the object that supplies the fragment injector and runs it on the given fragment.
 * findProvider walks the fragment's ancestry, then inject asks that provider for its
 * AndroidInjector and applies it. Nothing is cached, so each call repeats the search.
 */
package injection;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.inject.SupportFragmentInjectorProvider;

import dagger.android.AndroidInjector;

/**
 * Injects a {@link Fragment} from the nearest host that provides a fragment injector: its parent
 * fragments first, then its activity, then the application.
 */
public final class FragmentInjector {

  private FragmentInjector() {
  }

  public static void inject(Fragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("fragment");
    }
    // findProvider throws IllegalArgumentException when no host qualifies, so provider is never
    // null here.
    SupportFragmentInjectorProvider provider = findProvider(fragment);
    AndroidInjector<Fragment> injector = provider.supportFragmentInjector();
    // A provider that returns no injector is reported by its class name, which shows the host that
    // broke the chain.
    if (injector == null) {
      throw new NullPointerException(provider.getClass().getCanonicalName() + ".supportFragmentInjector() returned null");
    }
    injector.inject(fragment);
  }

  private static SupportFragmentInjectorProvider findProvider(Fragment fragment) {
    // The search starts at the direct parent, so the closest enclosing provider wins over outer
    // fragments and the activity.
    for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
      if (parent instanceof SupportFragmentInjectorProvider) {
        return (SupportFragmentInjectorProvider) parent;
      }
    }
    Activity activity = fragment.getActivity();
    if (activity instanceof SupportFragmentInjectorProvider) {
      return (SupportFragmentInjectorProvider) activity;
    }
    // The application is checked only when the fragment is attached; a detached fragment with no
    // providing parent reaches the exception.
    if (activity != null && activity.getApplication() instanceof SupportFragmentInjectorProvider) {
      return (SupportFragmentInjectorProvider) activity.getApplication();
    }
    throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
  }
}
