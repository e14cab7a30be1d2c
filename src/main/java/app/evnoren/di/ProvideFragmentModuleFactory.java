/*
 * Does the same two steps as ProvideFragmentFactory, fetch then wrap, but its receiver is an
 * EvnoRenFragmentModule, so it serves the graph built with that module.
 */
package app.evnoren.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import evnoren.EvnoRenViewModel;

import javax.inject.Provider;

/**
 * Supplies EvnoRenFragmentModule's "FRAGMENT" factory and resolves the view model from
 * presenterProvider on every get().
 */
public final class ProvideFragmentModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final EvnoRenFragmentModule module;

  private final Provider<EvnoRenViewModel> presenterProvider;

  public ProvideFragmentModuleFactory(EvnoRenFragmentModule module,
      Provider<EvnoRenViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFragment(module, presenterProvider.get());
  }

  public static ViewModelProvider.Factory provideFragment(EvnoRenFragmentModule instance,
      EvnoRenViewModel presenter) {
    // EvnoRenFragmentModule.provideFragment always returns a new factory object, so this null
    // check does not fail with the module as shown.
    return Preconditions.checkNotNull(instance.provideFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
