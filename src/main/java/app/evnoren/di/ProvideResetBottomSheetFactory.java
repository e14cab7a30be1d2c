/*
 * Fetches a TemporaryPasswordViewModel from its provider on each get() and passes it to a static
 * helper that calls EvnoRenModule.provideResetBottomSheet and checks for null, yielding the
 * "ResetBottomSheet" factory.
 */
package app.evnoren.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;

import javax.inject.Provider;

public final class ProvideResetBottomSheetFactory implements Factory<ViewModelProvider.Factory> {
  private final EvnoRenModule module;

  private final Provider<TemporaryPasswordViewModel> temporaryPasswordViewModelProvider;

  public ProvideResetBottomSheetFactory(EvnoRenModule module,
      Provider<TemporaryPasswordViewModel> temporaryPasswordViewModelProvider) {
    this.module = module;
    this.temporaryPasswordViewModelProvider = temporaryPasswordViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Nothing is kept between calls, so each get() wraps whatever view model the provider returns
    // at that moment.
    return provideResetBottomSheet(module, temporaryPasswordViewModelProvider.get());
  }

  public static ViewModelProvider.Factory provideResetBottomSheet(EvnoRenModule instance,
      TemporaryPasswordViewModel temporaryPasswordViewModel) {
    return Preconditions.checkNotNull(instance.provideResetBottomSheet(temporaryPasswordViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
