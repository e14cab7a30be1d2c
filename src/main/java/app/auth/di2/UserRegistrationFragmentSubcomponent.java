/*
 * Dagger Android injector for UserRegistrationFragment; its nested abstract builder extends
 * AndroidInjector.Builder, which is seeded with the fragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.UserRegistrationFragment;
import dagger.android.AndroidInjector;

public abstract interface UserRegistrationFragmentSubcomponent extends AndroidInjector<UserRegistrationFragment> {
  public abstract class UserRegistrationFragmentBuilder extends AndroidInjector.Builder<UserRegistrationFragment> {}
}
