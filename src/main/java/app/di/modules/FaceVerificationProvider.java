/*
 * Produces the "OblavoFace"-qualified ViewModelProvider.Factory from FaceVerificationModule. Each
 * get() asks the view model provider for an instance and wraps exactly that instance in a
 * SingleInstanceViewModelFactory. The returned factory is tied to whichever view model the
 * provider handed out at that moment.
 */
package app.di.modules;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;
import ui.prelogin.PreOblavoViewModel;

import javax.inject.Provider;

public final class FaceVerificationProvider implements d_2<ViewModelProvider.Factory> {
  private final FaceVerificationModule module;
  private final Provider<PreOblavoViewModel> viewModelProvider;

  public FaceVerificationProvider(FaceVerificationModule module, Provider<PreOblavoViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideFaceVerification(module, viewModelProvider.get());
  }

  /**
   * Lets callers that already have the view model skip the provider instance. The result goes
   * through Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideFaceVerification(FaceVerificationModule module,
      PreOblavoViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideFaceVerification(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
