/*
 * Dagger Android injector for CreateNewPasswordFragment; its nested abstract builder extends
 * AndroidInjector.Builder, which is seeded with the fragment instance.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CreateNewPasswordFragment;
import dagger.android.AndroidInjector;

public abstract interface CreateNewPasswordFragmentSubcomponent extends AndroidInjector<CreateNewPasswordFragment> {
  public abstract class CreateNewPasswordFragmentBuilder extends AndroidInjector.Builder<CreateNewPasswordFragment> {}
}
