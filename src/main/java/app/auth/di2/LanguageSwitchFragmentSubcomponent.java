/*
 * Dagger Android injector for LanguageSwitchFragment, with a nested abstract builder extending
 * AndroidInjector.Builder, which takes the fragment instance as seed.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LanguageSwitchFragment;
import dagger.android.AndroidInjector;

public abstract interface LanguageSwitchFragmentSubcomponent extends AndroidInjector<LanguageSwitchFragment> {
  public abstract class LanguageSwitchFragmentBuilder extends AndroidInjector.Builder<LanguageSwitchFragment> {}
}
