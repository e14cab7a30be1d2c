/*
 * Supplies a ViewModel on each get call by pulling a ContentAuthViewModel from the injected
 * provider and converting it with the shared ViewModelAdapters. The conversion itself lives in the
 * static provideViewModel, which get and any direct caller share, and its result is checked for
 * null before it is handed back.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.auth2.ContentAuthViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

/**
 * Despite its name, this adapts a ContentAuthViewModel through asViewModel2, not the
 * SyroTraViewModel.
 */
public final class SyroTraProviderModule implements d_2<ViewModel> {
  private final ViewModelAdapters module;

  private final Provider<ContentAuthViewModel> viewModelProvider;

  public SyroTraProviderModule(ViewModelAdapters module,
      Provider<ContentAuthViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is queried on every call, so whether the model is new or reused each time
    // depends on how that provider is scoped.
    return provideViewModel(module, viewModelProvider.get());
  }

  public static SyroTraProviderModule create(ViewModelAdapters module,
      Provider<ContentAuthViewModel> viewModelProvider) {
    return new SyroTraProviderModule(module, viewModelProvider);
  }

  /**
   * Static, so it can be called with an adapter and a model directly, without building a provider
   * object first.
   */
  public static ViewModel provideViewModel(ViewModelAdapters instance, ContentAuthViewModel model) {
    // A null from asViewModel2 is rejected here with this message instead of being returned as the
    // ViewModel.
    return Preconditions.checkNotNull(instance.asViewModel2(model), "Cannot return null from a non-@Nullable @Provides method")
        ;
  }
}
