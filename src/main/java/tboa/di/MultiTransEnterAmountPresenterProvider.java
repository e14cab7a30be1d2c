/*
 * Builds the TboaTransferReasonViewModel for the multi-transaction enter-amount screen through
 * EnterAmountFragmentModule.createMultiTransEnterAmountPresenter.
 * MultiTransEnterAmountFactoryProvider then wraps it under "FRAGMENTMULTI".
 */
package tboa.di;

import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.TboaTransferReasonViewModel;
import rules.RulesManager;

public final class MultiTransEnterAmountPresenterProvider implements Factory<TboaTransferReasonViewModel> {

  public static TboaTransferReasonViewModel proxyProvideMultiTransEnterAmountPresenter(
      EnterAmountFragmentModule instance, StorageSession storageSession, ContentApi contentApi, TboaTransferApi tboaTransferApi, IxteNexManager ixteNexManager, RulesManager rulesManager, Gson jsonMapper) {
    // Arguments follow the module's order, with IxteNexManager and RulesManager before Gson. The
    // result is checked with Preconditions.checkNotNull, whose message forbids a null return.
    return Preconditions.checkNotNull(
        instance.createMultiTransEnterAmountPresenter(
            storageSession, contentApi, tboaTransferApi,ixteNexManager,rulesManager, jsonMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
