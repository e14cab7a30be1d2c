/*
 * Dagger Android injector for CardRegistrationTNCFragment; its nested abstract builder extends
 * AndroidInjector.Builder, which takes the fragment instance as seed.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationTNCFragment;
import dagger.android.AndroidInjector;

public abstract interface CardRegistrationTNCFragmentSubcomponent extends AndroidInjector<CardRegistrationTNCFragment> {
  public abstract class CardRegistrationTNCFragmentBuilder extends AndroidInjector.Builder<CardRegistrationTNCFragment> {}
}
