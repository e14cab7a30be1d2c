/*
 * Supplies a ViewModel on each get call by taking a ContentViewModel from the injected provider
 * and passing it through the shared ViewModelAdapters. get delegates to the static
 * provideViewModel, which also serves direct callers and checks the adapter result for null.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.auth2.ContentViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

/**
 * Adapts a ContentViewModel through asContentViewModel into a ViewModel.
 */
public final class SyroTraSecondaryModule implements d_2<ViewModel> {
  private final ViewModelAdapters module;

  private final Provider<ContentViewModel> secondProvider;

  public SyroTraSecondaryModule(ViewModelAdapters module,
      Provider<ContentViewModel> secondProvider) {
    this.module = module;
    this.secondProvider = secondProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is asked again on every get, so reuse of the model follows that provider's own
    // scoping.
    return provideViewModel(module, secondProvider.get());
  }

  public static SyroTraSecondaryModule create(ViewModelAdapters module,
      Provider<ContentViewModel> secondProvider) {
    return new SyroTraSecondaryModule(module, secondProvider);
  }

  public static ViewModel provideViewModel(ViewModelAdapters instance, ContentViewModel model) {
    // A null from asContentViewModel is rejected with this message, never returned.
    return Preconditions.checkNotNull(instance.asContentViewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
