/*
 * Static helper that gets the FRAGMENT factory wrapping a ContentStatusViewModel from
 * TermsViewModelModule and passes it to Preconditions.checkNotNull with a StringIndexer message
 * key.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel;
import kdkj.strings.StringIndexer;

public final class TermsViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(TermsViewModelModule module, ContentStatusViewModel contentStatusViewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(contentStatusViewModel), StringIndexer._getString("4316"));
  }
}
