package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel;
import kdkj.strings.StringIndexer;

/**
 * Static entry point that returns the FRAGMENT factory wrapping TempPasswordResetViewModel.
 */
public final class SplashFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(SplashViewModelModule instance,
      TempPasswordResetViewModel viewModel) {
    // The factory is returned through bo.f_2.c, paired with a StringIndexer string.
    return bo.f_2.c(instance.provideSplashFragmentViewModelFactory(viewModel), StringIndexer._getString("4502"));
  }
}
