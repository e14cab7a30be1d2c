/*
 * Static hook calling FingerprintViewModelModule.provideFragmentViewModelFactory to get the
 * fragment factory around a LoginViewModel.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel;
import kdkj.strings.StringIndexer;

public final class FingerprintFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * A null factory raises NullPointerException with the StringIndexer message. A non-null one is
   * returned as the same reference.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(FingerprintViewModelModule instance,
      LoginViewModel viewModel) {
    // The factory is returned through dagger.internal.Preconditions.checkNotNull, paired with a StringIndexer string.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(viewModel), StringIndexer._getString("3606"));
  }
}
