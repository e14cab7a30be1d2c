/*
 * Dagger Android injector for LearnMoreFragment; its nested abstract builder extends
 * AndroidInjector.Builder and takes the fragment as seed.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LearnMoreFragment;
import dagger.android.AndroidInjector;

public abstract interface LearnMoreFragmentSubcomponent extends AndroidInjector<LearnMoreFragment> {
  public abstract class LearnMoreFragmentBuilder extends AndroidInjector.Builder<LearnMoreFragment> {}
}
