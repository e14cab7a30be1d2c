/*
 * Resolves the view model from its provider and passes it with the module to a static helper that
 * calls EvnoRenModule.provideFragment and checks the result for null.
 */
package app.evnoren.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import evnoren.EvnoRenViewModel;

import javax.inject.Provider;

/**
 * Supplies EvnoRenModule's "FRAGMENT" factory around a EvnoRenViewModel resolved on
 * every get().
 */
public final class ProvideFragmentFactory implements Factory<ViewModelProvider.Factory> {
  private final EvnoRenModule module;

  private final Provider<EvnoRenViewModel> evnoRenViewModelProvider;

  public ProvideFragmentFactory(EvnoRenModule module,
      Provider<EvnoRenViewModel> evnoRenViewModelProvider) {
    this.module = module;
    this.evnoRenViewModelProvider = evnoRenViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A view model is fetched on every get(), so each call yields a factory built around whatever
    // the provider returns at that moment.
    return provideFragment(module, evnoRenViewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideFragment(EvnoRenModule instance,
      EvnoRenViewModel evnoRenViewModel) {
    return Preconditions.checkNotNull(instance.provideFragment(evnoRenViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
