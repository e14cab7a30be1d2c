/*
 * Turns a CfcaPasswordRulesViewModel into the FRAGMENT-named ViewModelProvider.Factory. get pulls
 * one view model from its provider and passes it to the module, which wraps it in a
 * SingleInstanceViewModelFactory. Paired with the view-model factory, each get yields a wrapper
 * around a freshly built view model.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CfcaPasswordRulesViewModel;

import javax.inject.Provider;

public final class CreateNewSecureTxtFragmentForCFCAModule_ProvideCreateNewPasswordFragmentForCFCAViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final CreateNewSecureTxtFragmentForCFCAModule module;

  /**
   * Resolved only inside get, so no view model is built until a factory is requested.
   */
  private final Provider<CfcaPasswordRulesViewModel> viewModelProvider;

  public CreateNewSecureTxtFragmentForCFCAModule_ProvideCreateNewPasswordFragmentForCFCAViewModelFactory(
      CreateNewSecureTxtFragmentForCFCAModule module,
      Provider<CfcaPasswordRulesViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return proxyProvideCreateNewPasswordFragmentForCFCAViewModel(module, viewModelProvider.get());
  }

  public static CreateNewSecureTxtFragmentForCFCAModule_ProvideCreateNewPasswordFragmentForCFCAViewModelFactory create(
      CreateNewSecureTxtFragmentForCFCAModule module,
      Provider<CfcaPasswordRulesViewModel> viewModelProvider) {
    return new CreateNewSecureTxtFragmentForCFCAModule_ProvideCreateNewPasswordFragmentForCFCAViewModelFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory proxyProvideCreateNewPasswordFragmentForCFCAViewModel(
      CreateNewSecureTxtFragmentForCFCAModule instance, CfcaPasswordRulesViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideCreateNewPasswordFragmentForCFCAViewModel(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
