/*
 * Static helper that gets the FRAGMENT factory wrapping a LoginViewModel3 from
 * RegistrationViewModelModule and passes it to Preconditions.checkNotNull with a StringIndexer
 * message key.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel3;
import kdkj.strings.StringIndexer;

public final class RegistrationViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(RegistrationViewModelModule module, LoginViewModel3 loginViewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(loginViewModel), StringIndexer._getString("3382"));
  }
}
