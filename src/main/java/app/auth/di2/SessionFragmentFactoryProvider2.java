/*
 * Static hook calling SessionViewModelModule2.provideSessionFragmentViewModelFactory to get the
 * fragment factory around a StoreBackedViewModel.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.StoreBackedViewModel;
import kdkj.strings.StringIndexer;

public final class SessionFragmentFactoryProvider2 implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * A null factory raises NullPointerException with the StringIndexer message. A non-null one is
   * returned as the same reference.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(SessionViewModelModule2 instance,
      StoreBackedViewModel viewModel) {
    // The factory is returned through dagger.internal.Preconditions.checkNotNull, paired with a StringIndexer string.
    return dagger.internal.Preconditions.checkNotNull(instance.provideSessionFragmentViewModelFactory(viewModel), StringIndexer._getString("4202"));
  }
}
