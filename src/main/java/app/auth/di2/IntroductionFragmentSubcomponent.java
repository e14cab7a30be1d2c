/*
 * Dagger Android injector for IntroductionFragment; its nested abstract builder extends
 * AndroidInjector.Builder, which is seeded with the fragment instance.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.IntroductionFragment;
import dagger.android.AndroidInjector;

public abstract interface IntroductionFragmentSubcomponent extends AndroidInjector<IntroductionFragment> {
  public abstract class IntroductionFragmentBuilder extends AndroidInjector.Builder<IntroductionFragment> {}
}
