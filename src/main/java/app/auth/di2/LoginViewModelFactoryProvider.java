/*
 * Static helper that gets the FRAGMENT factory wrapping an IntroViewModel from
 * LoginViewModelModule and passes it to Preconditions.checkNotNull with a StringIndexer message
 * key.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel;
import kdkj.strings.StringIndexer;

public final class LoginViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(LoginViewModelModule module, IntroViewModel introViewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(introViewModel), StringIndexer._getString("3725"));
  }
}
