package app.telletro.di;

import androidx.lifecycle.K_2;

import app.telletro.viewmodel.TelletroAuthResultViewModel;

import javax.inject.Provider;

public final class ProvidesLifecycleViewModelFactory implements bo.d_2<K_2> {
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

  public static K_2 provideInstance(SelfieModule module,
      TelletroAuthResultViewModel viewmodel) {
    return bo.f_2.c(module.provideViewModel(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public K_2 get() {
    return provideInstance(module, provider.get());
  }
}
