/*
 * Dagger Android injector for UserRegisterSuccessFragment; its nested abstract builder extends
 * AndroidInjector.Builder, which is seeded with the fragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.UserRegisterSuccessFragment;
import dagger.android.AndroidInjector;

public abstract interface UserRegisterSuccessFragmentSubcomponent extends AndroidInjector<UserRegisterSuccessFragment> {
  public abstract class UserRegisterSuccessFragmentBuilder extends AndroidInjector.Builder<UserRegisterSuccessFragment> {}
}
