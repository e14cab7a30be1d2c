/*
 * Declares the per-fragment injector for CreateNewSecureTxtForCFCAFragment: a subcomponent whose
 * Builder is bound as the AndroidInjector.Factory for that fragment.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import com.renvetro.mobile.pt3.starter.cfca.view.CreateNewSecureTxtForCFCAFragment;

import dagger.android.AndroidInjector;

public abstract class CreateNewSecureTxtFragmentForCFCAModule_CreateNewPWordForCFCAFragmentProvider_ProvideCreateNewSecureTxtForCFCAFragment {
  private CreateNewSecureTxtFragmentForCFCAModule_CreateNewPWordForCFCAFragmentProvider_ProvideCreateNewSecureTxtForCFCAFragment() {}

  /**
   * In dagger.android, AndroidInjector.Builder implements AndroidInjector.Factory, so the builder
   * itself serves as the factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CreateNewSecureTxtForCFCAFragmentSubcomponent.Builder builder);

  public interface CreateNewSecureTxtForCFCAFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    abstract class Builder extends AndroidInjector.Builder<CreateNewSecureTxtForCFCAFragment> {
    }
  }
}
