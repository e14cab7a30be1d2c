/*
 * A static helper that builds the contacts view model through DradeLinModule and refuses a null
 * result.
 */
package dradelin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.DradeLinContactsViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class DradeLinPresenterProvider implements bo.d_2<DradeLinContactsViewModel> {

  public static DradeLinContactsViewModel providePresenter(DradeLinModule instance,
      PaymentsApi papayCardi, StorageSession storageSession, ContentApi contentApi,
      RulesManager rulesHelper, Gson gson) {
    // The payments API goes first, matching the module method and not the view-model constructor.
    // checkNotNull throws NullPointerException on a null return.
    return dagger.internal.Preconditions.checkNotNull(instance.providePresenter(papayCardi, storageSession, contentApi, rulesHelper, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
