/*
 * Dagger Android injector for PreLoginTermsFragment; its nested abstract builder extends
 * AndroidInjector.Builder, seeded with the fragment instance.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PreLoginTermsFragment;
import dagger.android.AndroidInjector;

public abstract interface PreLoginTermsFragmentSubcomponent extends AndroidInjector<PreLoginTermsFragment> {
  public abstract class PreLoginTermsFragmentBuilder extends AndroidInjector.Builder<PreLoginTermsFragment> {}
}
