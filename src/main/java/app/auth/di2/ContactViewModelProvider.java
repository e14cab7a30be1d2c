/*
 * Static entry point that builds HelpViewModel through
 * ContactViewModelModule.provideContactViewModel, passing its four services in the module's order.
 */
package app.auth.di2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.HelpViewModel;
import com.google.gson.Gson;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class ContactViewModelProvider implements Factory<HelpViewModel> {
  public static HelpViewModel provideViewModel(ContactViewModelModule module, StorageSession storageSession, RulesManager rulesManager, ContentApi contentApi, Gson gson) {
    // The caller's module object does the construction, and the result goes to
    // Preconditions.checkNotNull with a StringIndexer key.
    return Preconditions.checkNotNull(module.provideContactViewModel(storageSession, rulesManager, contentApi, gson), StringIndexer._getString("3572"));
  }
}
