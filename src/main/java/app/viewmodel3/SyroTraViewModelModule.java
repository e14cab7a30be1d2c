/*
 * Supplies a ViewModel on each get call by asking the injected provider for a SyroTraViewModel and
 * converting it with ViewModelAdapters. The conversion sits in the static provideViewModel, shared
 * by get and direct callers, and its result is checked for null before being returned.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.di8.d_2;
import app.di8.Preconditions;
import syrotra.viewmodel.SyroTraViewModel;

/**
 * Provides a ViewModel by adapting the SyroTraViewModel through ViewModelAdapters.asViewModel.
 */
public final class SyroTraViewModelModule implements d_2<ViewModel> {
  private final ViewModelAdapters module;

  private final Provider<SyroTraViewModel> viewModelProvider;

  public SyroTraViewModelModule(ViewModelAdapters module,
      Provider<SyroTraViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The model provider is queried anew on every get; the adapter instance is the same one given
    // at construction.
    return provideViewModel(module, viewModelProvider.get());
  }

  public static SyroTraViewModelModule create(ViewModelAdapters module,
      Provider<SyroTraViewModel> viewModelProvider) {
    return new SyroTraViewModelModule(module, viewModelProvider);
  }

  public static ViewModel provideViewModel(ViewModelAdapters instance, SyroTraViewModel model) {
    // A null from asViewModel is rejected with this message rather than handed to the caller.
    return Preconditions.checkNotNull(instance.asViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
