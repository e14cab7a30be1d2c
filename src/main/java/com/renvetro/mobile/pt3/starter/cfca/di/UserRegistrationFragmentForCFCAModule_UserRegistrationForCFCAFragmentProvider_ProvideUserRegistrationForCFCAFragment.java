/*
 * Declares the injector for UserRegistrationForCFCAFragment: a subcomponent whose Builder, typed
 * to that fragment, is bound as its AndroidInjector.Factory.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import com.renvetro.mobile.pt3.starter.cfca.view.UserRegistrationForCFCAFragment;

import dagger.android.AndroidInjector;

public abstract class UserRegistrationFragmentForCFCAModule_UserRegistrationForCFCAFragmentProvider_ProvideUserRegistrationForCFCAFragment {
  private UserRegistrationFragmentForCFCAModule_UserRegistrationForCFCAFragmentProvider_ProvideUserRegistrationForCFCAFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserRegistrationForCFCAFragmentSubcomponent.Builder builder);

  /**
   * inject takes a plain Object because the interface extends the raw AndroidInjector type; the
   * Builder's type argument is what ties it to the fragment.
   */
  public interface UserRegistrationForCFCAFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    abstract class Builder extends AndroidInjector.Builder<UserRegistrationForCFCAFragment> {
    }
  }
}
