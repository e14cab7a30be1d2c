/*
 * Static helper that gets the FRAGMENT factory wrapping a HelpViewModel from
 * ContactViewModelModule and passes it to Preconditions.checkNotNull with a StringIndexer message
 * key.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel;
import kdkj.strings.StringIndexer;

public final class ContactViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(ContactViewModelModule module, HelpViewModel helpViewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(helpViewModel), StringIndexer._getString("3300"));
  }
}
