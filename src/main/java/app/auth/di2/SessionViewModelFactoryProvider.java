/*
 * Static helper that gets a factory for a CardActivationViewModel2 from
 * PostLoginFragmentViewModelModule.provideNamedPostLoginViewModel and passes it to
 * Preconditions.checkNotNull with a StringIndexer message key.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import kdkj.strings.StringIndexer;

public final class SessionViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(PostLoginFragmentViewModelModule module, CardActivationViewModel2 loginViewModel) {
    return Preconditions.checkNotNull(module.provideNamedPostLoginViewModel(loginViewModel), StringIndexer._getString("4101"));
  }
}
