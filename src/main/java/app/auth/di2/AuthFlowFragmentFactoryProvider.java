package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordViewModel;
import kdkj.strings.StringIndexer;

/**
 * Static entry point that returns the FRAGMENT factory wrapping PasswordViewModel.
 */
public final class AuthFlowFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(AuthFlowViewModelModule instance,
      PasswordViewModel viewModel) {
    // The factory is returned through bo.f_2.c, paired with a StringIndexer string.
    return bo.f_2.c(instance.provideFragmentViewModelFactory(viewModel), StringIndexer._getString("4062"));
  }
}
