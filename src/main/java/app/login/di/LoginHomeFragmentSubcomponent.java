/*
 * Declares an AndroidInjector for LoginHomeFragment, with a nested abstract builder extending
 * AndroidInjector.Builder to create it.
 */
package app.login.di;

import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;

import dagger.android.AndroidInjector;

public interface LoginHomeFragmentSubcomponent extends AndroidInjector<LoginHomeFragment> {

    abstract class LoginHomeFragmentSubcomponentBuilder extends AndroidInjector.Builder<LoginHomeFragment>{}
}
