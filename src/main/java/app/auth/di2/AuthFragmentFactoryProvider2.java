/*
 * Static hook calling ProfileViewModelModule.provideFragmentFactory to get the fragment factory
 * for an ActivateNowViewModel.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ActivateNowViewModel;
import kdkj.strings.StringIndexer;

public final class AuthFragmentFactoryProvider2 implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * A null factory raises NullPointerException with the StringIndexer message. Otherwise the
   * module's factory is returned as is.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(ProfileViewModelModule instance,
      ActivateNowViewModel viewModel) {
    // The factory is returned through dagger.internal.Preconditions.checkNotNull, paired with a StringIndexer string.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), StringIndexer._getString("4179"));
  }
}
