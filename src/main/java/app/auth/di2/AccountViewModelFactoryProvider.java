/*
 * Static helper that asks AccountViewModelModule for the FRAGMENT factory that wraps an
 * AccountViewModel, then passes it to Preconditions.checkNotNull with a message looked up in
 * StringIndexer by key.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AccountViewModel;
import kdkj.strings.StringIndexer;

public final class AccountViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(AccountViewModelModule module, AccountViewModel accountViewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(accountViewModel), StringIndexer._getString("4147"));
  }
}
