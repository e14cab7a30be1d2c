/*
 * Static hook calling SplashViewModelModule.provideSplashFragmentViewModelFactory to get the
 * fragment factory around a TempPasswordResetViewModel.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel;
import kdkj.strings.StringIndexer;

public final class SplashFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * A null factory raises NullPointerException with the StringIndexer message. Otherwise the
   * module's factory is returned as the same reference.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(SplashViewModelModule instance,
      TempPasswordResetViewModel viewModel) {
    // The factory is returned through dagger.internal.Preconditions.checkNotNull, paired with a StringIndexer string.
    return dagger.internal.Preconditions.checkNotNull(instance.provideSplashFragmentViewModelFactory(viewModel), StringIndexer._getString("4502"));
  }
}
