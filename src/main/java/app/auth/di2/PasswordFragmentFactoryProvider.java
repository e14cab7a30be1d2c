/*
 * Static hook calling PasswordViewModelModule2.provideFragmentViewModelFactory to get the fragment
 * factory around a UserSessionViewModel.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserSessionViewModel;
import kdkj.strings.StringIndexer;

public final class PasswordFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * A null factory raises NullPointerException with the StringIndexer message. A non-null one is
   * returned unchanged.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PasswordViewModelModule2 instance,
      UserSessionViewModel viewModel) {
    // The factory is returned through dagger.internal.Preconditions.checkNotNull, paired with a StringIndexer string.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(viewModel), StringIndexer._getString("4478"));
  }
}
