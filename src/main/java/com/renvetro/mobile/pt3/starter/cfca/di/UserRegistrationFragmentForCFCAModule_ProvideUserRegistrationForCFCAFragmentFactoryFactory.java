/*
 * Yields the FRAGMENT-named ViewModelProvider.Factory for user registration. get resolves one
 * UserRegistrationFragmentViewModel from its provider and passes it to the module, which wraps it
 * in a SingleInstanceViewModelFactory. The constructor and create only store the module and
 * provider, so nothing is resolved before get.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel;

import javax.inject.Provider;

public final class UserRegistrationFragmentForCFCAModule_ProvideUserRegistrationForCFCAFragmentFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final UserRegistrationFragmentForCFCAModule module;

  /**
   * Asked once per get, so each returned factory wraps whatever instance this provider hands back
   * at that moment.
   */
  private final Provider<UserRegistrationFragmentViewModel> viewModelProvider;

  public UserRegistrationFragmentForCFCAModule_ProvideUserRegistrationForCFCAFragmentFactoryFactory(
      UserRegistrationFragmentForCFCAModule module,
      Provider<UserRegistrationFragmentViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideUserRegistrationForCFCAFragmentFactory(module, viewModelProvider.get());
  }

  public static UserRegistrationFragmentForCFCAModule_ProvideUserRegistrationForCFCAFragmentFactoryFactory create(
      UserRegistrationFragmentForCFCAModule module,
      Provider<UserRegistrationFragmentViewModel> viewModelProvider) {
    return new UserRegistrationFragmentForCFCAModule_ProvideUserRegistrationForCFCAFragmentFactoryFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory proxyProvideUserRegistrationForCFCAFragmentFactory(
      UserRegistrationFragmentForCFCAModule instance,
      UserRegistrationFragmentViewModel mUserRegistrationFragmentViewModel) {
    return Preconditions.checkNotNull(instance.provideUserRegistrationForCFCAFragmentFactory(mUserRegistrationFragmentViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
