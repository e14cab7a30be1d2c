/*
 * Builds the TboaContactsViewModel behind the enter-amount "FRAGMENT" factory by passing its six
 * services to EnterAmountFragmentModule.createEnterAmountPresenter.
 */
package tboa.di;

import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import app.payments.tboa.TboaContactsViewModel;

public final class EnterAmountPresenterProvider implements Factory<TboaContactsViewModel> {

  public static TboaContactsViewModel proxyProvideEnterAmountPresenter(
      EnterAmountFragmentModule instance, StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, IxteNexManager ixteNexManager, RulesManager rulesManager, Gson jsonMapper) {
    // Services are passed in the module's order: IxteNexManager, then RulesManager, then Gson. The
    // result is checked with Preconditions.checkNotNull, whose message forbids a null return.
    return Preconditions.checkNotNull(
        instance.createEnterAmountPresenter(
            storageSession, contentApi, tboaTransferApi,ixteNexManager,rulesManager, jsonMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
