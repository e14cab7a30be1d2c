/*
 * Static entry point that builds ContentStatusViewModel through
 * TermsViewModelModule.provideTermsViewModel, forwarding content, key-value store and auth service
 * in order.
 */
package app.auth.di2;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel;
import kdkj.strings.StringIndexer;

public final class TermsViewModelProvider implements Factory<ContentStatusViewModel> {
  public static ContentStatusViewModel provideViewModel(TermsViewModelModule module, ContentApi contentApi, IKeyValueStore keyValueStore, AuthService authService) {
    // The caller's module object does the construction, and the result goes to
    // Preconditions.checkNotNull with a StringIndexer key.
    return Preconditions.checkNotNull(module.provideTermsViewModel(contentApi, keyValueStore, authService), StringIndexer._getString("4479"));
  }
}
