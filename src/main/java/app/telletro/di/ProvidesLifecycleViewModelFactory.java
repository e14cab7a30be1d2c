/*
 * Wraps SelfieModule.provideViewModel as a source of ViewModel. The constructor, or create, stores
 * the module and a Provider of TelletroAuthResultViewModel. Each get() pulls a value from that
 * Provider and passes it through the static provideInstance, which throws NullPointerException if
 * the module returns null.
 */
package app.telletro.di;

import androidx.lifecycle.ViewModel;

import app.telletro.viewmodel.TelletroAuthResultViewModel;

import javax.inject.Provider;

public final class ProvidesLifecycleViewModelFactory implements bo.d_2<ViewModel> {
  private final SelfieModule module;

  private final Provider<TelletroAuthResultViewModel> provider;

  public ProvidesLifecycleViewModelFactory(SelfieModule module,
      Provider<TelletroAuthResultViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesLifecycleViewModelFactory create(SelfieModule module,
      Provider<TelletroAuthResultViewModel> provider) {
    return new ProvidesLifecycleViewModelFactory(module, provider);
  }

  public static ViewModel provideInstance(SelfieModule module,
      TelletroAuthResultViewModel viewmodel) {
    return dagger.internal.Preconditions.checkNotNull(module.provideViewModel(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, provider.get());
  }
}
