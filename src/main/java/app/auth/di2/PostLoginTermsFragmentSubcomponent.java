/*
 * Dagger Android injector for PostLoginTermsFragment; its nested abstract builder extends
 * AndroidInjector.Builder, seeded with the fragment instance.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PostLoginTermsFragment;
import dagger.android.AndroidInjector;

public abstract interface PostLoginTermsFragmentSubcomponent extends AndroidInjector<PostLoginTermsFragment> {
  public abstract class PostLoginTermsFragmentBuilder extends AndroidInjector.Builder<PostLoginTermsFragment> {}
}
